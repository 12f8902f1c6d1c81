package ui.wave

import androidx.compose.ui.platform.t2_2
import b1.f_2
import b1.i_2
import b1.j_2
import d0.k2_2
import app.core.m3_2
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import z0.e0_2

internal class WaveDrawer(
    val state: WaveSize,
    val progress: m3_2<Float>,
    val color: Long,
    val path: e0_2,
) : (f_2) -> Unit {
    override fun invoke(drawScope: f_2) {
        val sizeRatio = (state.position() / state.threshold())
        // Maps a sizeRatio of 0.4..1 onto 0..1, so 0.7 gives 0.5 and anything below 0.4 stays 0.
        val progressRatio = max(min(1f, sizeRatio) - .4f, 0f) * 5 / 3
        // Overshoot past the threshold, capped at 2, so a sizeRatio of 1.5 gives 0.5.
        val extraProgress = (abs(sizeRatio) - 1).coerceIn(0f, 2f)
        // x - x²/4 climbs to 1 at the cap and flattens there. At full pull with no overshoot this
        // is (0.4 - 0.25) * 0.5 = 0.075 turns.
        val baseWaveDisplacement = (0.4f * progressRatio + -0.25f + (extraProgress - (extraProgress.pow(2) / 4))) * .5f
        val waveAngle = baseWaveDisplacement * 360
        // In the same example, (0.8 + 0.075) * 360 = 315°, so the arc starts at 27° and sweeps
        // 288°.
        val waveAngle2 = (progressRatio * 0.8f + baseWaveDisplacement) * 360
        val opacity = min(1f, progressRatio)

        val progressValue = progress.value

        with(drawScope) {
            // Rotate arc and arrow head together around the center
            val outerPivot = B0()
            val outerContext = W()
            val outerSize = outerContext.a()
            outerContext.b().p()
            outerContext.a.d(baseWaveDisplacement, outerPivot)

            val arcRadius = M(OffsetWave) + M(WaveStrokeWidth) / 2f
            val left = y0.c_2.d(k2_2.p(a())) - arcRadius
            val top = y0.c_2.e(k2_2.p(a())) - arcRadius
            val arcBounds = y0.d_2(
                left,
                top,
                y0.c_2.d(k2_2.p(a())) + arcRadius,
                y0.c_2.e(k2_2.p(a())) + arcRadius
            )
            I(
                color = color,
                startAngle = waveAngle,
                sweepAngle = waveAngle2 - waveAngle,
                useCenter = false,
                topLeft = t2_2.b(left, top),
                size = k2_2.h(arcBounds.c(), arcBounds.b()),
                alpha = progressValue,
                style = j_2(
                    width = M(WaveStrokeWidth),
                    cap = 2
                ),
            )

            // Arrow head placed at the end of the arc
            path.reset()
            path.b(0f, 0f)
            // Arrow width and height scale with opacity, so the head collapses to a point below
            // 40% of the threshold.
            path.m(M(HorizontalWaveWidth) * opacity, 0f)
            path.m(M(HorizontalWaveWidth) * opacity / 2, M(VerticalWaveHeight) * opacity)
            val radius = min(arcBounds.c(), arcBounds.b()) / 2f
            val inset = M(HorizontalWaveWidth) * opacity / 2f
            val arrowX = y0.c_2.d(arcBounds.a()) + radius - inset
            val centerY = y0.c_2.e(arcBounds.a())
            path.i(t2_2.b(arrowX, M(WaveStrokeWidth) / 2f + centerY))
            path.close()

            val innerPivot = B0()
            val innerContext = W()
            val innerSize = innerContext.a()
            innerContext.b().p()
            innerContext.a.d(waveAngle2, innerPivot)
            j0(path, color, progressValue, i_2.a, null, 3)
            // Inner state is undone before the outer, in reverse of the setup order.
            innerContext.b().n()
            innerContext.c(innerSize)

            outerContext.b().n()
            outerContext.c(outerSize)
        }
    }
}
