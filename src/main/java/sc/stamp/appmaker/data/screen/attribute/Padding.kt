package sc.stamp.appmaker.data.screen.attribute

/**
 * Inner space in dp.
 */
data class Padding(val top: Float, val right: Float, val bottom: Float, val left: Float)
