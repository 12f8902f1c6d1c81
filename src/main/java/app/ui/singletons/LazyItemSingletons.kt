/*
 * Keeps one shared lazy-list item lambda that draws ContentScope's progress indicator.
 */
package app.ui.singletons

import androidx.compose.runtime.Composable
import app.dialogs.ContentScope
import app.dialogs.ProgressIndicator
import androidx.compose.foundation.lazy.LazyItemScope

object LazyItemSingletons {
    /**
     * Built once with the object, so every use shares this instance.
     */
    val itemLambda: @Composable LazyItemScope.() -> Unit = {
        ContentScope.ProgressIndicator()
    }
}
