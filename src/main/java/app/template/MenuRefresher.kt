/*
 * Invalidates the activity's options menu on each new menu list, ignoring the list's contents.
 */
package app.template

import sc.stamp.appmaker.template.ui.TemplateActivity

class MenuRefresher(private val activity: TemplateActivity) : (List<*>) -> Unit {
    override fun invoke(menuItems: List<*>) {
        activity.invalidateOptionsMenu()
    }
}
