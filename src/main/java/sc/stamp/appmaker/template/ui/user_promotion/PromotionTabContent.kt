/*
 * Shows the first string of a coupon pair as a text line inside the caller's column.
 */
package sc.stamp.appmaker.template.ui.user_promotion

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import sc.stamp.appmaker.model.UserPromotionCoupon

@Composable
fun ColumnScope.PromotionTabContent(coupons: Pair<String, UserPromotionCoupon>) {
    Text(text = coupons.first)    // Render promotion tab
}
