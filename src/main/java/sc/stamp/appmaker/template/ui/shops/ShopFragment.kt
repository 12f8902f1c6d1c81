/*
 * Shows one shop's detail screen in Compose and sends the screen's taps outside it. onCreateView
 * passes the shop from the navigation arguments to ArrowButtonScreen.showShop. It wires the map,
 * telephone and URL callbacks to the three private open methods. openUrl handles every link: it
 * classifies the parsed URI with getUriType, then either navigates to an in-app web destination
 * carrying the arguments' trackingScreen or starts an activity through the context.
 */
package sc.stamp.appmaker.template.ui.shops

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import java.net.URISyntaxException
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.sp
import androidx.core.net.toUri
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.theme.AppmakerCompositionLocals
import app.core2.ShopifyWebAction
import app.core2.StoresEcWebAction
import app.core2.WebAction
import app.util.launchViewIntent
import app.util.openCustomTabUrl
import app.util.openExternalUrlString
import app.util.openPdfViewerUrl
import com.google.accompanist.appcompattheme.AppCompatTheme
import logging.ErrorLogger
import shop.ui.ArrowButtonScreen
import shop.ui.ShopFragmentArgs
import theme.AppTypography
import sc.stamp.appmaker.model.UriType
import sc.stamp.appmaker.model.getUriType
import sc.stamp.appmaker.model.shopify.WebViewMode

class ShopFragment() : Fragment() {

    /**
     * Holds the navigation arguments, read lazily on first use; both the shop and trackingScreen
     * come from here.
     */
    private val viewModel by navArgs<ShopFragmentArgs>()

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the view's lifecycle owner is destroyed, so a fragment
            // whose view is torn down and rebuilt gets a fresh composition each time.
            setViewCompositionStrategy(
                    ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                AppCompatTheme {
                    // Everything inside showShop sees an AppTypography built on a 16.sp base size.
                    CompositionLocalProvider(
                            AppmakerCompositionLocals.LocalTypography provides AppTypography(16.sp),
                    ) {
                        // Telephone and web URL callbacks receive nullable values, and a null tap
                        // does nothing; the reservation URL goes straight to openUrl.
                        ArrowButtonScreen.showShop(
                                shop = viewModel.shop,
                                onClickMap = ::openMap,
                                onClickTelephoneNumber = { it?.let(::openTelephoneNumber) },
                                onClickReservationUrl = ::openUrl,
                                onClickWebUrl = { it?.let(::openUrl) }
                        )
                    }

                }
            }
        }
    }

    private fun openMap(latitude: Double, longitude: Double, zoom: String) {
        // The coordinates serve as both position and query, e.g. 35.0 and 139.0 give
        // geo:35.0,139.0?q=35.0,139.0.
        val gmmIntentUri = Uri.parse("geo:$latitude,$longitude?q=$latitude,$longitude")
        startActivity(Intent(Intent.ACTION_VIEW, gmmIntentUri))
    }

    private fun openTelephoneNumber(tel: String) {
        val telUri = Uri.parse("tel:$tel")
        // ACTION_DIAL puts the number in the dialer without placing the call.
        startActivity(Intent(Intent.ACTION_DIAL, telUri))
    }

    private fun openUrl(url: String) {
        val uri: Uri = Uri.parse(url)
        // The when covers every UriType; branches that use the context do nothing while the
        // fragment is detached, since context is then null.
        when (uri.getUriType()) {
            UriType.SHOPIFY -> {
                findNavController().navigate(ShopifyWebAction(url, WebViewMode.SHOPPING, null, viewModel.trackingScreen))
            }
            UriType.BRARIZO -> {
                findNavController().navigate(StoresEcWebAction(url, viewModel.trackingScreen, null))
            }
            UriType.STAMPS -> {
                findNavController().navigate(WebAction(url, viewModel.trackingScreen, null))
            }
            UriType.HTTP -> {
                context?.openCustomTabUrl(url = url)
            }
            UriType.PDF -> {
                context?.openPdfViewerUrl(url = url)
            }
            UriType.OPENABLE_INSIDE_BROWSER -> context?.openCustomTabUrl(url = url)
            UriType.OPENABLE_OUTSIDE_BROWSER -> context?.openExternalUrlString(url = url)
            UriType.INTENT_SCHEME -> {
                val context = context ?: return

                // A link that cannot be parsed opens nothing.
                val intent = try {
                    Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                } catch (e: URISyntaxException) {
                    return
                }
                // The next steps limit what the parsed intent can do: it may only reach activities
                // that accept browsable links, names no exact component or selector, and carries
                // no URI permission grants.
                intent.addCategory(Intent.CATEGORY_BROWSABLE)
                intent.component = null
                intent.selector = null
                // Clears just the four grant bits and keeps every other flag, e.g.
                // FLAG_ACTIVITY_NEW_TASK plus FLAG_GRANT_READ_URI_PERMISSION leaves only
                // FLAG_ACTIVITY_NEW_TASK.
                intent.flags = intent.flags and (Intent.FLAG_GRANT_READ_URI_PERMISSION or
                        Intent.FLAG_GRANT_WRITE_URI_PERMISSION or
                        Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION or
                        Intent.FLAG_GRANT_PREFIX_URI_PERMISSION).inv()
                // The intent is started only when it names a package; an intent without one opens
                // nothing here.
                intent.`package`?.let { packageName ->
                    // Intents aimed at this app itself are ignored
                    if (context.packageName == packageName) {
                        return
                    }

                    try {
                        context.startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        // Target app is not installed: open its store page instead
                        context.launchViewIntent("market://details?id=$packageName".toUri())
                    }
                }
            }
            UriType.CUSTOM_SCHEME -> {
                val context = context ?: return

                try {
                    // Hands the URL to whichever app handles its scheme; when none does, the
                    // failure is only logged and nothing opens.
                    context.startActivity(Intent(Intent.ACTION_VIEW, url.toUri()))
                } catch (e: ActivityNotFoundException) {
                    ErrorLogger.e(e)
                }
            }
            // Unrecognised URIs are opened externally, the same way as OPENABLE_OUTSIDE_BROWSER.
            UriType.UNKNOWN -> context?.openExternalUrlString(url = url)
        }

    }
}
