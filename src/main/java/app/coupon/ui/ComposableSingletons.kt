package app.coupon.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.dialogs.ContentScope
import app.dialogs.ProgressIndicator

/**
 * Content of lazy list items that captures nothing, held once as singleton lambdas.
 */
internal object ComposableSingletons {
    /**
     * Captures nothing, so every use shares this one lambda instance instead of creating a new
     * one.
     */
    val item1Lambda: @Composable LazyItemScope.() -> Unit = {
        ContentScope.ProgressIndicator()
    }
    /**
     * A fixed 100 dp blank item.
     */
    val item2Lambda: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(100.dp))
    }
}
