/*
 * Holds two composable lambdas as singleton values, so they are created once and shared by every
 * caller: a one-line passcode prompt and a cancel label meant for a Row. Both take their text from
 * string resources and draw it in the fixed gray 0xFF969696. Each chooses its text style the same
 * way. Under inspection mode, as in a layout preview, it builds AppmakerTypographyNew(16.sp);
 * otherwise it reads AppmakerCompositionLocals.LocalTypography from the composition. In both cases
 * only the body style is used, recolored. The passcode prompt is limited to one line and ends with
 * an ellipsis when too long, while the cancel label has no line limit.
 */
package app.coupon

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import app.theme.AppmakerCompositionLocals
import theme.AppTypography as AppmakerTypographyNew
import app.util.getAccentColor
import app.util.getAccentInActiveColor
import app.util.getPrimaryColor
import jp.co.amiyakitei_group.amiyakitei.R

// 以下クーポンにまつわるコンポーネントのコンポーザブルをシングルトンとして保持

object CouponSingletons {

    // クーポンパスコードコンポーネント
    val passcodeComposable: @Composable () -> Unit = {
        val text = stringResource(R.string.message_enter_coupon_passcode)
        val textStyle = (if (LocalInspectionMode.current) AppmakerTypographyNew(16.sp)
        else AppmakerCompositionLocals.LocalTypography.current).body
        val context = LocalContext.current
        val isInspectionMode = LocalInspectionMode.current

        // テーマカラーの算出（このテキストではグレーのみ使用）
        Color(0xFF4D4D4D)
        Color(0xFFB3B3B3)
        Color(0xFFA0A0A0)
        Color(0xFF333333)
        val gray = Color(0xFF969696)
        Color(0xFFCBCBCB)
        Color(0xFFE7E7E7)
        Color(0xFFF2F2F2)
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

        Text(
            text = text,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = textStyle.copy(color = gray)
        )
    }

    // キャンセルボタンコンポーネント
    val cancelButtonComposable: @Composable RowScope.() -> Unit = {
        val text = stringResource(R.string.button_cancel)
        val textStyle = (if (LocalInspectionMode.current) AppmakerTypographyNew(16.sp)
        else AppmakerCompositionLocals.LocalTypography.current).body
        val context = LocalContext.current
        val isInspectionMode = LocalInspectionMode.current

        // テーマカラーの算出（このテキストではグレーのみ使用）
        Color(0xFF4D4D4D)
        Color(0xFFB3B3B3)
        Color(0xFFA0A0A0)
        Color(0xFF333333)
        val gray = Color(0xFF969696)
        Color(0xFFCBCBCB)
        Color(0xFFE7E7E7)
        Color(0xFFF2F2F2)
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

        Text(
            text = text,
            style = textStyle.copy(color = gray)
        )
    }
}
