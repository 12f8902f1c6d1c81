/*
 * Gives a composable block padding that is zero on every side except the bottom, whose pixel size
 * becomes dp through the supplied Density.
 */
package app.ui.compose

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp

class PaddedContentLambda(
    private val density: Density,
    private val size: Int,
    private val content: @Composable (PaddingValues) -> Unit,
) {
    @Composable operator fun invoke() {
        // Here size counts pixels: 84 at density 2.0 gives 42.dp of bottom padding.
        val paddingValues =
            PaddingValues(
                start = 0.dp,
                top = 0.dp,
                end = 0.dp,
                bottom = with(density) { size.toDp() },
            )

        content(paddingValues)
    }
}
