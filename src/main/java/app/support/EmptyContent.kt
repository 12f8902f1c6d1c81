package app.support

class EmptyContent : () -> c1.c_2? {
    /**
     * Always null, so rememberPainterOrDefault can tell that no preview painter was made.
     */
    override fun invoke(): c1.c_2? = null
    companion object {
        /**
         * One shared instance, since it holds no state.
         */
        val EMPTY = EmptyContent()
    }
}
