/*
 * Names the four sides of a box, listed clockwise from the top.
 */
package sc.stamp.appmaker.model.composablehtml.css

enum class BorderPosition {
    TOP,
    RIGHT,
    BOTTOM,
    LEFT,
}
