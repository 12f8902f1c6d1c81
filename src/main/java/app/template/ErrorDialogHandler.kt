/*
 * Shows an error to the user: auth errors go to the shared auth-error dialog, and every other
 * error gets an alert whose reload button refreshes the template and whose cancel button finishes
 * the activity.
 */
package app.template

import androidx.appcompat.app.AlertDialog
import jp.co.amiyakitei_group.amiyakitei.R
import sc.stamp.appmaker.template.ui.TemplateActivity

class ErrorDialogHandler(private val activity: TemplateActivity) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        if (app.common.AppHelpers.isAuthError(e)) {
            app.common.AppHelpers.showAuthErrorDialog(activity.supportFragmentManager, activity, e)
        } else {
            val msg = app.common.AppHelpers.getErrorMessage(activity, e)
            val refreshAction = TemplateRefreshAction(activity)
            val finishAction = ActivityFinishAction(activity)
            val dialog = AlertDialog.Builder(activity)
                .setTitle(null)
                .setMessage(msg)
                .setPositiveButton(R.string.button_reload) { _, _ -> refreshAction() }
                .setNegativeButton(android.R.string.cancel) { _, _ -> finishAction() }
                .create()
            // Back presses and outside taps cannot close it, so the user must pick reload or
            // finish.
            dialog.setCancelable(false)
            dialog.setOnShowListener(DialogColorizer(dialog, activity, 1))
            dialog.show()
        }
    }
}
