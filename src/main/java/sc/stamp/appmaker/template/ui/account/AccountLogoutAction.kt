/*
 * Logs the user out through the view model's repository, then restarts navigation through
 * TemplateActivity.NavigationLauncher with false as the flag.
 */
package sc.stamp.appmaker.template.ui.account

import sc.stamp.appmaker.template.ui.TemplateActivity

class AccountLogoutAction(
    private val fragment: AccountFragment,
) : () -> Unit {
    override fun invoke() {
        // Without an attached activity, neither the logout nor the navigation runs.
        fragment.activity?.let { activity ->
            fragment.viewModel.userRepository.logout()
            TemplateActivity.NavigationLauncher.startWithOptionalIndex(activity, false)
        }
    }
}
