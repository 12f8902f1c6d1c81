package app.coupon

/**
 * Always returns null; this is the function given to placeholderPainter.
 */
internal object NullResultFunction : () -> Any? {
    override fun invoke() = null
}
