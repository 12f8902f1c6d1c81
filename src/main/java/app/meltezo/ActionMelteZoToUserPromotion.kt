/*
 * Navigation action to the user promotion destination, packing the title and a default tracking
 * label into a Bundle.
 */
package app.meltezo

import android.os.Bundle
import androidx.navigation.NavDirections
import jp.co.amiyakitei_group.amiyakitei.R

data class ActionMelteZoToUserPromotion(
  val title: String,
  val trackingScreen: String = "紹介クーポン"
) : NavDirections {
  override val actionId: Int get() = R.id.action_component_screen_to_user_promotion

  /**
   * Builds a new Bundle on each read.
   */
  override val arguments: Bundle get() {
    val __result = Bundle()
    __result.putString("title", this.title)
    __result.putString("tracking_screen", this.trackingScreen)
    return __result
  }
}
