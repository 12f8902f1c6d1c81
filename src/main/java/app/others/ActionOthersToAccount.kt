/*
 * Navigation action with id R.id.action_others_to_account that hands its title and tracking-screen
 * label to the destination as Bundle strings.
 */
package app.others

import android.os.Bundle
import androidx.navigation.NavDirections
import jp.co.amiyakitei_group.amiyakitei.R

/**
 * If the caller omits trackingScreen, a fixed default label is sent.
 */
data class ActionOthersToAccount(
  val title: String,
  public val trackingScreen: String = "アカウント情報"
) : NavDirections {
  public override val actionId: Int get() = R.id.action_others_to_account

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
