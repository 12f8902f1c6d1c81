/*
 * Builds the content of one lazy-list row for an order: the order summary drawn by
 * OrderScreen.showOrderSummary with 20dp padding, followed by a light gray divider. Because the
 * result is a LazyItemScope lambda, a caller can pass it straight to a lazy list's item block.
 */
package sc.stamp.appmaker.template.ui.order

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.unit.dp
import app.util.getAccentColor
import app.util.getAccentInActiveColor
import app.util.getPrimaryColor
import sc.stamp.appmaker.data.Order

fun orderSummaryItem(order: Order): @Composable LazyItemScope.() -> Unit = {
    OrderScreen.showOrderSummary(
        order,
        Modifier.padding(20.dp)
    )
    val context = LocalContext.current
    val isInspectionMode = LocalInspectionMode.current
    // Theme colors come from the app resources, with fixed values in inspection mode
    if (!isInspectionMode) {
        Color(getPrimaryColor(context))
    }
    if (isInspectionMode) {
        Color(0xFFF44336)
    } else {
        Color(getAccentColor(context))
    }
    if (isInspectionMode) {
        Color(0xFF333333)
    } else {
        Color(getAccentInActiveColor(context))
    }
    Divider(
        color = Color(0xFFE7E7E7),
        thickness = 0.dp
    )
}
