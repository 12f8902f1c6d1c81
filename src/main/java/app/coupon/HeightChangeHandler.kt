package app.coupon

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize

// Stores the measured height of the container
internal class HeightChangeHandler(val height: MutableState<Int>) : (IntSize) -> Unit {
    /**
     * Each new height is written to the shared state, recomposing whatever reads it.
     */
    override fun invoke(size: IntSize) {
        this.height.value = size.height
    }
}
