/*
 * Shows a received check-in as an alert on the given fragment, built from the check-in's title and
 * detail.
 */
package app.web

import app.util.showFragmentAlert
import sc.stamp.appmaker.data.Checkin
import sc.stamp.appmaker.template.ui.web.AppWebFragment

class CheckinHandler(private val fragment: AppWebFragment): (Checkin) -> Unit {
    override fun invoke(checkin: Checkin) {
        fragment.showFragmentAlert(
                checkin.title,
                checkin.detail
        )
    }
}
