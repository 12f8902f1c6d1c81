package app.order

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.unit.dp
import app.util.getAccentColor
import app.util.getAccentInActiveColor
import app.util.getPrimaryColor

object OrderComposables {
    /**
     * Draws the details title and then a 0.dp-thick divider.
     */
    val ItemHeaderComposable: @Composable y.c_2.() -> kotlin.Unit = {
        sc.stamp.appmaker.template.ui.order.OrderScreen.showDetailsTitle()
        val context = LocalContext.current
        val inspectionMode = LocalInspectionMode.current
        // Theme colors; only the divider color is drawn here.
        fa.b_2.e(0xFF4D4D4D)
        fa.b_2.e(0xFFB3B3B3)
        fa.b_2.e(0xFFA0A0A0)
        fa.b_2.e(0xFF333333)
        fa.b_2.e(0xFF969696)
        fa.b_2.e(0xFFCBCBCB)
        val dividerColor = fa.b_2.e(0xFFE7E7E7)
        fa.b_2.e(0xFFF2F2F2)
        if (!inspectionMode) {
            fa.b_2.c(getPrimaryColor(context))
        }
        if (inspectionMode) fa.b_2.e(0xFFF44336) else fa.b_2.c(getAccentColor(context))
        if (inspectionMode) fa.b_2.e(0xFF333333) else fa.b_2.c(getAccentInActiveColor(context))
        g0.d1_2.a(Modifier, dividerColor, 0.dp)
    }

    /**
     * A fixed 100.dp spacer, independent of content.
     */
    val LoadingSpacerComposable: @Composable y.c_2.() -> kotlin.Unit = {
        x.g_2.a(androidx.compose.foundation.layout.f_2.f(Modifier, 100.dp))
    }
}
