/*
 * Defines the element types built from parsed tags. Each holds child nodes and a CssStyle, and its
 * display decides whether the element counts as inline. The tag constructors start from a per-type
 * base style with a default display and merge CssStyle.from(element) into it.
 * updateChildrenDisplay rebuilds elements through the abstract copy, so each subclass's copy
 * decides what survives a rebuild.
 */
package sc.stamp.appmaker.model.composablehtml.html

import sc.stamp.appmaker.model.composablehtml.css.CssDisplay
import sc.stamp.appmaker.model.composablehtml.css.CssStyle
import com.fleeksoft.ksoup.nodes.Element as KsoupElement

sealed class Element(val nodes: List<ComposableNode>, val css: CssStyle) : ComposableNode() {
  private val empty = nodes.isEmpty()

  override fun isEmpty() = empty

  override fun isInlineElement() = css.display == CssDisplay.INLINE

  override fun toString(): String {
    return "<${javaClass.simpleName.lowercase()} style=\"$css\">"
  }

  abstract fun copy(nodes: List<ComposableNode>, css: CssStyle): Element

  /**
   * Children change only when this element is FLEX. Each inline, inline-block or unset child
   * element is rebuilt as BLOCK and goes through this same rule. Text and block, flex or none
   * children are kept. A non-null display replaces this element's own. Example: a flex div holding
   * a span returns a div whose span has display BLOCK.
   */
  fun updateChildrenDisplay(display: CssDisplay? = null): ComposableNode {
    return copy(
      nodes = if (css.display == CssDisplay.FLEX) {
        nodes.map { node ->
          when (node) {
            is TextNode -> node
            is Element -> {
              when (node.css.display) {
                CssDisplay.BLOCK, CssDisplay.FLEX, CssDisplay.NONE -> node
                CssDisplay.INLINE, CssDisplay.INLINE_BLOCK, null -> node.updateChildrenDisplay(CssDisplay.BLOCK)
              }
            }
          }
        }
      } else {
        nodes
      },
      css = if (display != null) css.copy(display = display) else css,
    )
  }

  /**
   * Always holds one newline text node and inline display. copy ignores its arguments, so
   * updateChildrenDisplay cannot alter a Br.
   */
  class Br : Element(listOf(TextNode("\n")), CssStyle.EMPTY.copy(display = CssDisplay.INLINE)) {

    override fun copy(nodes: List<ComposableNode>, css: CssStyle): Element {
      return Br()
    }
  }

  class Div(nodes: List<ComposableNode>, css: CssStyle = BASE_CSS) : Element(nodes, css) {

    constructor(element: KsoupElement) : this(ComposableNode.toComposableNodes(element.childNodes()), BASE_CSS.merge(CssStyle.from(element))) {
    }

    override fun copy(nodes: List<ComposableNode>, css: CssStyle): Element = Div(nodes, css)

    companion object {
      val BASE_CSS = CssStyle.EMPTY.copy(display = CssDisplay.BLOCK)
    }
  }

  class P(nodes: List<ComposableNode>, css: CssStyle = BASE_CSS) : Element(nodes, css) {

    constructor(element: KsoupElement) : this(ComposableNode.toComposableNodes(element.childNodes()), BASE_CSS.merge(CssStyle.from(element))) {
    }

    override fun copy(nodes: List<ComposableNode>, css: CssStyle): Element = P(nodes, css)

    companion object {
      val BASE_CSS = CssStyle.EMPTY.copy(display = CssDisplay.BLOCK)
    }
  }

  class Span(nodes: List<ComposableNode>, css: CssStyle = BASE_CSS) : Element(nodes, css) {

    constructor(element: KsoupElement) : this(ComposableNode.toComposableNodes(element.childNodes()), BASE_CSS.merge(CssStyle.from(element))) {
    }

    /**
     * True only when the style equals the inline base exactly; aggregateInlineNode then merges
     * this span's children directly.
     */
    fun isNoCss() = css == BASE_CSS
    override fun copy(nodes: List<ComposableNode>, css: CssStyle): Element = Span(nodes, css)

    companion object {
      val BASE_CSS = CssStyle.EMPTY.copy(display = CssDisplay.INLINE)
    }
  }
}
