package strings

/**
 * バーコードの番号などを読みやすく区切ります。
 */
object CodeFormatter {
    /** 末尾から4桁ずつ空白で区切ります ("1234567890" → "12 3456 7890")。null は空文字 */
    @JvmStatic
    fun groupReversed(code: String?): String =
        code.orEmpty().reversed().chunked(4).joinToString(" ").reversed()
}
