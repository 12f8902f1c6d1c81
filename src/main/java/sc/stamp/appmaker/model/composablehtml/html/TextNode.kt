package sc.stamp.appmaker.model.composablehtml.html

import w6.o_2

class TextNode(val text: String) : ComposableNode() {
  constructor(node: o_2) : this(node.H()) {
  }

  private val blank = text.isBlank()

  override fun isEmpty() = blank

  /**
   * Text is always inline, even when blank, so aggregation always merges it.
   */
  private val inlineNode = true

  override fun isInlineElement() = inlineNode

  override fun toString() = text
}
