/*
 * Wraps an array of item nodes with a level, an expanded flag defaulting to true and a depth
 * defaulting to 0.
 */
package app.home

class ChildListGroup(
    items: Array<ItemNode>,
    val level: Int,
    val expanded: Boolean = true,
    val depth: Int = 0
) : GroupieSpacingDecoration(GroupTag::class.java.name, items) {

    private class GroupTag {}
}
