package app.home

import com.xwray.groupie.Item

/**
 * Grid spacing for the rows of the kinds in [items]: [size] px between the columns and below each
 * row, and at the grid's outer sides. A row takes part once [tag] has marked it with its kind.
 * [spanCount] is the grid's span count, which the offsets read from the layout manager.
 */
class GroupieGridSpacingDecoration(
    items: Array<ItemNode>,
    size: Int,
    val spanCount: Int,
) : GroupieSpacingDecoration(TAG, items) {
    val spacing = size
    val includeEdge = true
    val edgeSpacing = 0

    companion object {
        private val TAG: String = GroupieGridSpacingDecoration::class.java.name

        /** Marks [item] as a row of the kind [node], for the decorations that space that kind. */
        fun tag(item: Item<*>, node: ItemNode) {
            item.extras[TAG] = node.javaClass.name
        }
    }
}
