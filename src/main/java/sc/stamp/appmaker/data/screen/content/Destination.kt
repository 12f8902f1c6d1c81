package sc.stamp.appmaker.data.screen.content

import app.deeplink.DeepLinkParser
import app.template.DeepLink

/**
 * Where a tapped component leads: a URL or an app link, and the title of the screen it opens.
 */
data class Destination(val title: String, val uri: String) {

    /** The in-app link that [uri] is, or null when it is none (see DeepLinkParser). */
    fun toNavigationUri(): DeepLink? = DeepLinkParser.parse(uri)
}
