package sc.stamp.appmaker.data.screen.component

import sc.stamp.appmaker.data.screen.content.Destination
import sc.stamp.appmaker.data.screen.content.Icon

/**
 * structuredText is HTML with inline CSS; a row without a destination opens nothing.
 */
data class ListItemContent(
    val leftIcon: Icon?,
    val rightIcon: Icon?,
    val structuredText: String,
    val destination: Destination?,
)
