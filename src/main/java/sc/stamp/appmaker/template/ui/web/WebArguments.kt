package sc.stamp.appmaker.template.ui.web

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The arguments of the web destinations (web_screen, web_top_screen, outside_web_screen,
 * outside_web_top_screen) that their fragments read: the page's url.
 */
data class WebArguments(val url: String) : NavArgs {
    companion object {
        /**
         * A missing or null "url" throws IllegalArgumentException.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): WebArguments =
            WebArguments(bundle.getString("url") ?: throw IllegalArgumentException("Required argument \"url\" is missing"))
    }
}

typealias WebTopArguments = WebArguments

typealias OutsideWebArguments = WebArguments

typealias OutsideWebTopArguments = WebArguments
