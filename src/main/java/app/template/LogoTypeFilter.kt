/*
 * Predicate that matches only the Logo navigation title type; the companion keeps one shared
 * instance.
 */
package app.template

import sc.stamp.appmaker.data.NavigationTitle

class LogoTypeFilter : (NavigationTitle.Type) -> Boolean {

    override fun invoke(p1: NavigationTitle.Type): Boolean {
        return p1 == NavigationTitle.Type.Logo
    }

    companion object {
        val LOGO_TYPE_FILTER = LogoTypeFilter()
    }

}
