package app.meltezo

import android.os.Bundle
import androidx.navigation.NavDirections
import jp.co.amiyakitei_group.amiyakitei.R

/**
 * User promotion navigation. Both Bundle keys are written every time, and the tracking label
 * defaults when omitted.
 */
data class ActionMelteZoToUserPromotion(
  val title: String,
  val trackingScreen: String = "紹介クーポン"
) : NavDirections {
  override fun getActionId(): Int = R.id.action_component_screen_to_user_promotion

  override fun getArguments(): Bundle {
    val __result = Bundle()
    __result.putString("title", this.title)
    __result.putString("tracking_screen", this.trackingScreen)
    return __result
  }
}
