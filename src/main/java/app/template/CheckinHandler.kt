/*
 * Shows a received check-in as an alert dialog on the activity, using its title and its detail.
 */
package app.template

import app.util.showAlertDialog
import sc.stamp.appmaker.data.Checkin
import sc.stamp.appmaker.template.ui.TemplateActivity

class CheckinHandler(private val activity: TemplateActivity) : (Checkin) -> Unit {
    override fun invoke(checkin: Checkin) {
        activity.showAlertDialog(checkin.title, checkin.detail)
    }
}
