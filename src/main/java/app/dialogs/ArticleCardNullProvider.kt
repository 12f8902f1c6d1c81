package app.dialogs

/**
 * Always returns null, whatever the caller's context.
 */
object ArticleCardNullProvider : (() -> Any?) {
    override fun invoke(): Any? {
        return null
    }
}
