package sc.stamp.appmaker.model.composablehtml.html

import v6.a_2
import w6.i_2
import w6.m_2
import w6.o_2

sealed class ComposableNode {
  abstract fun isEmpty(): Boolean

  abstract fun isInlineElement(): Boolean

  companion object {
    /**
     * Any tag besides p, div, span or br, and any other node type, throws. Blank text is dropped,
     * so the result may be shorter than the input.
     */
    fun toComposableNodes(ksoupNodes: List<m_2>): List<ComposableNode> {
      val nodes: MutableList<ComposableNode> = ArrayList<ComposableNode>()
      for (from in ksoupNodes) {
        val node: Element? = when (from) {
          // Blank text is skipped, other text is wrapped in a span
          is o_2 -> if (a_2.c(from.E())) null else Element.Span(listOf(TextNode(from)))
          is i_2 -> {
            when (from.d.a) {
              "p" -> Element.P(from)
              "div" -> Element.Div(from)
              "span" -> Element.Span(from)
              "br" -> Element.Br()
              else -> throw IllegalArgumentException("Unknown tag name: ${from.d.a}")
            }
          }

          else ->  {
            throw IllegalArgumentException("Unknown node type: ${from.javaClass}")
          }
        }
        if (node != null) {
          nodes.add(node)
        }
      }
      return nodes
    }
  }
}
