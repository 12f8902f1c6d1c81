package app.order

import androidx.compose.runtime.Composable
import app.dialogs.ContentScope
import app.dialogs.ProgressIndicator

object OrderDetailComposables {
  /**
   * Shows only the shared progress indicator. Nothing here depends on an order.
   */
  val OrderDetailBarComposable: @Composable y.c_2.() -> Unit = {
    ContentScope.instance.ProgressIndicator()
  }
}
