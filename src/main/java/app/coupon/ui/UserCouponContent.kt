/*
 * Shows a user's coupon history from Paging 3 data in Jetpack Compose, choosing what to draw from
 * the paging load states. CouponListScreen looks at the refresh state and item count, then picks a
 * themed background, EmptyMessage, CouponList or a full error screen. CouponList shows one
 * CouponItem per loaded coupon and adds a footer driven by the append state. CouponItem picks a
 * date and a status text from the coupon's used, revoked and expired flags, checked in that order.
 */
package app.coupon.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.itemContentType
import androidx.paging.compose.itemKey
import app.common.AppHelpers
import app.dialogs.ContentScope
import app.dialogs.ErrorScreen
import app.dialogs.ThemedBackground
import theme.appColors
import theme.appTypography as appTextStyles
import theme.AppTypography
import app.theme.AppmakerCompositionLocals
import app.util.formatDate
import jp.co.amiyakitei_group.amiyakitei.R
import sc.stamp.appmaker.data.UserCoupon

object UserCouponContent {
    
    @Composable
    fun EmptyMessage(
        modifier: Modifier = Modifier
    ) {
        // Starts at 0 and is set once the outer Box reports its size, so the first frame lays the
        // message out with zero height and the next recomposition uses the measured pixel height.
        var containerHeight by remember { mutableStateOf(0) }
        // The scroll state keeps the empty view scrollable even though its content is exactly one
        // container tall.
        val scrollState = rememberScrollState()
        Box(
            modifier = modifier
                .fillMaxSize()
                .verticalScroll(scrollState)
                .onSizeChanged {
                    containerHeight = it.height
                }
        ) {
            // The message box takes the measured container height so the text stays centred while scrollable
            Box(
                contentAlignment = Alignment.Center,
                modifier = Modifier
                    .fillMaxWidth(1.0f)
                    .height(with(LocalDensity.current) { containerHeight.toDp() })
            ) {
                val message = stringResource(R.string.message_no_user_coupon_histories)
                // In inspection mode a locally built AppTypography with a 16.sp base is used;
                // otherwise the value comes from the composition local.
                val typography = if (LocalInspectionMode.current) {
                    AppTypography(16.sp)
                } else {
                    AppmakerCompositionLocals.LocalAppTypography.current
                }
                Text(
                    text = message,
                    textAlign = TextAlign.Center,
                    style = typography.body.copy(color = Color(0xFF333333))
                )
            }
        }
    }
    
    @Composable
    fun CouponItem(
        userCoupon: UserCoupon,
        modifier: Modifier = Modifier
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = modifier
        ) {
            // The weight makes the text column take all width the status label leaves, so a long
            // title wraps or ellipsises instead of pushing the label off the row.
            Column(
                modifier = Modifier.weight(1f)
            ) {
                // The date follows the same priority as the status label below, used, then
                // revoked, then expired. For example, a coupon that is both used and expired shows
                // usedAt, and an active coupon gets null.
                val usedDate = if (userCoupon.isUsed) {
                    userCoupon.usedAt
                } else if (userCoupon.isRevoked) {
                    userCoupon.revokedAt
                } else if (userCoupon.isExpired) {
                    userCoupon.expiredAt
                } else null
                // The elvis applies to the whole if-expression, so when no state date exists the
                // label becomes "-".
                val usedDateLabel: String = if (usedDate != null) {
                    formatDate("yyyy/MM/dd HH:mm", usedDate)
                } else {
                    null
                } ?: "-"
                Text(
                    text = userCoupon.title,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                    style = appTextStyles().title.copy(color = appColors().primaryText)
                )
                
                Spacer(
                    modifier = Modifier.height(20.dp)
                )
                Text(
                    text = usedDateLabel,
                    style = appTextStyles().caption.copy(color = appColors().secondaryText)
                )
            }
            
            // Stays null for a coupon with none of the three flags set. The let block below then
            // adds neither the spacer nor a label.
            var statusLabel: String? = null;
            if (userCoupon.isUsed) {
                statusLabel = stringResource(R.string.message_user_coupon_used)
            } else if (userCoupon.isRevoked) {
                statusLabel = stringResource(R.string.message_user_coupon_revoked)
            } else if (userCoupon.isExpired) {
                statusLabel = stringResource(R.string.message_user_coupon_expired)
            }
            
            statusLabel?.let {
                Spacer(
                    modifier = Modifier.height(20.dp)
                )
                
                val labelStyle = appTextStyles().label
                // Used coupons are shown in the primary text colour, all other states in the secondary one
                val statusStyle = if (userCoupon.isUsed) {
                    labelStyle.copy(color = appColors().primaryText)
                } else {
                    labelStyle.copy(color = appColors().secondaryText)
                }
                
                Text(
                    text = it,
                    style = statusStyle
                )
            }
        }
    }
    
    @Composable
    fun CouponList(
        items: LazyPagingItems<UserCoupon>,
        modifier: Modifier = Modifier
    ) {
        LazyColumn(
            modifier = modifier
        ) {
            // itemKey and itemContentType take their values from the paging items, which lets the
            // LazyColumn keep item state across page loads and reuse compositions.
            items(
                count = items.itemCount,
                key = items.itemKey(),
                contentType = items.itemContentType()
            ) { index ->
                val userCoupon = items[index]
                // A null entry is a placeholder for data that has not loaded yet and draws
                // nothing.
                if (userCoupon != null) {
                    CouponItem(
                        userCoupon,
                        modifier = Modifier
                            .fillMaxWidth(1.0f)
                            .padding(
                                horizontal = 20.dp,
                                vertical = 10.dp
                            )
                    )
                }
            }
            
            // Footer depending on the state of loading the next page
            val appendState = items.loadState.append
            // Each footer branch adds at most one extra item after the coupons, matching the
            // append state: a spinner while the next page loads, spacing when idle, or an inline
            // error.
            if (appendState == LoadState.Loading) {
                item {
                    Box(
                        contentAlignment = Alignment.Center,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(20.dp)
                    ) {
                        CircularProgressIndicator()
                    }
                }
            } else if (appendState is LoadState.NotLoading) {
                item {
                    Spacer(
                        modifier = Modifier.height(20.dp)
                    )
                }
            } else if (appendState is LoadState.Error) {
                item {
                    val error = (items.loadState.append as? LoadState.Error)?.error
                    if (error != null) {
                        val context = LocalContext.current
                        // The auth-error check is passed as isLoading, and the retry callback
                        // calls items.retry(), which re-runs the failed load.
                        ErrorScreen.Root(
                            modifier = Modifier.fillMaxWidth(),
                            isLoading = AppHelpers.isAuthError(error),
                            errorMessage = AppHelpers.getErrorMessage(context, error),
                            onRequestRefresh = { items.retry() }
                        )
                    }
                }
            }
        }
    }
    
    @Composable
    fun CouponListScreen(
        items: LazyPagingItems<UserCoupon>,
        onRequestRefresh: () -> Unit,
        modifier: Modifier = Modifier
    ) {
        
        // The context is needed only to turn a refresh error into a message string.
        val context = LocalContext.current
        val itemCount = items.itemCount
        // Only the refresh state is checked here; the state for loading more pages is handled
        // inside CouponList's footer.
        val loadState = items.loadState.refresh
        
        // While refreshing with nothing cached, only the themed background is drawn. If items are
        // already present, the list stays visible so a reload does not blank the screen.
        if (loadState == LoadState.Loading) {
            if (itemCount == 0) {
                ContentScope.ThemedBackground(modifier)
            } else {
                CouponList(
                    items,
                    modifier = modifier
                )
            }
        } else if (loadState is LoadState.NotLoading) {
            // An empty list counts as empty only once refresh has finished with NotLoading, so
            // EmptyMessage never flashes during the first load.
            if (itemCount == 0) {
                EmptyMessage(
                    modifier
                )
            } else {
                CouponList(
                    items,
                    modifier = modifier
                )
            }
        } else if (loadState is LoadState.Error) {
            // A refresh error replaces the whole screen, even when items were loaded before.
            val errorMessage =
                AppHelpers.getErrorMessage(context, loadState.error)
            val isAuthError = AppHelpers.isAuthError(loadState.error)
            // Retrying here calls the caller's onRequestRefresh, not items.retry() as the inline
            // footer error does.
            ErrorScreen.Root(
                modifier = modifier,
                isLoading = isAuthError,
                errorMessage = errorMessage,
                onRequestRefresh = onRequestRefresh
            )
        }
    }
    
}
