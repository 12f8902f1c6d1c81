/*
 * Wraps plain text as a node that is always inline and counts as empty when the text is blank,
 * whitespace included.
 */
package sc.stamp.appmaker.model.composablehtml.html

import com.fleeksoft.ksoup.nodes.TextNode as KsoupTextNode

class TextNode(val text: String) : ComposableNode() {
  constructor(node: KsoupTextNode) : this(node.text()) {
  }

  private val blank = text.isBlank()

  override fun isEmpty() = blank

  private val inlineNode = true

  override fun isInlineElement() = inlineNode

  override fun toString() = text
}
