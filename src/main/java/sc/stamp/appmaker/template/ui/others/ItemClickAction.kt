/*
 * Binds one OtherItem to a click handler, so invoking it calls onItemClick(item).
 */
package sc.stamp.appmaker.template.ui.others

import sc.stamp.appmaker.data.OtherItem

class ItemClickAction(private val onItemClick: (OtherItem) -> Unit, private val item: OtherItem) : () -> Unit {
    override operator fun invoke() {
        onItemClick(item)
    }
}
