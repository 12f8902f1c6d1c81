/*
 * Holds two lazy-list item bodies. The first shows the order screen's details title followed by a
 * zero-thickness divider in a fixed light gray. The second is a fixed 100 dp spacer.
 */
package app.order

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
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

object OrderComposables {
    /**
     * Reads LocalContext and LocalInspectionMode on each composition. In inspection mode, which is
     * true in tooling previews, the context-based theme lookups are replaced by fixed color
     * literals.
     */
    val ItemHeaderComposable: @Composable LazyItemScope.() -> kotlin.Unit = {
        sc.stamp.appmaker.template.ui.order.OrderScreen.showDetailsTitle()
        val context = LocalContext.current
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
            // The theme lookup runs through the context only outside inspection mode, so previews
            // never call it.
            Color(getPrimaryColor(context))
        }
        if (inspectionMode) Color(0xFFF44336) else Color(getAccentColor(context))
        if (inspectionMode) Color(0xFF333333) else Color(getAccentInActiveColor(context))
        Divider(Modifier, dividerColor, 0.dp)
    }

    /**
     * A constant 100 dp vertical gap that does not depend on any list content.
     */
    val LoadingSpacerComposable: @Composable LazyItemScope.() -> kotlin.Unit = {
        Spacer(Modifier.height(100.dp))
    }
}
