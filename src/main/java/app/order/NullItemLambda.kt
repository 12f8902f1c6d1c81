/*
 * Ignores its argument and returns null for every input, including null.
 */
package app.order

class NullItemLambda : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
