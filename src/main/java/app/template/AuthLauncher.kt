/*
 * Function object that opens the authentication screen via AuthActivity.Launcher with
 * AuthMethod.UNSPECIFIED whenever invoked; the Unit argument is ignored.
 */
package app.template

import app.shopify.webview.AuthMethod
import sc.stamp.appmaker.template.ui.TemplateActivity
import sc.stamp.appmaker.template.ui.account.AuthActivity

class AuthLauncher(private val activity: TemplateActivity) : (Unit) -> Unit {
    override fun invoke(value: Unit) {
        AuthActivity.Launcher.launch(activity, AuthMethod.UNSPECIFIED)
    }
}
