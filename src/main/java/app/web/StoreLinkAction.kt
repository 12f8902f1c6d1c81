package app.web

import android.os.Bundle
import androidx.navigation.NavDirections
import jp.co.amiyakitei_group.amiyakitei.R

/**
 * From a web page to the next page of the app's server, opened as a new web screen.
 */
data class StoreLinkAction(val url: String) : NavDirections {
    override val actionId: Int get() = R.id.action_web_to_web

    override val arguments: Bundle
        get() = Bundle().apply {
            putString("url", url)
            putString("title", "WEB")
            putString("tracking_screen", "WEB")
        }
}
