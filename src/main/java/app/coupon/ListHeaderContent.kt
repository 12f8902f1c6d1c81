/*
 * Shows retry content for the coupon paging items, used as the list footer after an append error.
 */
package app.coupon

import androidx.compose.runtime.Composable
import androidx.paging.compose.LazyPagingItems
import app.dialogs.ContentScope
import app.dialogs.RetryScreen
import sc.stamp.appmaker.data.UserCoupon

@Composable
internal fun ListHeaderContent(couponItems: LazyPagingItems<UserCoupon>) {
    ContentScope.RetryScreen(couponItems)
}
