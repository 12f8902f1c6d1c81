/*
 * Returns mapper's result for the list item at an index; out-of-range indexes throw.
 */
package app.order

class IndexedItemLambda(private val items: List<Any?>, private val mapper: (Any?) -> Any?) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = mapper(items[index])
}
