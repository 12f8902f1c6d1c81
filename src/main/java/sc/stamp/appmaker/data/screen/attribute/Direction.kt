package sc.stamp.appmaker.data.screen.attribute

/**
 * The order of a card's image and text: side by side (row) or stacked (column), image first unless
 * reversed.
 */
enum class Direction(val value: String) {
    ROW("row"),
    ROW_REVERSE("row_reverse"),
    COLUMN("column"),
    COLUMN_REVERSE("column_reverse");

    companion object {
        /**
         * Unknown values give ROW.
         */
        fun from(value: String): Direction = entries.find { it.value == value } ?: ROW
    }
}
