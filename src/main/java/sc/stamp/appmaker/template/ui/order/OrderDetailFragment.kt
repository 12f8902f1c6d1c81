/*
 * Shows one order passed in through navigation arguments and decides where a purchase-button tap
 * on an item leads, based on the type of the item's URL. The fragment hosts a ComposeView that
 * wraps the order once in OrderScreen.UiState.Loaded and hands it to OrderScreen.showUiState
 * together with a click callback. The callback parses item.url, classifies it with getUriType, and
 * then either navigates inside the app's navigation graph with a web action or passes the link to
 * the system through context helpers or explicit intents. Parse and launch failures are logged
 * instead of thrown.
 */
package sc.stamp.appmaker.template.ui.order

import android.content.ActivityNotFoundException
import android.content.Intent
import java.net.URISyntaxException
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.net.toUri
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.core2.OutsideWebAction
import app.core2.ShopifyWebAction
import app.core2.StoresEcWebAction
import app.core2.WebAction
import logging.ErrorLogger
import app.order.OrderDetailFragmentArgs
import theme.AppTheme as AppThemeProvider
import app.util.launchViewIntent
import app.util.openCustomTabUrl
import app.util.openExternalUrlString
import app.util.openPdfViewerUrl
import sc.stamp.appmaker.model.UriType
import sc.stamp.appmaker.model.getUriType
import sc.stamp.appmaker.model.shopify.WebViewMode

/**
 * Title passed to most of the destinations opened from this screen; the intent-scheme and
 * custom-scheme branches do not use it.
 */
private const val TITLE = "商品詳細"

class OrderDetailFragment : Fragment() {

    /**
     * Arguments parsed from this fragment's navigation bundle; only its order field is read, once,
     * to seed the UI state.
     */
    private val viewModel by navArgs<OrderDetailFragmentArgs>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // Ties disposal of the composition to the fragment's view lifecycle, so a view destroyed
        // while the fragment sits on the back stack does not keep its composition alive.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            AppThemeProvider {
                // remember keeps the Loaded state across recompositions, so the order is read from
                // the arguments only on the first composition.
                var uiState by remember {
                    mutableStateOf(
                        OrderScreen.UiState.Loaded(
                            viewModel.order
                        )
                    )
                }
                // A tap on an item with a null url does nothing, because the safe-call chain stops
                // before getUriType is reached.
                OrderScreen.showUiState(
                    uiState = uiState,
                    onClickPurchaseButton = { item ->
                        item.url?.toUri()?.let { uri ->
                            when (uri.getUriType()) {
                                // Links of this type open in the app's own web screen through the
                                // navigation graph.
                                UriType.STAMPS -> {
                                    item.url?.let {
                                        this@OrderDetailFragment.findNavController().navigate(
                                            WebAction(it, TITLE, null)
                                        )
                                    }
                                }

                                UriType.PDF -> {
                                    // context is null once the fragment is detached, and in that
                                    // case the tap is dropped silently, as in every context-based
                                    // branch below.
                                    this@OrderDetailFragment.context?.openPdfViewerUrl(
                                        uri.toString(),
                                        TITLE
                                    )
                                }

                                // Shopify links open in the in-app Shopify web view in SHOPPING
                                // mode, with null in the third argument.
                                UriType.SHOPIFY -> {
                                    item.url?.let {
                                        this@OrderDetailFragment.findNavController().navigate(
                                            ShopifyWebAction(
                                                it,
                                                WebViewMode.SHOPPING,
                                                null,
                                                TITLE
                                            )
                                        )
                                    }
                                }

                                UriType.BRARIZO -> {
                                    item.url?.let {
                                        this@OrderDetailFragment.findNavController().navigate(
                                            StoresEcWebAction(it, TITLE, null)
                                        )
                                    }
                                }

                                // Sent to a browser outside the app, unlike the next two branches,
                                // which both use a Custom Tab.
                                UriType.OPENABLE_OUTSIDE_BROWSER -> {
                                    this@OrderDetailFragment.context?.openExternalUrlString(
                                        uri.toString(),
                                        TITLE
                                    )
                                }

                                UriType.OPENABLE_INSIDE_BROWSER -> {
                                    this@OrderDetailFragment.context?.openCustomTabUrl(
                                        uri.toString(),
                                        TITLE
                                    )
                                }

                                // Plain HTTP links are handled the same way as
                                // OPENABLE_INSIDE_BROWSER.
                                UriType.HTTP -> {
                                    this@OrderDetailFragment.context?.openCustomTabUrl(
                                        uri.toString(),
                                        TITLE
                                    )
                                }

                                UriType.INTENT_SCHEME -> {
                                    this@OrderDetailFragment.context?.let { ctx ->
                                        val intent = try {
                                            // URI_INTENT_SCHEME parses an intent: URI into a full
                                            // Intent, including its target package; a malformed
                                            // URI is logged and the tap ends there.
                                            Intent.parseUri(
                                                uri.toString(),
                                                Intent.URI_INTENT_SCHEME
                                            )
                                        } catch (e: URISyntaxException) {
                                            ErrorLogger.e(e)
                                            return@let
                                        }
                                        intent.`package`?.let {
                                            // Other apps only; opens the store page when the app is missing
                                            if (ctx.packageName != it) {
                                                try {
                                                    ctx.startActivity(intent)
                                                } catch (e: ActivityNotFoundException) {
                                                    ctx.launchViewIntent("market://details?id=$it".toUri())
                                                }
                                            }
                                        }
                                    }
                                }

                                UriType.CUSTOM_SCHEME -> {
                                    this@OrderDetailFragment.context?.let { ctx ->
                                        try {
                                            // The scheme is opened with a plain ACTION_VIEW
                                            // intent. When no installed app handles it, the error
                                            // is only logged and the user sees nothing.
                                            ctx.startActivity(
                                                Intent(
                                                    Intent.ACTION_VIEW,
                                                    uri.toString().toUri()
                                                )
                                            )
                                        } catch (e: ActivityNotFoundException) {
                                            ErrorLogger.e(e)
                                        }
                                    }
                                }

                                // Links that could not be classified open in the outside-web
                                // screen of the navigation graph.
                                UriType.UNKNOWN ->
                                    item.url?.let {
                                        this@OrderDetailFragment.findNavController().navigate(
                                            OutsideWebAction(it, TITLE, null)
                                        )
                                    }

                                else -> {}
                            }
                        }
                    },
                    modifier = Modifier.fillMaxSize()
                )
            }
        }
    }
}
