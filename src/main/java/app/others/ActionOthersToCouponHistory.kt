/*
 * Navigation action with id R.id.action_others_to_coupon_history that passes title and
 * tracking-screen label to the destination as Bundle strings.
 */
package app.others

import android.os.Bundle
import androidx.navigation.NavDirections
import jp.co.amiyakitei_group.amiyakitei.R

/**
 * Both values are required here; neither has a default.
 */
data class ActionOthersToCouponHistory(
  val title: String,
  val trackingScreen: String
) : NavDirections {
  public override val actionId: Int get() = R.id.action_others_to_coupon_history

  /**
   * Each read builds a fresh Bundle, so editing a returned one never alters later results.
   */
  public override val arguments: Bundle get() {
    val result = Bundle()
    result.putString("title", this.title)
    result.putString("tracking_screen", this.trackingScreen)
    return result
  }
}
