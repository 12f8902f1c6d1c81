package app.home

// Content type lookup for a lazy list: the items have no content type
internal class ListItemAccessor<out Dto>(private val items: List<Dto>) :
    (Int) -> Any? {
    override operator fun invoke(index: Int): Any? {
        // Throws for an out-of-range index; otherwise returns null.
        items[index]
        return null
    }
}
