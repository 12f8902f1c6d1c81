/*
 * Holds four side sizes in top, right, bottom, left order, the order of the CSS box shorthand.
 * parse reads a space-separated shorthand of one to four sizes, plus adds two offsets side by
 * side, and toString writes all four sides back as unitless numbers.
 */
package sc.stamp.appmaker.model.composablehtml.css

data class CssOffset(
    val top: CssSize,
    val right: CssSize,
    val bottom: CssSize,
    val left: CssSize,
) {

    /**
     * Built once at construction, in the same order as toString.
     */
    val values = listOf(top, right, bottom, left)

    /**
     * Sums each side separately: offsets "1 2 3 4" and "1 1 1 1" give "2 3 4 5".
     */
    operator fun plus(other: CssOffset) = CssOffset(
        top = top + other.top,
        right = right + other.right,
        bottom = bottom + other.bottom,
        left = left + other.left,
    )

    override fun toString() = "$top $right $bottom $left"

    /**
     * Uses one size for every side; zero below is built this way.
     */
    constructor(all: CssSize) : this(
        top = all,
        right = all,
        bottom = all,
        left = all,
    )

    companion object {
        val zero = CssOffset(CssSize.zero)

        fun parse(rawValue: String): CssOffset {
            // The text is split on single spaces, so a doubled space yields an empty token that
            // CssSize.parse turns into 0. Example: "4px 8px" gives top 4, right 8, bottom 4 and
            // left 8.
            val parsedValues = rawValue.split(" ").map { CssSize.parse(it) }

            // Missing values fall back as in the CSS shorthand: right to top, bottom to top, left to right
            return CssOffset(
                top = parsedValues.getOrNull(0) ?: CssSize.zero,
                right = parsedValues.getOrNull(1) ?: parsedValues.getOrNull(0) ?: CssSize.zero,
                bottom = parsedValues.getOrNull(2) ?: parsedValues.getOrNull(0) ?: CssSize.zero,
                left = parsedValues.getOrNull(3)
                    ?: parsedValues.getOrNull(1)
                    ?: parsedValues.getOrNull(0)
                    ?: CssSize.zero,
            )
        }
    }
}
