/*
 * Predicate that matches only the ContentTitle navigation title type; the companion holds one
 * shared instance for reuse.
 */
package app.template

import sc.stamp.appmaker.data.NavigationTitle

class ContentTitleFilter : (NavigationTitle.Type) -> Boolean {

    override fun invoke(p1: NavigationTitle.Type): Boolean = p1 == NavigationTitle.Type.ContentTitle

    companion object {
        val CONTENT_TITLE_FILTER = ContentTitleFilter()
    }
}
