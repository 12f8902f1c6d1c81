package text

import java.text.Normalizer

/**
 * What the shop's forms send, as the app keeps it: full-width letters and digits made plain
 * (NFKC), without surrounding spaces.
 */
object FormText {
    fun normalize(value: String): String = Normalizer.normalize(value, Normalizer.Form.NFKC).trim()
}
