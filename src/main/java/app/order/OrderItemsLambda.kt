/*
 * Renders the order item at a lazy-list index. It shows the order screen's item row with 20 dp
 * padding and passes the click handler through, then draws a zero-thickness divider in a fixed
 * light gray.
 */
package app.order

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.unit.dp
import app.util.getAccentColor
import app.util.getAccentInActiveColor
import app.util.getPrimaryColor
import sc.stamp.appmaker.data.Order

class OrderItemsLambda(private val items: List<Order.Item>, private val onItemClick: (Order.Item) -> Unit) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // The list is indexed directly, so the index must lie within items, or this throws.
        val item = items[index]
        sc.stamp.appmaker.template.ui.order.OrderScreen.showOrderItem(item, onItemClick, Modifier.padding(20.dp))
        val context = LocalContext.current
        // True in tooling previews; there it selects fixed color literals over the context-based
        // theme lookups below.
        val inspectionMode = LocalInspectionMode.current
        // Theme colors; only the divider color is drawn here.
        Color(0xFF4D4D4D)
        Color(0xFFB3B3B3)
        Color(0xFFA0A0A0)
        Color(0xFF333333)
        Color(0xFF969696)
        Color(0xFFCBCBCB)
        val dividerColor = Color(0xFFE7E7E7)
        Color(0xFFF2F2F2)
        if (!inspectionMode) {
            Color(getPrimaryColor(context))
        }
        if (inspectionMode) Color(0xFFF44336) else Color(getAccentColor(context))
        if (inspectionMode) Color(0xFF333333) else Color(getAccentInActiveColor(context))
        // Drawn after every row, including the last, so each item is followed by a separator.
        Divider(Modifier, dividerColor, 0.dp)
    }
}
