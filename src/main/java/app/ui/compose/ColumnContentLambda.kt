/*
 * Stores a ColumnScope composable block and, when invoked, renders it inside a Column that fills
 * all available space.
 */
package app.ui.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class ColumnContentLambda(
    private val content: @Composable ColumnScope.() -> Unit,
) {
    @Composable operator fun invoke() {
        // The block runs with this Column as its receiver scope.
        Column(Modifier.fillMaxSize()) { content() }
    }
}
