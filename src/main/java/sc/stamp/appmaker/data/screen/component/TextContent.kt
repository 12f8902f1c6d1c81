package sc.stamp.appmaker.data.screen.component

import sc.stamp.appmaker.data.screen.content.Destination

/**
 * structuredText is HTML with inline CSS.
 */
data class TextContent(val structuredText: String, val destination: Destination)
