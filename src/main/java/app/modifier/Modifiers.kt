/*
 * Compose modifiers that apply server screen attributes, any of which may be absent. A null colour
 * or shadow returns the modifier unchanged, and a missing padding side counts as zero. The shadow
 * is drawn behind the content with a platform Paint on the native canvas.
 */
package app.modifier

import androidx.compose.foundation.background as filledBackground
import androidx.compose.foundation.layout.padding
import android.graphics.Paint
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import sc.stamp.appmaker.data.screen.attribute.DropShadow
import sc.stamp.appmaker.data.screen.attribute.Padding

/** 色があるときだけ [shape] の形で背景を塗ります。色が null なら何もしません (サーバーの画面の色は省略できるため)。 */
fun Modifier.background(color: Color?, shape: Shape): Modifier =
    if (color != null) filledBackground(color, shape) else this

/** 値があるところだけ余白を付けます (null は 0)。 */
fun Modifier.optionalPadding(start: Dp? = null, top: Dp? = null, end: Dp? = null, bottom: Dp? = null): Modifier =
    padding(start ?: 0.dp, top ?: 0.dp, end ?: 0.dp, bottom ?: 0.dp)

/** サーバーの画面の余白 (dp) を上下左右に付けます。 */
fun Modifier.padding(padding: Padding): Modifier =
    padding(start = padding.left.dp, top = padding.top.dp, end = padding.right.dp, bottom = padding.bottom.dp)

/**
 * [dropShadow] の色・ずれ・ぼかし (dp) で、角丸 [cornerRadius] の影を内容の後ろに描きます。null なら何もしません。
 * 色がなければ黒の影です。
 */
fun Modifier.dropShadow(dropShadow: DropShadow?, cornerRadius: Dp): Modifier =
    if (dropShadow == null) this else drawBehind {
        val paint = Paint().apply {
            // The rectangle itself is filled transparent, so only the shadow layer set below shows
            // around the content.
            color = android.graphics.Color.TRANSPARENT
            // setShadowLayer takes the blur radius, then the x and y offsets in pixels, then the
            // colour; the dp values are converted with the current density.
            setShadowLayer(
                dropShadow.blurRadius.dp.toPx(),
                dropShadow.offsetX.dp.toPx(),
                dropShadow.offsetY.dp.toPx(),
                // 不透明な影の色は透明なペイントのアルファ (0) を取り影が消えるため、不透明よりわずかに薄くします。
                (dropShadow.color?.toColor() ?: Color.Black).let { it.copy(alpha = it.alpha.coerceAtMost(0.99f)) }.toArgb(),
            )
        }
        val radius = cornerRadius.toPx()
        // The rounded rectangle spans the whole drawing area from 0,0 to its size, so the shadow
        // follows the content's bounds, moved by the offsets.
        drawIntoCanvas { it.nativeCanvas.drawRoundRect(0f, 0f, size.width, size.height, radius, radius, paint) }
    }
