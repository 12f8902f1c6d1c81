/*
 * Navigation action to the PrireLio destination, carrying the title and a tracking label that
 * defaults to a fixed name.
 */
package app.meltezo

import android.os.Bundle
import androidx.navigation.NavDirections
import jp.co.amiyakitei_group.amiyakitei.R

data class ActionMelteZoToPrireLio(
  val title: String,
  val trackingScreen: String = "バーコードカード"
) : NavDirections {
  override val actionId: Int get() = R.id.action_component_screen_to_prireLio

  /**
   * Builds a new Bundle whenever arguments is read.
   */
  override val arguments: Bundle get() {
    val __result = Bundle()
    __result.putString("title", this.title)
    __result.putString("tracking_screen", this.trackingScreen)
    return __result
  }
}
