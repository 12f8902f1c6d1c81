package app.modifier

import androidx.compose.foundation.background as filledBackground
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** 色があるときだけ [shape] の形で背景を塗ります。色が null なら何もしません (サーバーの画面の色は省略できるため)。 */
fun Modifier.background(color: Color?, shape: Shape): Modifier =
    if (color != null) filledBackground(color, shape) else this

/** 値があるところだけ余白を付けます (null は 0)。 */
fun Modifier.optionalPadding(start: Dp? = null, top: Dp? = null, end: Dp? = null, bottom: Dp? = null): Modifier =
    padding(start ?: 0.dp, top ?: 0.dp, end ?: 0.dp, bottom ?: 0.dp)
