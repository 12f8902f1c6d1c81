/*
 * Supplies the app's Compose theme. The AppTheme function sets MaterialTheme primary and secondary
 * from the Android theme's primary and accent colours, or a fixed red in preview. It then provides
 * a new AppTypography and AppColors through composition locals. The AppTheme object and the
 * appColors and appTypography functions read those locals back, so outside a provider they return
 * the defaults. The same name AppTheme works as a call with content or as an object holding
 * typography and colors.
 */
package theme

import androidx.compose.material.MaterialTheme
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.em
import app.util.getAccentColor
import app.util.getPrimaryColor

/**
 * アプリの文字色・線の色。テーマ属性から読む色 (colorPrimary, colorAccent) は [AppTheme] の MaterialTheme にあります。
 */
@Immutable
class AppColors(
    val text: Color = Color(0xFF333333),
    val subText: Color = Color(0xFF969696),
    val hint: Color = Color(0xFFB3B3B3),
    val border: Color = Color(0xFFCBCBCB),
    val divider: Color = Color(0xFFE7E7E7),
    val background: Color = Color(0xFFF2F2F2),
) {
    /**
     * These are aliases only. primaryText and textPrimary both return text, and secondaryText and
     * textSecondary both return subText, so screens using either naming scheme get the same two
     * colours.
     */
    val primaryText get() = text
    val secondaryText get() = subText
    val textPrimary get() = text
    val textSecondary get() = subText
}

/**
 * The default AppColors() is what any read outside AppTheme receives.
 */
val LocalAppColors = staticCompositionLocalOf { AppColors() }

/** 今の [AppColors] */
@Composable
@ReadOnlyComposable
fun appColors(): AppColors = LocalAppColors.current

/** 今の [AppTypography] */
@Composable
@ReadOnlyComposable
fun appTypography(): AppTypography = LocalTypography.current

/**
 * アプリのテーマ。Android テーマの colorPrimary と colorAccent を MaterialTheme の primary と secondary にし、
 * 文字スタイル ([LocalTypography]) と色 ([LocalAppColors]) を提供します。Preview では固定の色を使います。
 */
@Composable
fun AppTheme(content: @Composable () -> Unit) {
    val context = LocalContext.current
    // In preview (inspection mode) fixed colours are used instead of reading the theme colours
    // from the context.
    val preview = LocalInspectionMode.current
    // lightColors fills every slot not given here with Material's light defaults. Only primary and
    // secondary come from the app.
    val colors = lightColors(
        primary = if (preview) Color(0xFFF44336) else Color(getPrimaryColor(context)),
        secondary = if (preview) Color(0xFFF44336) else Color(getAccentColor(context)),
    )
    // MaterialTheme wraps the locals, so content sees both the Material colours and the app's
    // typography and colours.
    MaterialTheme(colors = colors) {
        CompositionLocalProvider(
            LocalTypography provides AppTypography(),
            LocalAppColors provides AppColors(),
            content = content,
        )
    }
}

/** [AppTheme] の中で今の文字スタイルと色を読むための入口 (MaterialTheme と同じ形) */
object AppTheme {
    val typography: AppTypography
        @Composable @ReadOnlyComposable get() = LocalTypography.current
    val colors: AppColors
        @Composable @ReadOnlyComposable get() = LocalAppColors.current
}

/** 入力欄の色: 文字はアプリの文字色、カーソルと下線はアクセント色 */
@Composable
fun appTextFieldColors(): TextFieldColors {
    // secondary is the accent colour that AppTheme took from the Android theme, so fields follow
    // the app's accent.
    val accent = MaterialTheme.colors.secondary
    return TextFieldDefaults.textFieldColors(
        textColor = appColors().text,
        backgroundColor = appColors().background,
        cursorColor = accent,
        focusedIndicatorColor = accent,
        focusedLabelColor = accent,
        placeholderColor = appColors().hint,
    )
}

/** 文字間隔を文字の大きさの [ratio] 倍にします (0.02f なら 0.02em) */
fun TextStyle.withLetterSpacing(ratio: Float): TextStyle = copy(letterSpacing = ratio.em)

/** 行の高さを文字の大きさの [ratio] 倍にします (1.4f なら 1.4em) */
fun TextStyle.withLineHeight(ratio: Float): TextStyle = copy(lineHeight = ratio.em)
