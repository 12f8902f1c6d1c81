/*
 * Renders the stored string as a Material Text when invoked with a RowScope.
 */
package app.ui.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

class TextButtonLabelLambda(private val text: String) {
    @Composable operator fun invoke(scope: RowScope) {
        Text(text)
    }
}
