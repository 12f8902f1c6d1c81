/*
 * Navigation action to the shops destination, sending the title and a tracking label that can be
 * overridden.
 */
package app.meltezo

import android.os.Bundle
import androidx.navigation.NavDirections
import jp.co.amiyakitei_group.amiyakitei.R

data class ActionMelteZoToShops(
  val title: String,
  val trackingScreen: String = "店舗"
) : NavDirections {
  override val actionId: Int get() = R.id.action_component_screen_to_shops

  /**
   * Builds a new Bundle under the keys "title" and "tracking_screen".
   */
  override val arguments: Bundle get() {
    val __result = Bundle()
    __result.putString("title", this.title)
    __result.putString("tracking_screen", this.trackingScreen)
    return __result
  }
}
