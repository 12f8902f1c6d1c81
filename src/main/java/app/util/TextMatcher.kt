package app.util

/**
 * 文字列を区切りで分け、区切りそのものも取り出すための型 ([RegexSplitter])。
 */
interface TextMatcher {
    /** 区切りで分けた部分 (区切りは含まない) */
    fun split(string: String): List<String>

    /** i 番目の区切り。なければ null */
    fun group(string: String, i: Int): String?

    fun matches(string: String): Boolean
}
