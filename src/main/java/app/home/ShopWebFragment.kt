package app.home

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.core2.Appmaker.AppConfig
import logging.ErrorLogger
import app.support.ShopifyUrl
import app.bridge.WebMessageBridge
import app.bridge.WebMessageType
import app.util.configureWebView
import app.util.getViewModelFactory
import app.util.stringOf
import app.web.BaseEcWebViewClient
import app.web.BaseEcWebViewClient.LoadState
import com.google.gson.GsonBuilder
import kotlinx.coroutines.launch
import sc.stamp.appmaker.data.CartBadge
import sc.stamp.appmaker.data.UserScriptPath
import sc.stamp.appmaker.data.source.UserScriptRepository

/**
 * Hidden page that only relays cart badge updates from the shop site; it is never shown to the
 * user.
 */
class ShopWebFragment : Fragment() {

    private val viewModel: CartBadgeViewModel by viewModels { getViewModelFactory() }
    private var pageLoading = false

    // カートバッジの更新を受け取るための非表示WebView
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view stays GONE because it exists only to load the shop page and run its injected
        // scripts.
        return WebView(requireContext()).apply {
            visibility = View.GONE
        }
    }

    override fun onResume() {
        super.onResume()

        // Reloads on every resume so the badge is refreshed after returning from other screens.
        loadShopPage()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // If the root is not the WebView from onCreateView, nothing is configured and no messages
        // are handled.
        val webView = view as? WebView ?: return

        webView.configureWebView(-1)
        webView.settings.apply {
            // The page is never displayed, so images are not loaded.
            loadsImagesAutomatically = false
            blockNetworkImage = true
        }
        webView.webViewClient = ShopWebViewClient()
        // Messages are accepted only from the https origins of the custom and shop domains; unset
        // domains are dropped.
        WebMessageBridge.attach(
            webView,
            listOf(
                AppConfig.getTemplateAppMetaRepository().shopifyCustomDomain,
                AppConfig.getTemplateAppMetaRepository().shopifyShopDomain,
            ).filterNotNull().map { "https://$it" }.toSet(),
        ) { message ->
            if (pageLoading) {
                // Drops messages sent while a navigation is in progress, as tracked by
                // onNavigationState.
                return@attach
            }
            val map = GsonBuilder().create().fromJson(message, Map::class.java)
            val messageType = stringOf("messageType", map)
            when (WebMessageType.fromValue(messageType)) {
                WebMessageType.UpdateBadge -> {
                    // Gson reads untyped JSON numbers as Double, so 3.0 gives 3 and 2.9 gives 2; a
                    // missing or non-numeric badgeNumber gives 0.
                    val badge =
                        CartBadge(
                            badgeType = CartBadge.BadgeType.from(stringOf("badgeType", map)),
                            number = (map["badgeNumber"] as? Double)?.toInt() ?: 0,
                        )
                    // viewModelScope lets the update finish even if the fragment's view is
                    // destroyed first.
                    viewModel.viewModelScope.launch {
                        UpdateCartBadgeCoroutine(viewModel, badge).invoke()
                    }
                }

                // Unrecognised types map to null and are logged; known types other than
                // UpdateBadge are ignored.
                null -> ErrorLogger.w("Unknown message type: $messageType")

                else -> {}
            }
        }

        lifecycleScope.launch {
            viewModel.reloadEvent.collect { loadShopPage() }
        }
    }

    private fun loadShopPage() {
        val url = Uri.Builder().scheme("https")
            .encodedAuthority(AppConfig.getTemplateAppMetaRepository().shopifyDomain.substringBefore('/')).toString()
            .also { ShopifyUrl(it) }
        (view as? WebView)?.loadUrl(url)
    }

    companion object {
        const val ZERO = 0
    }

    private inner class ShopWebViewClient : BaseEcWebViewClient(emptyList()) {
        override fun openExternal(uri: Uri) {}

        override fun getUserScripts(): Array<BaseEcWebViewClient.UserScript> {
            return arrayOf(
                PreLoadingScriptClient(
                    userScriptRepository = AppConfig.getRepositoryFactory().getUserScriptRepository(),
                ),
            )
        }

        override fun onNavigationState(
            url: String,
            defaultDomain: String,
            loadState: LoadState,
        ): Boolean {
            // Ordinals 0 and 2 count as loading and 1 as finished, which depends on the order of
            // LoadState's entries.
            pageLoading = when (loadState.ordinal) {
                0, 2 -> true
                1 -> false
                else -> throw NoWhenBranchMatchedException()
            }
            return false
        }

        private inner class PreLoadingScriptClient(
            userScriptRepository: UserScriptRepository,
        ) : BaseEcWebViewClient.UserScript(userScriptRepository) {
            override fun getUserScriptPath(): UserScriptPath {
                return preLoading
            }

            /**
             * Settings are read when this client is built, and getUserScripts builds a new one on
             * every call.
             */
            private val preLoading = UserScriptPath.PreLoading(
                shopCardId = AppConfig.getTemplateAppMetaRepository().shopCardId,
                accessToken = null,
            )

            override fun matchesRequest(
                view: WebView?,
                url: String?,
                defaultDomain: String,
                loadState: LoadState,
            ): Boolean {
                // The script applies only at page start, and only to URLs under the origin that
                // loadShopPage loads.
                if (loadState != LoadState.Started) return false
                val shopUrl = Uri.Builder().scheme("https")
                    .encodedAuthority(AppConfig.getTemplateAppMetaRepository().shopifyDomain.substringBefore('/')).toString()
                    .also { ShopifyUrl(it) }
                return url?.startsWith(shopUrl) == true
            }
        }
    }
}
