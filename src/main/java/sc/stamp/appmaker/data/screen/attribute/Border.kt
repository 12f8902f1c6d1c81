package sc.stamp.appmaker.data.screen.attribute

/**
 * A border of an image or a card; width in dp, 0 for none.
 */
data class Border(val width: Float, val color: ColorCode)
