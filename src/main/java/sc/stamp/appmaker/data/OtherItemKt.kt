/*
 * Copies a list of OtherItem into a new OtherItems, keeping the order.
 */
package sc.stamp.appmaker.data

fun List<OtherItem>.toOtherItems() = OtherItems().also { items ->
    this.forEach {
        items.add(it)
    }
}
