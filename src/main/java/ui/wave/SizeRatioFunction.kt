/*
 * Returns 1 once position reaches threshold, else 0.3.
 */
package ui.wave

class SizeRatioFunction(val state: WaveSize) : () -> Float {
    override fun invoke(): Float {
        val sizeRatio = state.position() / state.threshold()
        return if (sizeRatio >= 1f) 1f else 0.3f
    }
}
