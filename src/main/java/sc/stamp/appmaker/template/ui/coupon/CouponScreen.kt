/*
 * Renders the coupon detail screen for a CouponDetailFragment by feeding its view model's UI state
 * into CouponUi.CouponContent. The content's callbacks become clipboard copies, snackbars and
 * navigation. Each new state from uiStateFlow recomposes the screen and restarts a LaunchedEffect
 * that passes the state and scaffold state to CouponStateCollector. Pull-to-refresh reopens the
 * current coupon through the view model. The ReloadingState drives both the refresh gesture and
 * its indicator. The discount flag and a 16sp typography are provided to all descendants through
 * composition locals.
 */
package sc.stamp.appmaker.template.ui.coupon

import android.content.ClipData
import android.net.Uri
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.unit.dp
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import jp.co.amiyakitei_group.amiyakitei.R
import kotlinx.coroutines.launch
import app.core2.ShopifyWebAction as ShopifyWebDirections
import app.core2.StoresEcWebAction as StoresWebDirections
import app.core2.WebAction as WebDirections
import app.coupon.ActionCouponToShops as ShopDirections
import state.LocalDiscountPointState as LocalPoint
import sc.stamp.appmaker.model.shopify.WebViewMode
import theme.AppTypography
import theme.LocalTypography
import androidx.compose.ui.unit.sp
import app.util.getClipboardManager as clipboardManager
import app.util.isShopifyUrl as isShopifyUri
import app.util.isStoresEcUrl as isStoresUri
import app.util.getPrimaryColor

@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun CouponScreen(fragment: CouponDetailFragment) {
    val viewModel = CouponDetailFragment.viewModelOf(fragment)
    // viewState is a snapshot of the flow's latest value, so every emission triggers recomposition
    // and a fresh read of it below.
    val viewState by viewModel.uiStateFlow.collectAsState()
    val scaffoldState = rememberScaffoldState()
    val scope = rememberCoroutineScope()

    // Keying on viewState cancels the running effect and starts a new one whenever the state
    // changes by equals. A state equal to the previous one does not rerun the collector.
    LaunchedEffect(key1 = viewState) {
        CouponStateCollector(
                fragment = fragment,
                scaffoldState = scaffoldState,
                state = viewState
        )
    }

    // Composables below this point that read LocalPoint get viewModel.discountEnabled, and those
    // that read LocalTypography get AppTypography built with 16.sp.
    CompositionLocalProvider(
            LocalPoint provides viewModel.discountEnabled,
            LocalTypography provides AppTypography(16.sp)
            ) {
        // The pull-refresh callback reopens the coupon only when the state carries a userCouponId.
        // When it is null, pulling does nothing.
        Scaffold(
                scaffoldState = scaffoldState,
                content = { paddingValues ->
                    val pullRefreshState = rememberPullRefreshState(
                            refreshing = viewState is CouponUi.CouponState.ReloadingState,
                            onRefresh = { viewState.userCouponId?.let { viewModel.openCoupon(it, viewState.userCoupon) } }
                    )
                    Box(
                            modifier = Modifier
                                    .pullRefresh(pullRefreshState)
                                    .padding(paddingValues)
                    ) {
                        // The callbacks are passed by position, so their order must match the
                        // parameter order of CouponUi.CouponContent.
                        CouponUi.CouponContent(
                                viewState,
                                viewModel::openCoupon,
                                CouponSelectHandler(viewModel),
                                { coupon ->
                                    val context = fragment.context
                                    // The fragment's context is null once it is detached. In that
                                    // case, or when no clipboard manager is returned, the code is
                                    // not copied and no snackbar appears.
                                    if (context != null) {
                                        val manager = context.clipboardManager()
                                        if (manager != null) {
                                            manager.setPrimaryClip(ClipData.newPlainText(null, coupon.code))
                                            // The click callback is not a suspend context, so the
                                            // snackbar is shown from the scope remembered with the
                                            // composition.
                                            scope.launch {
                                                scaffoldState.snackbarHostState.showSnackbar(
                                                        fragment.getString(R.string.message_coupon_code_copied),
                                                        duration = SnackbarDuration.Short
                                                )
                                            }
                                        }
                                    }
                                },
                                { coupon ->
                                    val shopifyShareableLink = coupon.shopifyShareableLink
                                    // Coupons without a shareable link ignore the tap and do not
                                    // navigate.
                                    if (shopifyShareableLink != null) {
                                        // The host checks run in order: Shopify first, then
                                        // Stores, then the generic web action. A link matched by
                                        // isShopifyUri therefore always opens in SHOPPING mode,
                                        // whatever the later checks would say.
                                        val uri = Uri.parse(shopifyShareableLink)
                                        // Pick the web view destination matching the link's host
                                        val directions: NavDirections = if (uri.isShopifyUri()) {
                                            ShopifyWebDirections(shopifyShareableLink, WebViewMode.SHOPPING, null, "ShopifyWEB")
                                        } else if (uri.isStoresUri()) {
                                            StoresWebDirections(shopifyShareableLink, "StoresWEB", null)
                                        } else {
                                            WebDirections(shopifyShareableLink, "WEB", null)
                                        }
                                        fragment.findNavController().navigate(directions)
                                    }
                                },
                                {
                                    // The shop list title comes from the title_shop string
                                    // resource at the moment of the tap.
                                    fragment.findNavController().navigate(
                                            ShopDirections(fragment.getString(R.string.title_shop))
                                    )
                                },
                                viewModel::useCoupon,
                                viewModel::setUiStateAsLoaded,
                                Modifier.fillMaxSize()
                        )
                        val context = LocalContext.current
                        val inspectionMode = LocalInspectionMode.current
                        // In preview or inspection mode the indicator uses a fixed color rather
                        // than getPrimaryColor(context).
                        val contentColor = if (inspectionMode) Color(0xFFF44336) else Color(getPrimaryColor(context))
                        // The indicator is declared after the content inside the Box, so it is
                        // drawn over it at the top center. Its refreshing flag uses the same
                        // ReloadingState check as the pull-refresh state above.
                        PullRefreshIndicator(
                                refreshing = viewState is CouponUi.CouponState.ReloadingState,
                                state = pullRefreshState,
                                modifier = Modifier.align(Alignment.TopCenter),
                                contentColor = contentColor
                        )
                    }
                }
        )
    }
}
