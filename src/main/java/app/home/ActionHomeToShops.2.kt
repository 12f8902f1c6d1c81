/*
 * Navigation action from home to the shops screen; arguments packs title and trackingScreen into a
 * Bundle under "title" and "tracking_screen", with trackingScreen defaulting to "店舗".
 */
package app.home

import android.os.Bundle
import androidx.navigation.NavDirections
import jp.co.amiyakitei_group.amiyakitei.R

/**
 *
 * @property title 画面タイトル
 * @property trackingScreen 計測タグ用
 */
data class ActionHomeToShops(
    val title: String,
    val trackingScreen: String = "店舗",
) : NavDirections {
    override val actionId: Int
        get() = R.id.action_home_to_shops

    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("title", this.title)
            result.putString("tracking_screen", this.trackingScreen)
            return result
        }
}
