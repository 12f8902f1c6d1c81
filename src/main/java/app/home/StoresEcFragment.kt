/*
 * Loads the configured store EC site into a hidden WebView and listens for messages the page posts
 * through a WebMessageBridge. It turns cart-badge messages into CartBadge values and saves them
 * through the view model. onViewCreated sets up the WebView, its client and the bridge before
 * onStart loads the URL. The client's navigation callbacks set canHandleMessages, which the bridge
 * callback reads. Each emission of cartBadgeUpdates reloads the page.
 */
package app.home

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import bridge.WebMessageBridge
import app.core2.Appmaker
import logging.ErrorLogger
import app.support.WebUrl
import app.util.configureWebView
import app.util.getViewModelFactory
import app.web.BaseEcWebViewClient
import app.web.BaseEcWebViewClient.UserScript
import app.web.BaseEcWebViewClient.LoadState
import app.web.WebMessageType
import com.google.gson.GsonBuilder
import java.net.URL
import kotlinx.coroutines.launch
import sc.stamp.appmaker.data.CartBadge
import sc.stamp.appmaker.data.UserScriptPath

class StoresEcFragment : Fragment() {

    private var canHandleMessages = false

    private val viewModel: StoresEcCartBadgeViewModel by viewModels { getViewModelFactory() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The WebView is built in code and serves as the fragment's whole view; no layout is
        // inflated.
        return WebView(requireContext()).also {
            it.isVisible = false // hide webView
        }
    }

    override fun onStart() {
        super.onStart()
        // Throws and ends the start if the meta has no storesEcDomain; matchesRequest makes the
        // same check.
        val domain = Appmaker.getTemplateAppMetaRepository().storesEcDomain ?: throw RuntimeException("Missing storesEcDomain in Appmaker.meta")
        val url = "https://$domain"

        val path = if (url.startsWith("http://") || url.startsWith("https://")) {
            URL(url).path
        } else {
            null
        }

        (view as? WebView)?.loadUrl(url)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val webView = view as? WebView ?: return
        webView.configureWebView(-1)
        val settings: WebSettings = webView.settings
        // The view is created hidden, so images are neither loaded automatically nor fetched from
        // the network.
        settings.loadsImagesAutomatically = false
        settings.blockNetworkImage = true
        // An inner client, so its navigation callback can write this fragment's canHandleMessages.
        webView.webViewClient = StoresEcWebViewClient()

        // Nulls are dropped and each domain gets an https prefix; if both domains are missing, the
        // set is empty.
        val allowedOriginList =
            (listOf(Appmaker.getTemplateAppMetaRepository().storesEcCustomDomain, Appmaker.getTemplateAppMetaRepository().storesEcShopDomain).filterNotNull()
                .map { "https://$it" })

        WebMessageBridge.install(webView, allowedOriginList.toSet()) { message ->
            if (canHandleMessages) return@install

            val messageMap: Map<*, *> =
                GsonBuilder().create().fromJson(message, Map::class.java)

            val messageType = messageMap["messageType"] as? String

            // EC上で管理されたカートの件数を表示する用のバッジ
            when (WebMessageType.fromValue(messageType) ?: run {
                // A missing or unrecognised messageType is logged, and the message is ignored.
                ErrorLogger.e("Unknown message type: $messageType")
                return@install
            }) {
                WebMessageType.CART_BADGE -> {
                    val type = CartBadge.BadgeType.from(messageMap["badgeType"] as? String)
                    // Gson gives numbers as Double, so a value of 3.0 becomes 3; a missing or
                    // non-numeric value becomes 0.
                    val number = (messageMap["badgeNumber"] as? Double)?.toInt() ?: 0
                    val cartBadge = CartBadge(badgeType = type, number = number)

                    viewModel.updateCartBadge(cartBadge = cartBadge)
                }
                else -> Unit
            }
        }

        // Collected in the view lifecycle scope, so collection stops when the view is destroyed;
        // each event reloads the page.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.cartBadgeUpdates.collect {
                (this@StoresEcFragment.view as? WebView)?.reload()
            }
        }
    }

    inner class StoresEcWebViewClient : BaseEcWebViewClient(emptyList()) {
        /**
         * Supplies one user script, loaded from a custom path under the current environment name.
         */
        override fun getUserScripts(): Array<UserScript> = arrayOf(
            object : UserScript(userScriptRepository = Appmaker.getRepositoryFactory().getUserScriptRepository()) {
                override fun getUserScriptPath(): UserScriptPath =
                    UserScriptPath.Custom("brarizo/${UserScript.environmentName}/pre_loading.js")

                override fun matchesRequest(
                    view: WebView?,
                    url: String?,
                    method: String,
                    loadState: LoadState
                ): Boolean {
                    // Only applies when a load starts, and only to URLs on the store EC domain.
                    if (loadState != LoadState.Started) return false

                    val domain = Appmaker.getTemplateAppMetaRepository().storesEcDomain ?: throw RuntimeException("Missing storesEcDomain in Appmaker.meta")
                    return url?.startsWith(WebUrl("https://$domain").value) == true
                }
            }
        )

        /**
         * External URIs are ignored, so nothing opens outside this hidden WebView.
         */
        override fun openExternal(uri: Uri) {
            // do nothing.
        }

        override fun onNavigationState(url: String, host: String, state: LoadState): Boolean {
            // Started sets true, Finished sets false, and any other state sets true.
            canHandleMessages = when (state) {
                LoadState.Started -> true
                LoadState.Finished -> false
                else -> true
            }

            return false
        }
    }

    companion object {
        const val INITIAL_INDEX = 0
    }
}
