/*
 * Renders one row of a paged order list at a lazy-list index. It reads the order through
 * LazyPagingItems, and that read can also trigger loading of further pages. A present order gets a
 * clickable row with 20 dp padding that calls onClick with that order. A zero-thickness light gray
 * divider follows the row.
 */
package app.order

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.paging.compose.LazyPagingItems
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.unit.dp
import app.util.getAccentColor
import app.util.getAccentInActiveColor
import app.util.getPrimaryColor
import sc.stamp.appmaker.data.Order

class OrderListItemsLambda(private val pagingItems: LazyPagingItems<Order>, private val onClick: (Order) -> Unit) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val item = pagingItems[index]
        // A null entry, such as a placeholder not yet loaded, draws neither row nor divider. The
        // slot stays empty until the data arrives and the row recomposes.
        if (item != null) {
            // Because clickable comes before padding, the 20 dp padding lies inside the touch
            // area.
            OrderListScreen.OrderItem(item, Modifier.clickable(
          onClick = { onClick(item) }).padding(20.dp))
            val context = LocalContext.current
            // True in tooling previews; there it selects fixed color literals over the
            // context-based theme lookups below.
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
            Divider(Modifier, dividerColor, 0.dp)
        }
    }
}
