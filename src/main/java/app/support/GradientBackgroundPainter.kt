package app.support

import androidx.compose.ui.platform.t2_2

/**
 * 背景色で塗りつぶし、2本の対角線を描画する [c1.c_2] です。
 * Preview時に画像の代わりに利用されます。
 */
class GradientBackgroundPainter(
    val startColor: Long,
    val endColor: Long
) : c1.c_2() {
    val intrinsicSize: Long = y0.f_2.c

    override fun h(): Long = intrinsicSize

    override fun i(drawScope: b1.f_2) {
        // 背景を塗りつぶす
        b1.f_2.T0(drawScope, endColor, 0L, 0L, 0.0f, null, 126)
        // 左上から右下、右上から左下への対角線を描画する
        b1.f_2.C(drawScope, startColor, y0.c_2.b, t2_2.b(y0.f_2.d(drawScope.a()), y0.f_2.b(drawScope.a())))
        b1.f_2.C(drawScope, startColor, t2_2.b(y0.f_2.d(drawScope.a()), 0.0f), t2_2.b(0.0f, y0.f_2.b(drawScope.a())))
    }

    companion object {
        /**
         * startColor draws the diagonals; endColor fills the background.
         */
        val DEFAULT_START_COLOR: Long = z0.r_2.d
        val DEFAULT_END_COLOR: Long = z0.r_2.c

        val INITIAL_VALUE = 0
    }
}
