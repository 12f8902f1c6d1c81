package sc.stamp.appmaker.data.screen.content

/**
 * Where a tapped component leads: a URL or an app link, and the title of the screen it opens.
 */
data class Destination(val title: String, val uri: String)
