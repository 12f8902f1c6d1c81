/*
 * A single shared function object that ignores its argument and always returns null.
 */
package app.others

internal object NullInvokeLambda : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? = null
}
