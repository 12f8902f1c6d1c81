/*
 * Checks that CssColor.parse turns 3-, 6- or 8-digit hex codes, with or without #, into
 * eight-digit RRGGBBAA text and channel values, and throws for other lengths.
 */
package sc.stamp.appmaker.model.composablehtml.css

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CssColorTest {

    @Test
    fun parseNormalizesShortAndOpaqueCodesToRrggbbaa() {
        assertEquals("AABBCCFF", CssColor.parse("#abc").colorCode)
        assertEquals("12345678", CssColor.parse("12345678").colorCode)
        val color = CssColor.parse("#ff8000")
        // ff, 80 and 00 give 255, 128 and 0, and the opaque form adds alpha 255.
        assertEquals(listOf(255, 128, 0, 255), listOf(color.red, color.green, color.blue, color.alpha))
    }

    @Test(expected = UnsupportedCssPropertyException::class)
    fun parseRejectsOtherLengths() {
        CssColor.parse("#abcd")
    }
}
