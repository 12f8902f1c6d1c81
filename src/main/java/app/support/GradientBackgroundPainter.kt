/*
 * A painter that fills its whole area with endColor and draws two crossing diagonals in
 * startColor; rememberPainter returns it in preview mode.
 */
package app.support

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter

/**
 * 背景色で塗りつぶし、2本の対角線を描画する [Painter] です。
 * Preview時に画像の代わりに利用されます。
 */
class GradientBackgroundPainter(
    val startColor: Color,
    val endColor: Color
) : Painter() {
    /**
     * An unspecified size lets the painter take whatever bounds its layout gives it.
     */
    override val intrinsicSize: Size = Size.Unspecified

    override fun DrawScope.onDraw() {
        // 背景を塗りつぶす
        drawRect(endColor)
        // 左上から右下、右上から左下への対角線を描画する
        drawLine(startColor, Offset.Zero, Offset(size.width, size.height))
        // Both lines use the current draw size, so the cross always spans corner to corner.
        drawLine(startColor, Offset(size.width, 0.0f), Offset(0.0f, size.height))
    }

    companion object {
        val DEFAULT_START_COLOR: Color = Color.LightGray
        val DEFAULT_END_COLOR: Color = Color.Gray

        val INITIAL_VALUE = 0
    }
}
