/*
 * Converts parsed Ksoup nodes into the app's node tree. Non-blank text becomes a span that holds
 * the text. The p, div, span and br tags map to matching element types, whose constructors call
 * this conversion again on their own children. Any other tag or node type throws
 * IllegalArgumentException, so the input may contain only these four tags and text.
 */
package sc.stamp.appmaker.model.composablehtml.html

import com.fleeksoft.ksoup.nodes.Element as KsoupElement
import com.fleeksoft.ksoup.nodes.Node
import com.fleeksoft.ksoup.nodes.TextNode as KsoupTextNode

sealed class ComposableNode {
  abstract fun isEmpty(): Boolean

  abstract fun isInlineElement(): Boolean

  companion object {
    fun toComposableNodes(ksoupNodes: List<Node>): List<ComposableNode> {
      val nodes: MutableList<ComposableNode> = ArrayList<ComposableNode>()
      for (from in ksoupNodes) {
        val node: Element? = when (from) {
          // Blank text is skipped, other text is wrapped in a span
          is KsoupTextNode -> if (from.isBlank()) null else Element.Span(listOf(TextNode(from)))
          is KsoupElement -> {
            when (from.tagName()) {
              "p" -> Element.P(from)
              "div" -> Element.Div(from)
              "span" -> Element.Span(from)
              "br" -> Element.Br()
              else -> throw IllegalArgumentException("Unknown tag name: ${from.tagName()}")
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
