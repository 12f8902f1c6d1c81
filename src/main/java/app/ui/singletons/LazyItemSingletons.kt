package app.ui.singletons

import androidx.compose.runtime.Composable
import app.dialogs.ContentScope
import app.dialogs.ProgressIndicator
import y.c_2

object LazyItemSingletons {
    /**
     * Built once and reused; the indicator always gets ContentScope, whatever the receiver.
     */
    val itemLambda: @Composable c_2.() -> Unit = {
        ProgressIndicator(ContentScope)
    }
}
