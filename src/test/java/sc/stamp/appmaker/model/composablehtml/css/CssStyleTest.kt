/*
 * Parses inline CSS declarations into a CssStyle and merges two styles, checking which
 * declarations are kept and which value wins.
 */
package sc.stamp.appmaker.model.composablehtml.css

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class CssStyleTest {

    @Test
    fun parseReadsDeclarationsAndSkipsWhatItCannotDraw() {
        // float and a weight of 600 are dropped without losing the other declarations, and #333
        // expands to 333333FF.
        val css = CssStyle.parse("color: #333; font-size: 14px; font-weight: 600; float: left; border-bottom: 1px solid #ccc")
        assertEquals("333333FF", css.color!!.colorCode)
        assertEquals(14, css.fontSize!!.value)
        assertNull("a weight other than normal or bold is left out", css.fontWeight)
        val border = css.borders.getValue(BorderPosition.BOTTOM)
        assertEquals(listOf(1, CssBorderStyle.SOLID), listOf(border.width!!.value, border.style))
        // Only border-bottom was given, so the borders map holds that single side.
        assertEquals(setOf(BorderPosition.BOTTOM), css.borders.keys)
    }

    @Test
    fun mergeLetsTheOtherStyleWin() {
        val base = CssStyle.EMPTY.copy(display = CssDisplay.BLOCK, color = CssColor.parse("#000"))
        // Fields the other style leaves unset keep the base's values, so color stays black while
        // display is replaced.
        val merged = base.merge(CssStyle.parse("display: flex"))
        assertEquals(CssDisplay.FLEX, merged.display)
        assertEquals("000000FF", merged.color!!.colorCode)
    }
}
