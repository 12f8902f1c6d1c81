/*
 * A WebView client for the session page. It mirrors page loading into the view model's registering
 * flag and runs one user script that reads the customer id, digest and account status from a
 * finished shop page. The script is loaded in the fragment's lifecycle scope as soon as the client
 * is built, so it can be ready before later loads match. The parsed values go to the session
 * callback given at construction.
 */
package app.shopify.webview

import android.net.Uri
import android.webkit.WebView
import app.util.stringOf
import app.core2.Appmaker
import app.support.VslShopifyUrl
import app.web.BaseEcWebViewClient
import app.web.BaseEcWebViewClient.LoadState
import app.web.BaseEcWebViewClient.UserScript
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import com.google.gson.GsonBuilder
import sc.stamp.appmaker.data.UserScriptPath
import sc.stamp.appmaker.data.source.UserScriptRepository
import sc.stamp.appmaker.template.ui.account.ShopifyWebViewFragment

internal class SessionWebViewClient(
    private val fragment: ShopifyWebViewFragment,
    private val sessionCallback: (
        customerId: String?,
        digest: String?,
        hasAccount: Boolean?,
    ) -> Unit,
) : BaseEcWebViewClient(emptyList()) {
    /**
     * One handler, whose script is read in advance: the page's result then comes back to it.
     */
    private val userScripts: Array<UserScript> = arrayOf<UserScript>(
        CustomerIdScriptHandler(sessionCallback, Appmaker.getRepositoryFactory().getUserScriptRepository()),
    ).also { scripts ->
        fragment.lifecycleScope.launch { scripts.forEach { it.injectScript(null) } }
    }

    override fun getUserScripts(): Array<UserScript> = userScripts

    /**
     * External URIs are dropped, because this override does nothing.
     */
    override fun openExternal(uri: Uri) {}

    override fun onNavigationState(
        url: String,
        path: String,
        state: LoadState,
    ): Boolean {
        // Keep the loading indicator in sync with the page load state.
        when (state) {
            LoadState.Started -> {
                fragment.viewModel.isRegistering.value = true
            }

            // Leaving a page keeps the registering flag set, like Started; only Finished clears it.
            LoadState.Leave -> {
                fragment.viewModel.isRegistering.value = true
            }

            LoadState.Finished -> {
                fragment.viewModel.isRegistering.value = false
            }
        }

        // Returns false for every load state.
        return false
    }

    private class CustomerIdScriptHandler(
        private val sessionCallback: (
            customerId: String?,
            digest: String?,
            hasAccount: Boolean?,
        ) -> Unit,
        userScriptRepository: UserScriptRepository,
    ) : UserScript(userScriptRepository) {
        /**
         * The path includes environmentName from UserScript, so each environment reads its own
         * script file.
         */
        private val mScriptPath: UserScriptPath.Custom =
            UserScriptPath.Custom("shopify/$environmentName/fetch_customer_id.js")

        override fun getUserScriptPath(): UserScriptPath = mScriptPath
        /**
         * The script runs only on a finished load of the shop's pages.
         */
        override fun matchesRequest(
            view: WebView?,
            url: String?,
            path: String,
            state: LoadState,
        ): Boolean = state == LoadState.Finished && url != null && VslShopifyUrl(url).host

        /**
         * For example, a raw result of "{\"has_account\":true}" becomes {"has_account":true} once
         * escaped quotes are restored and the outer quotes are trimmed.
         */
        override fun onScriptLoaded(result: String) {
            // The script result arrives as an escaped, quoted JSON string.
            val clean = result
                .replace("\\\"", "\"")
                .trim { it == '"' }

            @Suppress("UNCHECKED_CAST") val data = run {
                // An empty result or the literal null is turned into an empty object, so
                // has_account is missing and the third callback argument is null.
                val json = if (clean.isNullOrEmpty() || clean == "null") "{}" else clean
                // Gson parses into an untyped Map. Because has_account is read with as?, any
                // non-boolean value becomes null instead of throwing.
                val parsed: Map<*, *> = GsonBuilder().create()
                    .fromJson(json, Map::class.java)
                parsed
            } as Map<String, Any?>
            this.sessionCallback(
                stringOf("customer_id", data),
                stringOf("digest", data),
                data["has_account"] as? Boolean,
            )
        }
    }
}
