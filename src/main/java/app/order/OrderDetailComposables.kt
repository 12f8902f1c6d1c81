/*
 * Provides a lazy-list item body whose only content is ContentScope's progress indicator.
 */
package app.order

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.dialogs.ContentScope
import app.dialogs.ProgressIndicator

object OrderDetailComposables {
  val OrderDetailBarComposable: @Composable LazyItemScope.() -> Unit = {
    ContentScope.ProgressIndicator()
  }
}
