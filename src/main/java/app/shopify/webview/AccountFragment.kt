/*
 * Shows the auth screen as a Compose view and sends each of its button callbacks to an abstract
 * method, so subclasses decide what the create, login, terms and privacy buttons do. Reload does
 * nothing unless a subclass overrides it.
 */
package app.shopify.webview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import app.core2.Appmaker.AppConfig

abstract class AccountFragment : Fragment() {

    abstract fun openCreate()


    abstract fun openLogin()

    abstract fun openTerms()


    abstract fun openPrivacyPolicy()


    abstract fun openStoresPrivacyPolicy()

    /**
     * Nothing to reload unless a subclass says so.
     */
    open fun reload() {}




    /**
     * Final, so every subclass shows this same screen and can change behavior only through the
     * overridable methods.
     */
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        return ComposeView(requireContext()).apply {
            setContent {
                // isStoreEnabled is read from the app config each time this content composes.
                AuthScreen.AuthScaffold(
                    isStoreEnabled = AppConfig.getTemplateAppMetaRepository().isStoresEcEnabled,
                    onCreate = { openCreate() },
                    onLogin = { openLogin() },
                    onTerms = { openTerms() },
                    onPrivacyPolicy = { openPrivacyPolicy() },
                    onStorePrivacyPolicy = { openStoresPrivacyPolicy() },
                    onReload = {reload()}
                )
            }
        }
    }
}
