/*
 * Navigation directions to the global action with the brarizo_web ID, carrying the URL, optional
 * title and tracking screen as Bundle strings.
 */
package app.core2

import android.os.Bundle
import androidx.navigation.NavDirections
import jp.co.amiyakitei_group.amiyakitei.R

data class StoresEcWebAction(
    val url: String,
    val trackingScreen: String,
    val title: String?
) : NavDirections {
    override val actionId: Int get() = R.id.action_global_brarizo_web

    override val arguments: Bundle
        get() = Bundle().apply {
            putString("url", url)
            // A null title is kept as a null entry.
            putString("title", title)
            putString("tracking_screen", trackingScreen)
        }

    override fun toString(): String =
        "ActionGlobalStoresEcWeb(url=$url, trackingScreen=$trackingScreen, title=$title)"
}
