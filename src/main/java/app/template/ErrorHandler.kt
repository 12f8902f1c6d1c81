/*
 * Forwards each error to AppHelpers.showActivityError on the activity, passing null and 6 as the
 * remaining arguments.
 */
package app.template

import app.common.AppHelpers
import sc.stamp.appmaker.template.ui.TemplateActivity

class ErrorHandler(private val activity: TemplateActivity) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        AppHelpers.showActivityError(activity, error, null, 6)
    }
}
