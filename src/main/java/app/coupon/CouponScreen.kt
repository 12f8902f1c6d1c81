/*
 * Draws the coupon screen from a paged coupon source. couponListWithRefresh reads the refresh
 * state and the item count, then shows a spinner, an empty message, an error screen or the lazy
 * list. The list is built by CouponListBuilder, whose rows call couponItem and report taps through
 * onClickCoupon.
 */
package app.coupon

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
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
import coil.compose.AsyncImage
import theme.AppTheme
import theme.appColors
import app.dialogs.ContentScope
import app.dialogs.ErrorScreen
import app.dialogs.ProgressIndicator
import app.common.AppHelpers
import app.support.rememberPainter as placeholderPainter
import sc.stamp.appmaker.data.UserCoupon
import theme.AppTypography as AppmakerTypography
import theme.LocalTypography as LocalAppmakerTypography
import app.util.formatDate
import app.util.getPrimaryColor as primaryColor
import app.util.getAccentColor as secondaryColor
import app.util.getAccentInActiveColor as tertiaryColor
import jp.co.amiyakitei_group.amiyakitei.R

object CouponScreen {

    @Composable
    fun noCouponsMessage(modifier: Modifier = Modifier) {
        // Holds the outer box's measured height in pixels. It starts at 0, so the inner box has
        // zero height until the first size change arrives.
        val containerHeight = remember { mutableStateOf(0) }

        // The vertical scroll gives children an unbounded height. For that reason the inner box
        // cannot fill this box directly and copies its measured height instead.
        Box(
            modifier = modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .onSizeChanged(remember { HeightChangeHandler(containerHeight) })
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(with(LocalDensity.current) { containerHeight.value.toDp() }),
                contentAlignment = Alignment.Center
            ) {
                val message = stringResource(R.string.message_no_user_coupons)
                val inInspectionMode = LocalInspectionMode.current
                // Preview rendering builds its own typography with a 16.sp argument instead of
                // reading the composition local.
                val typography = if (inInspectionMode) AppmakerTypography(16.sp) else LocalAppmakerTypography.current
                val context = LocalContext.current

                // The resource-backed palette colors are resolved too; only the fixed text color is used here
                if (!inInspectionMode) {
                    primaryColor(context)
                    secondaryColor(context)
                    tertiaryColor(context)
                }

                Text(
                    text = message,
                    textAlign = TextAlign.Center,
                    style = typography.level1.copy(color = Color(0xFF333333))
                )
            }
        }
    }

    @Composable
    fun couponItem(userCoupon: UserCoupon, modifier: Modifier = Modifier) {

        Column(modifier = modifier) {
            val imageUrl = userCoupon.imageUrl
            // The placeholder painter is built from a function that returns null.
            val painter = placeholderPainter(NullResultFunction)
            AsyncImage(
                model = imageUrl,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(335f / 207f)
                    .clip(RoundedCornerShape(5)),
                placeholder = painter
            )

            Spacer(modifier = Modifier.height(10.dp))

            Text(
                text = userCoupon.title,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = AppTheme.typography.level1,
            )
            // A missing expiry date falls back to the localized no-expiration label. Either value
            // is then inserted into the expiry format string below.
            val expiration = userCoupon.expiredAt?.let { date ->
                formatDate("yyyy/MM/dd", date)
            } ?: stringResource(R.string.label_coupon_no_expiration)

            Text(
                text = stringResource(R.string.format_coupon_expired_at, expiration),
                style = AppTheme.typography.level2.copy(color = appColors().secondaryText),
            )
        }
    }

    @Composable fun couponList(
        items: LazyPagingItems<UserCoupon>,
        onClickCoupon: (UserCoupon) -> Unit,
        modifier: Modifier = Modifier,
    ) {
        LazyColumn(
            modifier = modifier,
            content = CouponListBuilder(items, onClickCoupon)
        )
    }

    /**
     * A refresh that is loading or finished shows the list when there is at least one item. With
     * no items, a loading refresh shows a progress indicator and a finished one shows the empty
     * message. A refresh error shows the error screen, whose retry calls onRequestRefresh.
     */
    @Composable
    fun couponListWithRefresh(items: LazyPagingItems<UserCoupon>, onClickCoupon: (UserCoupon) -> Unit, onRequestRefresh: () -> Unit, modifier: Modifier = Modifier) {
        val hasCoupons = items.itemCount != 0

        when (val refreshState = items.loadState.refresh) {
            LoadState.Loading -> {
                // Keeping the list during a reload means existing coupons are not replaced by a
                // spinner.
                if (hasCoupons)
                    couponList(items, onClickCoupon, modifier)
                else
                    ContentScope.ProgressIndicator(modifier = modifier)
            }

            is LoadState.NotLoading -> {
                if (hasCoupons)
                    couponList(items, onClickCoupon, modifier)
                else noCouponsMessage(modifier)
            }

            is LoadState.Error -> {
                val error = refreshState.error

                ErrorScreen.Root(
                    modifier = modifier,
                    isLoading = AppHelpers.isAuthError(error),
                    errorMessage = AppHelpers.getErrorMessage(LocalContext.current, error),
                    onRequestRefresh = onRequestRefresh
                )
            }
        }
    }
}
