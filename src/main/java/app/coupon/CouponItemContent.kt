/*
 * Renders one coupon row from the paged list: a 30.dp spacer, then a padded coupon card. Tapping
 * the card passes that row's coupon to onClick.
 */
package app.coupon

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import sc.stamp.appmaker.data.UserCoupon

@Composable
internal fun CouponItemContent(
    couponItems: LazyPagingItems<UserCoupon>,
    onClick: (UserCoupon) -> Unit,
    index: Int
) {
    // A null item is a placeholder that is not loaded yet, so nothing is drawn for it, not even
    // the spacer. Reading by index also tells Paging this position was accessed, which can start
    // loading further pages.
    val coupon = couponItems[index] ?: return

    Spacer(modifier = Modifier.height(30.dp))

    CouponScreen.couponItem(
        modifier = Modifier
            .padding(horizontal = 20.dp)
            .clickable(onClick = CouponClickAction(onClick, coupon)),
        userCoupon = coupon
    )
}
