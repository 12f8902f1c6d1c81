/*
 * Turns a tapped Destination into an action. The destination's navigation URI selects a DeepLink
 * case. That case then navigates from the MelteZo fragment through the nav graph, opens a browser
 * tab, PDF viewer or another app, or starts the code reader. Several screens first ask the auth
 * repository whether the user is logged in, and otherwise hand the destination to the fragment's
 * login navigation. Web links carry their target in the url query parameter and are dispatched by
 * its UriType. As a function type, an instance is passed straight to MelteZo.Root as the
 * destination handler, and it keeps no state besides the fragment.
 */
package sc.stamp.appmaker.template.ui.screen

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import java.net.URISyntaxException
import androidx.core.net.toUri
import androidx.navigation.fragment.findNavController
import app.codereader.CodeReaderType
import app.common.AppHelpers
import meltezo.MelteZoFragmentDirections
import app.core2.Appmaker
import app.core2.MelteZoAction
import app.core2.OutsideWebAction
import app.core2.ShopifyWebAction
import app.core2.StoresEcWebAction
import app.core2.WebAction
import app.template.DeepLink
import jp.co.amiyakitei_group.amiyakitei.R
import logging.ErrorLogger
import sc.stamp.appmaker.data.screen.content.Destination
import sc.stamp.appmaker.model.UriType
import sc.stamp.appmaker.model.getUriType
import sc.stamp.appmaker.model.shopify.WebViewMode
import sc.stamp.appmaker.template.ui.codereader.CodeReaderActivity
import app.util.ActivityLauncherUtil
import app.util.isInternalUrl
import app.util.launchViewIntent
import app.util.openCustomTabUrl
import app.util.openExternalUrlString
import app.util.openPdfViewerUrl

/**
 * The fragment supplies the nav controller, context, shop card id, both activity-result launchers
 * and the login redirect used by the branches below.
 */
class DestinationNavigator(
    private val fragment: MelteZoFragment
) : (Destination) -> Unit {

    override fun invoke(destination: Destination) {
        // A null link is only logged as an unknown destination, in the last branch.
        when (val link = destination.toNavigationUri()) {
            is DeepLink.PrireLio -> {
                val title = destination.title
                // Same login gate as Messages, Order, PointTransactions, PromoteCodeInput,
                // CouponList, CouponHistory and Account: signed-out users go to the auth screen
                // with only this destination's title.
                if (Appmaker.getAuthRepository().isLoggedIn()) {
                    val action = MelteZoFragmentDirections
                        .actionMelteZoToPrireLio(title)
                    fragment.findNavController().navigate(action)
                } else {
                    fragment.navigateToLogin(destination)
                }
            }

            is DeepLink.Url -> {
                val uri = link.uri
                // A missing url parameter makes the link a no-op; the page opens in a custom tab
                // with null as the second argument, whereas WebUrl passes the title.
                val url = uri.getQueryParameter("url")
                if (url != null) {
                    fragment.requireContext().openCustomTabUrl(url, null)
                }
            }

            is DeepLink.PointTransaction -> {
                // Unlike PointTransactions, which opens the same screen, this title comes from a
                // string resource rather than the destination, and there is no login check.
                val title = fragment.getString(R.string.title_point_transaction)
                fragment.findNavController().navigate(
                    MelteZoFragmentDirections.actionMelteZoToPointTransaction(
                        title
                    )
                )
            }

            is DeepLink.LoginRequired -> {
                // Signed-in users get nothing from this link; it only forces login.
                if (!Appmaker.getAuthRepository().isLoggedIn()) {
                    fragment.navigateToLogin(destination)
                }
            }

            is DeepLink.Messages -> {
                val title = destination.title
                if (Appmaker.getAuthRepository().isLoggedIn()) {
                    val action = MelteZoFragmentDirections
                        .actionMelteZoToMessages(title)
                    fragment.findNavController().navigate(action)
                } else {
                    fragment.navigateToLogin(destination)
                }
            }

            is DeepLink.Order -> {
                val title = destination.title
                if (Appmaker.getAuthRepository().isLoggedIn()) {
                    val action = MelteZoFragmentDirections
                        .actionMelteZoToOrder(title)
                    fragment.findNavController().navigate(action)
                } else {
                    fragment.navigateToLogin(destination)
                }
            }

            is DeepLink.PointTransactions -> {
                // Same action as the PointTransaction case above, but gated by login and titled
                // from the destination.
                val title = destination.title
                if (Appmaker.getAuthRepository().isLoggedIn()) {
                    val action = MelteZoFragmentDirections
                        .actionMelteZoToPointTransaction(title)
                    fragment.findNavController().navigate(action)
                } else {
                    fragment.navigateToLogin(destination)
                }
            }

            is DeepLink.UserPromotion -> {
                // No login check here, nor for Shops; the screen opens for any user.
                val title = destination.title
                val action = MelteZoFragmentDirections.actionMelteZoToUserPromotion(title)
                fragment.findNavController().navigate(action)
            }

            is DeepLink.Shops -> {
                val title = destination.title
                val action =
                    MelteZoFragmentDirections.actionMelteZoToShops(title)
                fragment.findNavController().navigate(action)
            }

            is DeepLink.DeepLinkPath -> {
                val title = destination.title
                // A link without a path segment (no screen id) skips navigation.
                link.uri.pathSegments.lastOrNull()?.let {
                    // Opens another MelteZo screen with the current shop card id, the last path
                    // segment and the title; for a path /screens/abc the segment passed is abc.
                    fragment.findNavController().navigate(
                        MelteZoAction(
                            fragment.viewModel.shopCardId,
                            it,
                            title
                        )
                    )
                }
            }

            is DeepLink.PromoteCodeInput -> {
                val title = destination.title
                if (Appmaker.getAuthRepository().isLoggedIn()) {
                    val action = MelteZoFragmentDirections
                        .actionMelteZoToPromoteCodeInput(title)
                    fragment.findNavController().navigate(action)
                } else {
                    fragment.navigateToLogin(destination)
                }
            }

            is DeepLink.CouponList -> {
                val title = destination.title
                if (Appmaker.getAuthRepository().isLoggedIn()) {
                    val action = MelteZoFragmentDirections
                        .actionMelteZoToCouponList(title)
                    fragment.findNavController().navigate(action)
                } else {
                    fragment.navigateToLogin(destination)
                }
            }

            is DeepLink.CouponHistory -> {
                val title = destination.title
                if (Appmaker.getAuthRepository().isLoggedIn()) {
                    val action = MelteZoFragmentDirections
                        .actionMelteZoToCouponHistory(title)
                    fragment.findNavController().navigate(action)
                } else {
                    fragment.navigateToLogin(destination)
                }
            }

            is DeepLink.WebUrl -> {
                val title = destination.title
                val uri = link.uri
                // The parsed form of the url parameter picks the handler, while most branches open
                // the raw string; a missing parameter makes the whole link a no-op.
                val url = uri.getQueryParameter("url")
                if (url != null) {
                    val url2 = Uri.parse(url)
                    when (url2.getUriType()) {
                        UriType.HTTP -> {
                            // context is null while the fragment is detached, so nothing opens
                            // then; the same holds for the PDF and browser branches below.
                            fragment.context?.let {
                                it.openCustomTabUrl(url, title)
                            }
                        }
                        UriType.STAMPS -> {
                                // Only URLs for which isInternalUrl is true need login; both paths
                                // open the same in-app web screen, with the title passed twice.
                                if (url2.isInternalUrl()) {
                                    if (Appmaker.getAuthRepository().isLoggedIn()) {
                                    fragment.findNavController().navigate(
                                        WebAction(
                                            url,
                                            title,
                                            title
                                        )
                                    )
                                } else {
                                    fragment.navigateToLogin(destination)
                                }
                            } else {
                                fragment.findNavController().navigate(
                                WebAction(
                                        url,
                                        title,
                                        title
                                    )
                                )
                            }
                        }
                        UriType.PDF -> {
                            fragment.context?.let {
                                it.openPdfViewerUrl(url, title)
                            }
                        }
                        // Shopify pages open in SHOPPING mode with null as the third argument and
                        // no login check.
                        UriType.SHOPIFY -> {
                            fragment.findNavController().navigate(
                                ShopifyWebAction(
                                    url,
                                    WebViewMode.SHOPPING,
                                    null,
                                    title
                                )
                            )
                        }
                        // These go to StoresEcWebAction with the title passed twice and no login
                        // check.
                        UriType.BRARIZO -> {
                            fragment.findNavController().navigate(
                                StoresEcWebAction(
                                    url,
                                    title,
                                    title
                                )
                            )
                        }
                        UriType.INTENT_SCHEME -> {
                            val context = fragment.context ?: return
                            // A malformed intent URI is logged and dropped.
                            val intent = try {
                                Intent.parseUri(url2.toString(), Intent.URI_INTENT_SCHEME)
                            } catch (e: URISyntaxException) {
                                ErrorLogger.e(e)
                                return
                            }
                            // Adding the browsable category and clearing component and selector
                            // stops the URI from naming an explicit activity, so resolution goes
                            // by package, action and data.
                            intent.addCategory(Intent.CATEGORY_BROWSABLE)
                            intent.component = null
                            intent.selector = null
                            // Clears the four URI grant flags and keeps the rest: NEW_TASK plus
                            // the read grant, 0x10000001, becomes 0x10000000, so the target gets
                            // no URI access through this intent.
                            intent.flags = intent.flags and (
                                Intent.FLAG_GRANT_READ_URI_PERMISSION or
                                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION or
                                    Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION or
                                    Intent.FLAG_GRANT_PREFIX_URI_PERMISSION
                                ).inv()
                            // An intent without an explicit package is dropped, and one naming
                            // this app's own package is ignored; only other apps are started.
                            val packageName = intent.`package` ?: return
                            if (context.packageName != packageName) {
                                try {
                                    context.startActivity(intent)
                                } catch (e: ActivityNotFoundException) {
                                    // Target app missing: open its store page instead
                                    context.launchViewIntent("market://details?id=$packageName".toUri())
                                }
                            }
                        }
                        // URIs of this type go to whatever app handles ACTION_VIEW; if none does,
                        // the error is only logged.
                        UriType.CUSTOM_SCHEME -> {
                            val context = fragment.context ?: return
                            val uri = url2.toString()
                            try {
                                context.startActivity(
                                    Intent(Intent.ACTION_VIEW, uri.toUri())
                                )
                            } catch (e: ActivityNotFoundException) {
                                ErrorLogger.e(e)
                            }
                        }
                        // Same custom tab as HTTP, with the title.
                        UriType.OPENABLE_INSIDE_BROWSER -> {
                            fragment.context?.let {
                                it.openCustomTabUrl(url, title)
                            }
                        }
                        // This type goes to openExternalUrlString instead of a custom tab.
                        UriType.OPENABLE_OUTSIDE_BROWSER -> {
                            fragment.context?.let {
                                it.openExternalUrlString(url, title)
                            }
                        }
                        // Unrecognized types open in the in-app OutsideWebAction screen; any
                        // UriType without its own branch is ignored.
                        UriType.UNKNOWN -> {
                            fragment.findNavController().navigate(
                                OutsideWebAction(
                                    url,
                                    title,
                                    title
                                )
                            )
                        }
                        else -> Unit
                    }
                }
            }

            is DeepLink.Account -> {
                val title = destination.title
                if (Appmaker.getAuthRepository().isLoggedIn()) {
                    val action = MelteZoFragmentDirections
                        .actionMelteZoToAccount(title)
                    fragment.findNavController().navigate(action)
                } else {
                    fragment.navigateToLogin(destination)
                }
            }

            is DeepLink.CodeReader -> {
                // A result of 0 from checkAppOpPermission counts as camera access granted, and the
                // reader then starts directly.
                val hasPermission = AppHelpers.checkAppOpPermission(fragment.requireContext(), Manifest.permission.CAMERA) == 0
                if (hasPermission) {
                    CodeReaderActivity.Launcher.start(fragment.requireActivity())
                } else {
                    // Without it, the reader activity is started for a result with the CHECKIN
                    // type extra, and codeReaderLauncher discards that result.
                    val intent = Intent(fragment.requireActivity(), CodeReaderActivity::class.java)
                    intent.putExtra("sc.stamp.appmaker.template.intent_code_reader_type", CodeReaderType.CHECKIN)
                    fragment.codeReaderLauncher.launch(intent)
                }
            }

            is DeepLink.Scan -> {
                val hasPermission = AppHelpers.checkAppOpPermission(fragment.requireContext(), Manifest.permission.CAMERA) == 0
                if (hasPermission) {
                    CodeReaderActivity.Launcher.start(fragment.requireActivity())
                } else {
                    // Scan instead asks for the camera permission; the fragment's
                    // permissionLauncher starts the reader only if the user grants it.
                    ActivityLauncherUtil.launchPermissionRequest(fragment.requireActivity(), fragment.permissionLauncher)
                }
            }

            null -> {
                // Logged as a warning with the raw URI; nothing is shown to the user.
                ErrorLogger.w("Unknown destination type: ${destination.uri}")
            }
        }
    }
}
