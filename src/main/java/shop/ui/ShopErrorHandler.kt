/*
 * Shows a load error on the shop map fragment only while it is resumed; errors that arrive at
 * other times are dropped.
 */
package shop.ui

import app.common.AppHelpers
import sc.stamp.appmaker.template.ui.shops.ShopMapFragment

internal class ShopErrorHandler(
  private val fragment: ShopMapFragment,
) : Function1<Throwable, Unit> {
  public override fun invoke(error: Throwable) {
    if (fragment.isResumed()) {
      AppHelpers.showFragmentError(fragment, error, false)
    }
  }
}
