package sc.stamp.appmaker.data.screen.content

/**
 * An icon image, PNG or SVG.
 */
data class Icon(val imageUrl: String)
