package sc.stamp.appmaker.data.screen.attribute

/**
 * How an icon is drawn: its size and the colour that tints it (its own colours when none).
 */
data class IconStyle(val size: Size, val color: ColorCode?)
