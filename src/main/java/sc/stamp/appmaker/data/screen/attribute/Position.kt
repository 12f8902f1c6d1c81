package sc.stamp.appmaker.data.screen.attribute

/**
 * Where an image sits in its card.
 */
enum class Position(val value: String) {
    TOP("top"),
    TOP_LEFT("top_left"),
    TOP_CENTER("top_center"),
    TOP_RIGHT("top_right"),
    BOTTOM("bottom"),
    BOTTOM_LEFT("bottom_left"),
    BOTTOM_CENTER("bottom_center"),
    BOTTOM_RIGHT("bottom_right"),
    CENTER("center"),
    LEFT("left"),
    LEFT_MIDDLE("left_middle"),
    RIGHT("right"),
    RIGHT_MIDDLE("right_middle");

    companion object {
        /**
         * Null for a value that is none of these.
         */
        fun from(value: String): Position? = entries.find { it.value == value }
    }
}
