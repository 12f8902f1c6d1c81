/*
 * Starts AuthActivity with AuthMethod.UNSPECIFIED. requireActivity throws if the fragment is not
 * attached.
 */
package sc.stamp.appmaker.template.ui.others

import sc.stamp.appmaker.template.ui.account.AuthActivity
import app.shopify.webview.AuthMethod

class OpenModalAuthAction(private val fragment: OthersFragment) : () -> Unit {
    override operator fun invoke() {
        AuthActivity.Launcher.launch(fragment.requireActivity(), AuthMethod.UNSPECIFIED)
    }
}
