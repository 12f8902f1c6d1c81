/*
 * Retry action for a message dialog. It clears auth state, then restarts TemplateActivity from the
 * dialog's activity with no tab index.
 */
package sc.stamp.appmaker.template.ui

import app.template.MessageDialogFragment

import app.core2.Appmaker

internal class RetryLambda(private val fragment: MessageDialogFragment) : (Unit) -> Unit {
    override fun invoke(it: Unit) {
        Appmaker.getAuthRepository().clear()
        TemplateActivity.NavigationLauncher.startWithIndex(fragment.requireActivity(), null)
    }
}
