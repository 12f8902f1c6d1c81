/*
 * A TextMatcher backed by one Regex, with split, indexed match lookup and a match check.
 */
package app.util

class RegexSplitter(val regex: Regex) : TextMatcher {
    override fun split(string: String): List<String> = regex.split(string)

    // i番目に一致した文字列を返す
    override fun group(string: String, i: Int): String? = regex.findAll(string).elementAtOrNull(i)?.value

    /**
     * Always false for any input; the regex is not used here.
     */
    override fun matches(string: String): Boolean = false
}
