package app.dialogs

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import com.fleeksoft.ksoup.Ksoup
import sc.stamp.appmaker.model.composablehtml.css.BorderPosition
import sc.stamp.appmaker.model.composablehtml.css.CssColor
import sc.stamp.appmaker.model.composablehtml.css.CssDisplay
import sc.stamp.appmaker.model.composablehtml.css.CssFlexDirection
import sc.stamp.appmaker.model.composablehtml.css.CssFontWeight
import sc.stamp.appmaker.model.composablehtml.css.CssJustifyContent
import sc.stamp.appmaker.model.composablehtml.css.CssStyle
import sc.stamp.appmaker.model.composablehtml.css.CssTextAlign
import sc.stamp.appmaker.model.composablehtml.css.CssTextDecoration
import sc.stamp.appmaker.model.composablehtml.css.LineHeight
import sc.stamp.appmaker.model.composablehtml.html.ComposableNode
import sc.stamp.appmaker.model.composablehtml.html.Element
import sc.stamp.appmaker.model.composablehtml.html.TextNode
import sc.stamp.appmaker.model.composablehtml.html.aggregateInlineNode

/**
 * The server's structured text: HTML of p, div, span and br, each with inline CSS (see
 * model/composablehtml), drawn as Compose text. Block elements (p, div, display: block or flex)
 * stack, each with its margin, border, background and padding; a run of inline nodes (text, span,
 * br) becomes one text whose spans carry their own styles. Text properties (colour, size, weight,
 * spacing, decoration, alignment, line height) pass down to the children, as in CSS; box properties
 * don't. HTML that the model can't read (another tag) is shown as its plain text.
 */
@Composable
fun ContentScope.StructuredText(structuredText: String, modifier: Modifier = Modifier) {
    val nodes = remember(structuredText) { parseStructuredText(structuredText) }
    val style = LocalTextStyle.current
    Column(modifier) {
        HtmlNodes(nodes, style, inRow = false)
    }
}

/** The top-level nodes of [html]; another tag than the model knows gives its plain text. */
internal fun parseStructuredText(html: String): List<ComposableNode> {
    val body = Ksoup.parseBodyFragment(html).body()
    return try {
        ComposableNode.toComposableNodes(body.childNodes())
    } catch (e: IllegalArgumentException) {
        Log.w("StructuredText", e)
        listOf(Element.Span(listOf(TextNode(body.text()))))
    }
}

@Composable
private fun HtmlNodes(nodes: List<ComposableNode>, style: TextStyle, inRow: Boolean) {
    val children = try {
        nodes.aggregateInlineNode()
    } catch (e: IllegalArgumentException) {
        // an inline p or div next to text: each stays on its own
        nodes
    }
    children.forEach { node ->
        val element = node as? Element
        when {
            element?.css?.display == CssDisplay.NONE -> Unit
            node.isInlineElement() -> Text(
                text = inlineText(node),
                modifier = if (inRow) Modifier else Modifier.fillMaxWidth(),
                style = style,
            )
            element != null -> HtmlBlock(element.updateChildrenDisplay() as Element, style, inRow)
        }
    }
}

@Composable
private fun HtmlBlock(element: Element, inherited: TextStyle, inRow: Boolean) {
    val css = element.css
    val style = css.toTextStyle(inherited)
    val boxModifier = (if (inRow) Modifier else Modifier.fillMaxWidth()).cssBox(css)
    if (css.display == CssDisplay.FLEX && css.flexDirection != CssFlexDirection.COLUMN) {
        Row(boxModifier, horizontalArrangement = css.justifyContent.toHorizontalArrangement()) {
            HtmlNodes(element.nodes, style, inRow = true)
        }
    } else {
        val arrangement = if (css.display == CssDisplay.FLEX) css.justifyContent.toVerticalArrangement() else Arrangement.Top
        // inside a row's item, as wide as its content
        Column(boxModifier, verticalArrangement = arrangement) {
            HtmlNodes(element.nodes, style, inRow)
        }
    }
}

/** One inline run: its text, each span styled by its own CSS over the text's style. */
internal fun inlineText(node: ComposableNode): AnnotatedString = buildAnnotatedString {
    fun append(node: ComposableNode) {
        when (node) {
            is TextNode -> append(node.text)
            is Element -> if (node.css.display != CssDisplay.NONE) {
                withStyle(node.css.toSpanStyle(Color.Unspecified)) { node.nodes.forEach { append(it) } }
            }
        }
    }
    append(node)
}

/** The text properties of this CSS laid over [base], as children inherit them. */
internal fun CssStyle.toTextStyle(base: TextStyle): TextStyle = base.merge(
    TextStyle(
        color = color?.toComposeColor() ?: Color.Unspecified,
        fontSize = fontSize?.value?.sp ?: TextUnit.Unspecified,
        fontWeight = fontWeight?.toFontWeight(),
        letterSpacing = letterSpacing?.value?.sp ?: TextUnit.Unspecified,
        textDecoration = textDecoration?.toTextDecoration(),
        textAlign = when (textAlign) {
            CssTextAlign.LEFT -> TextAlign.Left
            CssTextAlign.CENTER -> TextAlign.Center
            CssTextAlign.RIGHT -> TextAlign.Right
            null -> TextAlign.Unspecified
        },
        lineHeight = when (val height = lineHeight) {
            is LineHeight.LineHeightPercent -> height.percent.em
            is LineHeight.LineHeightNumeric -> height.numeric.sp
            null -> TextUnit.Unspecified
        },
    )
)

/**
 * The span style of this CSS (px read as sp); an unset colour is [defaultColor], other unset
 * properties stay unset.
 */
fun CssStyle.toSpanStyle(defaultColor: Color): SpanStyle = SpanStyle(
    color = color?.toComposeColor() ?: defaultColor,
    fontSize = fontSize?.value?.sp ?: TextUnit.Unspecified,
    fontWeight = fontWeight?.toFontWeight(),
    letterSpacing = letterSpacing?.value?.sp ?: TextUnit.Unspecified,
    background = backgroundColor?.toComposeColor() ?: Color.Unspecified,
    textDecoration = textDecoration?.toTextDecoration(),
)

fun CssColor.toComposeColor(): Color = Color(red, green, blue, alpha)

fun CssFontWeight.toFontWeight(): FontWeight = when (this) {
    CssFontWeight.NORMAL -> FontWeight.Normal
    CssFontWeight.BOLD -> FontWeight.Bold
}

fun CssTextDecoration.toTextDecoration(): TextDecoration = when (this) {
    CssTextDecoration.LINE_THROUGH -> TextDecoration.LineThrough
    CssTextDecoration.UNDERLINE -> TextDecoration.Underline
}

private fun CssJustifyContent?.toHorizontalArrangement(): Arrangement.Horizontal = when (this) {
    CssJustifyContent.FLEX_END -> Arrangement.End
    CssJustifyContent.CENTER -> Arrangement.Center
    CssJustifyContent.SPACE_BETWEEN -> Arrangement.SpaceBetween
    CssJustifyContent.SPACE_AROUND -> Arrangement.SpaceAround
    CssJustifyContent.SPACE_EVENLY -> Arrangement.SpaceEvenly
    CssJustifyContent.FLEX_START, null -> Arrangement.Start
}

private fun CssJustifyContent?.toVerticalArrangement(): Arrangement.Vertical = when (this) {
    CssJustifyContent.FLEX_END -> Arrangement.Bottom
    CssJustifyContent.CENTER -> Arrangement.Center
    CssJustifyContent.SPACE_BETWEEN -> Arrangement.SpaceBetween
    CssJustifyContent.SPACE_AROUND -> Arrangement.SpaceAround
    CssJustifyContent.SPACE_EVENLY -> Arrangement.SpaceEvenly
    CssJustifyContent.FLEX_START, null -> Arrangement.Top
}

/** Margin outside, then the borders, the background and the padding, as in the CSS box model (px read as dp). */
private fun Modifier.cssBox(css: CssStyle): Modifier {
    var modifier = this
    css.margin?.let { modifier = modifier.padding(it.left.value.dp, it.top.value.dp, it.right.value.dp, it.bottom.value.dp) }
    val borders = css.borders.filterValues { it.isEnabled && (it.width?.value ?: 0) > 0 }
    if (borders.isNotEmpty()) {
        modifier = modifier.drawBehind {
            borders.forEach { (position, border) ->
                val width = border.width!!.value.dp.toPx()
                val color = border.color?.toComposeColor() ?: Color.Black
                val half = width / 2
                when (position) {
                    BorderPosition.TOP -> drawLine(color, Offset(0f, half), Offset(size.width, half), width)
                    BorderPosition.BOTTOM -> drawLine(color, Offset(0f, size.height - half), Offset(size.width, size.height - half), width)
                    BorderPosition.LEFT -> drawLine(color, Offset(half, 0f), Offset(half, size.height), width)
                    BorderPosition.RIGHT -> drawLine(color, Offset(size.width - half, 0f), Offset(size.width - half, size.height), width)
                }
            }
        }.padding(
            borders[BorderPosition.LEFT]?.width?.value?.dp ?: 0.dp,
            borders[BorderPosition.TOP]?.width?.value?.dp ?: 0.dp,
            borders[BorderPosition.RIGHT]?.width?.value?.dp ?: 0.dp,
            borders[BorderPosition.BOTTOM]?.width?.value?.dp ?: 0.dp,
        )
    }
    css.backgroundColor?.let { modifier = modifier.background(it.toComposeColor()) }
    css.padding?.let { modifier = modifier.padding(it.left.value.dp, it.top.value.dp, it.right.value.dp, it.bottom.value.dp) }
    return modifier
}
