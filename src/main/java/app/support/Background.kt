package app.support

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalInspectionMode

/**
 * [Painter] を生成するために利用します。
 * [content] は [Painter] を引数を渡さずに生成するための処理です。
 * Preview時は [content] を呼ばずに [GradientBackgroundPainter] を返します。
 *
 * @param content [Painter]を生成する処理
 */
@Composable
fun rememberPainter(content: () -> Painter?): Painter? {
    val startColor = GradientBackgroundPainter.DEFAULT_START_COLOR
    val endColor = GradientBackgroundPainter.DEFAULT_END_COLOR
    // In Preview, content is never called, so it need not work there.
    return if (LocalInspectionMode.current) {
        GradientBackgroundPainter(
            startColor = startColor,
            endColor = endColor
        )
    } else {
        // May be null; the null is passed through unchanged.
        content()
    }
}

/**
 * [Painter] を生成するために利用します。
 * Preview時以外は [content] の結果を返します。
 *
 * @param content [Painter]を生成する処理
 */
@Composable
fun rememberPainterOrDefault(content: () -> Painter?): Painter? {
    // Outside Preview this is null, because EmptyContent yields null, so content() runs; in
    // Preview the placeholder is returned and content is skipped.
    val initialPainter = rememberPainter(content = EmptyContent.EMPTY)

    return initialPainter?: content()
}
