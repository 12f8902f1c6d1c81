/*
 * Maps an index to mapper(items[index]); an index outside the list throws
 * IndexOutOfBoundsException.
 */
package app.others

internal class IndexedItemMapper(
    private val items: List<Any?>,
    private val mapper: (Any?) -> Any?
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        val item = items[index]
        return mapper(item)
    }
}
