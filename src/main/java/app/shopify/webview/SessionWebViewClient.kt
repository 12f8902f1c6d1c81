package app.shopify.webview

import android.net.Uri
import android.webkit.WebView
import app.common.MapUtils
import app.core2.Appmaker
import app.support.ValidatedUrl
import app.web.BaseEcWebViewClient
import app.web.LoadState
import com.google.gson.GsonBuilder
import sc.stamp.appmaker.data.UserScriptPath
import sc.stamp.appmaker.data.source.UserScriptRepository
import sc.stamp.appmaker.template.ui.account.ShopifyWebViewFragment

/**
 * Session web view client that reports the values from its injected script to sessionCallback as
 * customer id, digest and account flag.
 */
internal class SessionWebViewClient(
    private val fragment: ShopifyWebViewFragment,
    private val sessionCallback: (
        customerId: String,
        digest: String?,
        hasAccount: Boolean?,
    ) -> Unit,
) : BaseEcWebViewClient(external = emptyList()) {
    /**
     * Each read builds a new handler and takes the repository from the app container.
     */
    override val userScripts: Array<UserScript>
        get() {
            val userScriptRepository =
                Appmaker.getRepositoryFactory().getUserScriptRepository()
            return arrayOf(
                CustomerIdScriptHandler(sessionCallback, userScriptRepository),
            )
        }

    /**
     * External links are dropped, so nothing leaves this web view.
     */
    override fun openExternal(uri: Uri) {}

    override fun onNavigationState(
        url: String,
        title: String?,
        state: LoadState,
    ): Boolean {
        // Keep the loading indicator in sync with the page load state.
        when (state) {
            LoadState.Started -> {
                fragment.viewModel().getIsRegistering().setValue(true)
            }

            // An error leaves the registering flag set, like Started; only Finished clears it.
            LoadState.Error -> {
                fragment.viewModel().getIsRegistering().setValue(true)
            }

            LoadState.Finished -> {
                fragment.viewModel().getIsRegistering().setValue(false)
            }
        }

        return false
    }

    private class CustomerIdScriptHandler(
        private val sessionCallback: (
            customerId: String,
            digest: String?,
            hasAccount: Boolean?,
        ) -> Unit,
        userScriptRepository: UserScriptRepository?,
    ) : UserScript(userScriptRepository) {
        private val mScriptPath: UserScriptPath.Custom =
            UserScriptPath.Custom("shopify/$environmentName/fetch_customer_id.js")

        override fun getUserScriptPath(): UserScriptPath = mScriptPath
        /**
         * The script runs only on a finished load and only for a URL that fails the ValidatedUrl
         * check.
         */
        override fun matchesRequest(
            view: WebView,
            url: String,
            title: String?,
            state: LoadState,
        ): Boolean = state == LoadState.Finished && !ValidatedUrl(url).isValid

        /**
         * For example, "{\"digest\":\"x\"}" with its outer quotes becomes {"digest":"x"}.
         */
        override fun onScriptLoaded(result: String?) {
            // The script result arrives as an escaped, quoted JSON string.
            val clean = result
                ?.replace("\\\"", "\"")
                ?.trim { it == '"' }

            @Suppress("UNCHECKED_CAST") val data = run {
                // A null, empty or literal "null" result parses as an empty map, so every key is
                // absent.
                val json = if (clean.isNullOrEmpty() || clean == "null") "{}" else clean
                val parsed: Map<*, *> = GsonBuilder().create()
                    .fromJson(json, Map::class.java)
                parsed
            } as Map<String, Any?>
            this.sessionCallback(
                MapUtils.getString("customer_id", data),
                MapUtils.getString("digest", data),
                data["has_account"] as? Boolean,
            )
        }
    }
}
