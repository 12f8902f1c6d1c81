/*
 * Holds a spacer section's settings: its height in dp and an optional background colour.
 */
package sc.stamp.appmaker.data.screen.layout

import sc.stamp.appmaker.data.screen.attribute.ColorCode

/**
 * Blank space across the screen.
 */
data class SpacerLayout(val attributes: Attributes) : Layout() {
    data class Attributes(val height: Float, val backgroundColor: ColorCode?)
}
