package ui.wave

import androidx.compose.ui.unit.dp

/**
 * 引っ張って更新するときの引いた量 ([position]) と、更新が始まる量 ([threshold])。[WaveDrawer] が矢印付きの弧の大きさを決めます。
 */
interface WaveSize {
    fun position(): Float

    fun threshold(): Float
}

/** 弧の半径 */
internal val OffsetWave = 5.5.dp

/** 弧の線の太さ */
internal val WaveStrokeWidth = 2.5.dp

/** 矢印の幅と高さ */
internal val HorizontalWaveWidth = 10.dp
internal val VerticalWaveHeight = 5.dp
