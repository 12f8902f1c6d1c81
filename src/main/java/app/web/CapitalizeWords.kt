/*
 * Lowercases a word, then uppercases its first character: "hELLO" becomes "Hello".
 */
package app.web

object CapitalizeWords : (String) -> String {

    override fun invoke(part: String): String {
        return part.lowercase().let { if (it.isNotEmpty()) it[0].uppercase() + it.substring(1) else it }
    }

}
