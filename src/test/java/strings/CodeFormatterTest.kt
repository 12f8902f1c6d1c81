/*
 * Checks that groupReversed splits a code into fours counted from its end, keeps four digits
 * whole, and turns null into an empty string.
 */
package strings

import org.junit.Assert.assertEquals
import org.junit.Test

class CodeFormatterTest {
    @Test
    fun codesAreGroupedInFoursFromTheEnd() {
        assertEquals("12 3456 7890", CodeFormatter.groupReversed("1234567890"))
        assertEquals("1234", CodeFormatter.groupReversed("1234"))
        assertEquals("", CodeFormatter.groupReversed(null))
    }
}
