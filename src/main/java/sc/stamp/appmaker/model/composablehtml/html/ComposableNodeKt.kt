@file:JvmName("ComposableNodeKt")

package sc.stamp.appmaker.model.composablehtml.html

/**
 * Aggregates consecutive inline nodes into a single span node.
 * This method synthesize incoming html into fewer but richer nodes.
 */
fun List<ComposableNode>.aggregateInlineNode(): List<ComposableNode> {
  val compactedChildren = toMutableList()

  // i points at the second node of each pair. After a merge it does not move, so the new span can
  // absorb the next node too.
  var i = 1
  while (i < compactedChildren.size) {
    val current = compactedChildren[i - 1]
    val next = compactedChildren[i]
    if (current.isInlineElement() && next.isInlineElement()) {
      if (current is TextNode) {
        // Example: This is some <u>promo</u> code
        compactedChildren[i - 1] = Element.Span(listOf(current, next))
      } else if (current is Element.Br) {
        compactedChildren[i - 1] = Element.Span(listOf(current, next))
      } else if (current is Element.Span) {
        if (current.isNoCss()) {
          // Merge directly without a span children
          compactedChildren[i - 1] = Element.Span(current.nodes + next)
        } else {
          // A styled span is nested, not flattened, so its style stays off the merged neighbour.
          compactedChildren[i - 1] = Element.Span(listOf(current, next))
        }
      } else {
        // Reached only when an inline Div or P starts a pair.
        throw IllegalArgumentException("Unknown node type: ${current.javaClass}")
      }
      compactedChildren.removeAt(i)
    } else {
      // Keep going
      i++
    }
  }

  return compactedChildren
}
