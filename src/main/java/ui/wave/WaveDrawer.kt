/*
 * Draws a circular arc with a triangular arrow head whose sweep, rotation and arrow size follow
 * position divided by threshold from WaveSize. The progress value is read once per draw and used
 * as the alpha of both shapes. The whole drawing is rotated around the center, and the arrow is
 * rotated again to sit at the arc's end angle. Each rotation saves the canvas first, and the two
 * are restored, with their sizes, in reverse order. The given Path is reset and rebuilt on every
 * call.
 */
package ui.wave

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.center
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow

internal class WaveDrawer(
    val state: WaveSize,
    val progress: State<Float>,
    val color: Color,
    val path: Path,
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        val sizeRatio = (state.position() / state.threshold())
        // Maps sizeRatio 0.4..1 onto 0..1: sizeRatio 0.7 gives (0.7 - 0.4) * 5 / 3 = 0.5, and
        // anything below 0.4 gives 0.
        val progressRatio = max(min(1f, sizeRatio) - .4f, 0f) * 5 / 3
        // Counts only pull past the threshold, capped at 2; sizeRatio 1.5 gives 0.5.
        val extraProgress = (abs(sizeRatio) - 1).coerceIn(0f, 2f)
        // The term x - x²/4 rises from 0 to 1 as x goes from 0 to 2; with no progress and no extra
        // the result is -0.125.
        val baseWaveDisplacement = (0.4f * progressRatio + -0.25f + (extraProgress - (extraProgress.pow(2) / 4))) * .5f
        val waveAngle = baseWaveDisplacement * 360
        // The sweep is progressRatio * 0.8 * 360, so a full progressRatio of 1 gives a 288-degree
        // arc.
        val waveAngle2 = (progressRatio * 0.8f + baseWaveDisplacement) * 360
        val opacity = min(1f, progressRatio)

        val progressValue = progress.value

        with(drawScope) {
            // Rotate arc and arrow head together around the center
            val outerPivot = center
            val outerContext = drawContext
            val outerSize = outerContext.size
            outerContext.canvas.save()
            outerContext.transform.rotate(baseWaveDisplacement, outerPivot)

            // Adding half the stroke width puts the stroke's inner edge at OffsetWave.
            val arcRadius = OffsetWave.toPx() + WaveStrokeWidth.toPx() / 2f
            val left = size.center.x - arcRadius
            val top = size.center.y - arcRadius
            val arcBounds = Rect(
                left,
                top,
                size.center.x + arcRadius,
                size.center.y + arcRadius
            )
            drawArc(
                color = color,
                startAngle = waveAngle,
                sweepAngle = waveAngle2 - waveAngle,
                useCenter = false,
                topLeft = Offset(left, top),
                size = Size(arcBounds.width, arcBounds.height),
                alpha = progressValue,
                style = Stroke(
                    width = WaveStrokeWidth.toPx(),
                    cap = StrokeCap.Square
                ),
            )

            // Arrow head placed at the end of the arc
            path.reset()
            path.moveTo(0f, 0f)
            // Width and height scale with opacity, so the triangle is a single point while
            // progressRatio is 0.
            path.lineTo(HorizontalWaveWidth.toPx() * opacity, 0f)
            path.lineTo(HorizontalWaveWidth.toPx() * opacity / 2, VerticalWaveHeight.toPx() * opacity)
            val radius = min(arcBounds.width, arcBounds.height) / 2f
            val inset = HorizontalWaveWidth.toPx() * opacity / 2f
            val arrowX = arcBounds.center.x + radius - inset
            val centerY = arcBounds.center.y
            // Centers the triangle on the arc's rightmost point at angle 0, so the later rotation
            // by waveAngle2 moves it to the arc's end.
            path.translate(Offset(arrowX, WaveStrokeWidth.toPx() / 2f + centerY))
            path.close()

            val innerPivot = center
            val innerContext = drawContext
            val innerSize = innerContext.size
            innerContext.canvas.save()
            innerContext.transform.rotate(waveAngle2, innerPivot)
            drawPath(path, color, progressValue, Fill)
            innerContext.canvas.restore()
            innerContext.size = innerSize

            outerContext.canvas.restore()
            outerContext.size = outerSize
        }
    }
}
