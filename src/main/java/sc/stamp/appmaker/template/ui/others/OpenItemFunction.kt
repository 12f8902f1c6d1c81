/*
 * Routes a tapped OtherItem to its destination, chosen first by item.type and then, for link-like
 * types, by the UriType of item.link. Most branches build a navigation action from the item name
 * and navigate with the fragment's NavController. The rest launch activities, custom tabs, PDF
 * viewers or email through the fragment's context. Login-gated types check
 * Appmaker.getAuthRepository().isLoggedIn() and hand the item to fragment.onLoginRequired when the
 * user is signed out. Branches using findNavController, requireContext or requireActivity throw if
 * the fragment is detached, while fragment.context?. branches then do nothing.
 */
package sc.stamp.appmaker.template.ui.others

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.navigation.fragment.findNavController
import app.codereader.CodeReaderType
import app.core2.Appmaker
import app.core2.MelteZoAction
import app.core2.OutsideWebAction
import app.core2.ShopifyWebAction
import app.core2.StoresEcWebAction
import app.core2.WebAction
import app.deeplink.DeepLinkParser
import app.others.ActionOthersToAccount
import app.others.ActionOthersToPrireLio
import app.others.ActionOthersToCouponHistory
import app.others.ActionOthersToCouponList
import app.others.ActionOthersToHome1
import app.others.ActionOthersToHome10
import app.others.ActionOthersToHome2
import app.others.ActionOthersToHome3
import app.others.ActionOthersToHome4
import app.others.ActionOthersToHome5
import app.others.ActionOthersToHome6
import app.others.ActionOthersToHome7
import app.others.ActionOthersToHome8
import app.others.ActionOthersToHome9
import app.others.ActionOthersToMessages
import app.others.ActionOthersToOrder
import app.others.ActionOthersToPointTransaction
import app.others.ActionOthersToPromoteCodeInput
import app.others.ActionOthersToShops
import app.others.ActionOthersToUserPromotion
import app.template.DeepLink.DeepLinkPath
import app.util.ActivityLauncherUtil
import app.util.isStampsHostUrl
import app.util.launchViewIntent
import app.util.openCustomTabUrl
import app.util.openExternalUrlString
import app.util.openPdfViewerUrl
import app.util.sendFeedbackEmail
import java.net.URISyntaxException
import jp.co.amiyakitei_group.amiyakitei.R
import logging.ErrorLogger
import sc.stamp.appmaker.data.OtherItem
import sc.stamp.appmaker.data.type.AppItemType
import sc.stamp.appmaker.model.UriType
import sc.stamp.appmaker.model.getUriType
import sc.stamp.appmaker.model.shopify.WebViewMode
import sc.stamp.appmaker.template.ui.codereader.CodeReaderActivity

/**
 * Holds the fragment rather than its context or controller, so every lookup (context, activity,
 * NavController, strings) happens at the moment of the click, not at construction.
 */
class OpenItemFunction(private val fragment: OthersFragment) : (OtherItem) -> Unit {
    
    override fun invoke(item: OtherItem) {
        // Used as a statement: a branch that cannot act, such as one with no context or an
        // unparsable intent, returns without showing anything to the user.
        when (item.type) {
            // HOME_1 through HOME_10 differ only in the generated action class. Each passes
            // item.name as both of that action's arguments.
            AppItemType.HOME_1 -> {
                val tabName = item.name
                val action = ActionOthersToHome1(tabName, tabName)
                fragment.findNavController().navigate(action)
            }

            AppItemType.HOME_2 -> {
                val tabName = item.name
                val action = ActionOthersToHome2(tabName, tabName)
                fragment.findNavController().navigate(action)
            }

            AppItemType.HOME_3 -> {
                val tabName = item.name
                val action = ActionOthersToHome3(tabName, tabName)
                fragment.findNavController().navigate(action)
            }

            AppItemType.HOME_4 -> {
                val tabName = item.name
                val action = ActionOthersToHome4(tabName, tabName)
                fragment.findNavController().navigate(action)
            }

            AppItemType.HOME_5 -> {
                val tabName = item.name
                val action = ActionOthersToHome5(tabName, tabName)
                fragment.findNavController().navigate(action)
            }

            AppItemType.HOME_6 -> {
                val tabName = item.name
                val action = ActionOthersToHome6(tabName, tabName)
                fragment.findNavController().navigate(action)
            }

            AppItemType.HOME_7 -> {
                val tabName = item.name
                val action = ActionOthersToHome7(tabName, tabName)
                fragment.findNavController().navigate(action)
            }

            AppItemType.HOME_8 -> {
                val tabName = item.name
                val action = ActionOthersToHome8(tabName, tabName)
                fragment.findNavController().navigate(action)
            }

            AppItemType.HOME_9 -> {
                val tabName = item.name
                val action = ActionOthersToHome9(tabName, tabName)
                fragment.findNavController().navigate(action)
            }

            AppItemType.HOME_10 -> {
                val tabName = item.name
                val action = ActionOthersToHome10(tabName, tabName)
                fragment.findNavController().navigate(action)
            }

            // Unlike most destinations, the title comes from a string resource rather than the
            // item name, and the action takes a single argument.
            AppItemType.PROMOTION_CODE_INPUT -> {
                val tabName = fragment.getString(R.string.title_promo_code_input)
                val action = ActionOthersToPromoteCodeInput(tabName)
                fragment.findNavController().navigate(action)
            }

            // Camera permission is checked first, and the code reader starts only when permission
            // is already granted.
            AppItemType.PHYSICAL_CARD_LOAD -> {
                if (ContextCompat.checkSelfPermission(
                        fragment.requireContext(),
                        Manifest.permission.CAMERA
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    CodeReaderActivity.Launcher.start(fragment.requireActivity())
                } else {
                    // Without permission, a request goes through fragment.launcher. This branch
                    // never starts the reader itself afterwards.
                    ActivityLauncherUtil.launchPermissionRequest(fragment.requireActivity(), fragment.launcher)
                }
            }

            AppItemType.ACCOUNT -> {
                val tabName = fragment.getString(R.string.title_account)
                val action = ActionOthersToAccount(tabName)
                fragment.findNavController().navigate(action)
            }

            // Opens a component screen identified by the app's shopCardId and a screenId derived
            // from item.link, with item.name as title.
            AppItemType.COMPONENT_SCREEN -> {
                // screenId is the last path segment when DeepLinkParser returns a DeepLinkPath.
                // For example, a uri path of /a/b yields b. A null link, any other parse result or
                // a path with no segments gives null.
                val action = MelteZoAction(
                    shopCardId = Appmaker.getTemplateAppMetaRepository().shopCardId,
                    screenId = (item.link?.let { DeepLinkParser.parse(it) } as? DeepLinkPath)
                        ?.let { it.uri.pathSegments.lastOrNull() },
                    title = item.name
                )
                fragment.findNavController().navigate(action)
            }

            // Login-gated shape, repeated below for orders, messages, point transactions, coupons
            // and user promotion: signed-in users navigate, and signed-out users go to
            // onLoginRequired with the same item so it can be retried.
            AppItemType.BARCODE_CARD -> if (Appmaker.getAuthRepository().isLoggedIn()) {
                val tabName = item.name
                val action = ActionOthersToPrireLio(tabName, tabName)
                fragment.findNavController().navigate(action)
            } else {
                fragment.onLoginRequired(item)
            }

            // ORDER_HISTORY and ORDER share one destination.
            AppItemType.ORDER_HISTORY, AppItemType.ORDER -> if (Appmaker.getAuthRepository().isLoggedIn()) {
                val tabName = item.name
                val action = ActionOthersToOrder(tabName, tabName)
                fragment.findNavController().navigate(action)
            } else {
                fragment.onLoginRequired(item)
            }

            // MESSAGE and MESSAGES both open the messages destination.
            AppItemType.MESSAGE, AppItemType.MESSAGES -> if (Appmaker.getAuthRepository().isLoggedIn()) {
                val tabName = item.name
                val action = ActionOthersToMessages(tabName, tabName)
                fragment.findNavController().navigate(action)
            } else {
                fragment.onLoginRequired(item)
            }

            // Shop screens need no login, and SHOP_PAGER opens the same list as SHOP.
            AppItemType.SHOP, AppItemType.SHOP_PAGER -> {
                val tabName = item.name
                val action = ActionOthersToShops(tabName, tabName)
                fragment.findNavController().navigate(action)
            }

            // Passes item.name, not item.link, to sendFeedbackEmail. Nothing happens if the
            // fragment has no context.
            AppItemType.EMAIL -> fragment.context?.sendFeedbackEmail(item.name)

            // CHECKIN_HISTORY is routed to the point transaction screen, the same as
            // POINT_TRANSACTION.
            AppItemType.CHECKIN_HISTORY, AppItemType.POINT_TRANSACTION -> if (Appmaker.getAuthRepository().isLoggedIn()) {
                val tabName = item.name
                val action = ActionOthersToPointTransaction(tabName, tabName)
                fragment.findNavController().navigate(action)
            } else {
                fragment.onLoginRequired(item)
            }

            // COUPON and COUPON_LIST open the coupon list. COUPON_HISTORY has its own destination
            // below.
            AppItemType.COUPON, AppItemType.COUPON_LIST -> if (Appmaker.getAuthRepository().isLoggedIn()) {
                val tabName = item.name
                val action = ActionOthersToCouponList(tabName, tabName)
                fragment.findNavController().navigate(action)
            } else {
                fragment.onLoginRequired(item)
            }

            AppItemType.COUPON_HISTORY -> if (Appmaker.getAuthRepository().isLoggedIn()) {
                val tabName = item.name
                val action = ActionOthersToCouponHistory(tabName, tabName)
                fragment.findNavController().navigate(action)
            } else {
                fragment.onLoginRequired(item)
            }

            // REFERRAL and USER_PROMOTION both open the user promotion screen, but only when
            // signed in.
            AppItemType.REFERRAL, AppItemType.USER_PROMOTION -> {
                if (Appmaker.getAuthRepository().isLoggedIn()) {
                    val tabName = item.name
                    val action = ActionOthersToUserPromotion(tabName, tabName)
                    fragment.findNavController().navigate(action)
                } else {
                    fragment.onLoginRequired(item)
                }
            }

            // All link-like types share one path. The destination depends on how the link is
            // classified, not on which of these types the item has.
            AppItemType.WEB, AppItemType.OTHER, AppItemType.CARD, AppItemType.SHORTCUT,
            AppItemType.LINK, AppItemType.WEB_VIEW, AppItemType.EXTERNAL_BROWSER, AppItemType.EC_SITE -> {
                // item.link is parsed once, and getUriType classifies the resulting Uri. The
                // INTENT_SCHEME and CUSTOM_SCHEME branches reuse this Uri, while the others pass
                // the raw item.link string on.
                val uri = Uri.parse(item.link)
                when (uri.getUriType()) {
                    // These links need login only when isStampsHostUrl() is true. Otherwise they
                    // open in WebAction with no login check.
                    UriType.STAMPS -> {
                        if (uri.isStampsHostUrl()) {
                            if (Appmaker.getAuthRepository().isLoggedIn()) {
                                val tabName = item.name
                                val url = item.link
                                val action = WebAction(url, tabName, tabName)
                                fragment.findNavController().navigate(action)
                            } else {
                                fragment.onLoginRequired(item)
                            }
                        } else {
                            // Same WebAction as the signed-in case above, with item.name as both
                            // title arguments.
                            val tabName = item.name
                            val url = item.link
                            val action = WebAction(url, tabName, tabName)
                            fragment.findNavController().navigate(action)
                        }
                    }

                    // This type opens in WebViewMode.SHOPPING, passing null as the action's third
                    // argument and item.name as its last.
                    UriType.SHOPIFY -> {
                        val tabName = item.name
                        val url = item.link
                        val mode = WebViewMode.SHOPPING
                        val action = ShopifyWebAction(url, mode, null, tabName)
                        fragment.findNavController().navigate(action)
                    }

                    // This type opens the link in its own web destination, with item.name as both
                    // title arguments.
                    UriType.BRARIZO -> {
                        val tabName = item.name
                        val url = item.link
                        val action = StoresEcWebAction(url, tabName, tabName)
                        fragment.findNavController().navigate(action)
                    }

                    // Hands the link and item name to openExternalUrlString. With no context,
                    // nothing is opened.
                    UriType.OPENABLE_OUTSIDE_BROWSER ->
                        fragment.context?.openExternalUrlString(item.link, item.name)

                    // OPENABLE_INSIDE_BROWSER and plain HTTP links are handled identically,
                    // through openCustomTabUrl.
                    UriType.OPENABLE_INSIDE_BROWSER ->
                        fragment.context?.openCustomTabUrl(item.link, item.name)

                    UriType.HTTP -> fragment.context?.openCustomTabUrl(item.link, item.name)

                    // PDF links go to openPdfViewerUrl instead of any web view destination.
                    UriType.PDF -> {
                        fragment.context?.openPdfViewerUrl(item.link, item.name)
                    }

                    // Turns an intent: URI into an Intent and starts it only when the intent names
                    // a package other than this app's own.
                    UriType.INTENT_SCHEME -> {
                        fragment.context?.let { c ->
                            val intent = try {
                                // URI_INTENT_SCHEME makes parseUri read the intent: syntax,
                                // including its package. A malformed URI is logged, and return@let
                                // ends the branch.
                                Intent.parseUri(uri.toString(), Intent.URI_INTENT_SCHEME)
                            } catch (e: URISyntaxException) {
                                ErrorLogger.e(e)
                                return@let
                            }
                            // An intent without a package, or one that targets this app's own
                            // packageName, is dropped without being started.
                            intent.`package`?.let { pack ->
                                if (c.packageName != pack) {
                                    try {
                                        c.startActivity(intent)
                                    } catch (e: ActivityNotFoundException) {
                                        c.launchViewIntent("market://details?id=$pack".toUri())
                                    }
                                }
                            }
                        }
                    }

                    // Other custom schemes are sent to ACTION_VIEW unchanged.
                    UriType.CUSTOM_SCHEME -> {
                        fragment.context?.let { c ->
                            try {
                                c.startActivity(Intent(Intent.ACTION_VIEW, uri.toString().toUri()))
                            } catch (e: ActivityNotFoundException) {
                                // A missing handler is only logged, with no store fallback, unlike
                                // the intent-scheme branch.
                                ErrorLogger.e(e)
                            }
                        }
                    }

                    // Links whose type is not recognised fall back to the OutsideWebAction
                    // destination, with item.name as both title arguments.
                    UriType.UNKNOWN -> {
                        val tabName = item.name
                        val url = item.link
                        val action = OutsideWebAction(url, tabName, tabName)
                        fragment.findNavController().navigate(action)
                    }
                }
            }
        }
    }
}
