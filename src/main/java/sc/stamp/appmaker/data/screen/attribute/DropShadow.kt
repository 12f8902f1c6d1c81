package sc.stamp.appmaker.data.screen.attribute

/**
 * A shadow behind a container: its colour, its offset and blur in dp.
 */
data class DropShadow(
    val color: ColorCode?,
    val offsetX: Float,
    val offsetY: Float,
    val blurRadius: Float,
)
