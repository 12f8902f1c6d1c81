package sc.stamp.appmaker.data.screen.attribute

/**
 * How an image is drawn: its size, its corner radius in dp and its border.
 */
data class Image(val size: Size, val cornerRadius: Float, val border: Border?)
