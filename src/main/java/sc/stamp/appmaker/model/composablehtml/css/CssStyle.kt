/*
 * Holds the inline style of an HTML element as typed properties, where each null means unset.
 * parse splits a style attribute into declarations, hands each known property to its own parser
 * and builds the result by copying. merge lays a second style over this one: the second style's
 * set values win, and border sides are merged by position. toString writes the set properties back
 * out as declarations joined by "; ", with the borders last.
 */
package sc.stamp.appmaker.model.composablehtml.css

import com.fleeksoft.ksoup.nodes.Element

/**
 * The inline CSS of an element (its style attribute), with only the properties that the renderer
 * draws. An unset property is null.
 */
data class CssStyle(
    val display: CssDisplay? = null,
    val color: CssColor? = null,
    val backgroundColor: CssColor? = null,
    val fontSize: CssSize? = null,
    val fontWeight: CssFontWeight? = null,
    val letterSpacing: CssSize? = null,
    val lineHeight: LineHeight? = null,
    val textAlign: CssTextAlign? = null,
    val textDecoration: CssTextDecoration? = null,
    val flexDirection: CssFlexDirection? = null,
    val justifyContent: CssJustifyContent? = null,
    val margin: CssOffset? = null,
    val padding: CssOffset? = null,
    val borders: Map<BorderPosition, CssBorder> = emptyMap(),
) {

    /**
     * This style with the properties that other sets laid over it.
     */
    fun merge(other: CssStyle) = CssStyle(
        display = other.display ?: display,
        color = other.color ?: color,
        backgroundColor = other.backgroundColor ?: backgroundColor,
        fontSize = other.fontSize ?: fontSize,
        fontWeight = other.fontWeight ?: fontWeight,
        letterSpacing = other.letterSpacing ?: letterSpacing,
        lineHeight = other.lineHeight ?: lineHeight,
        textAlign = other.textAlign ?: textAlign,
        textDecoration = other.textDecoration ?: textDecoration,
        flexDirection = other.flexDirection ?: flexDirection,
        justifyContent = other.justifyContent ?: justifyContent,
        margin = other.margin ?: margin,
        padding = other.padding ?: padding,
        borders = borders + other.borders,
    )

    /**
     * The set properties as declarations, as "display: block; font-size: 14".
     */
    override fun toString() = listOfNotNull(
        display?.let { "display: $it" },
        color?.let { "color: $it" },
        backgroundColor?.let { "background-color: $it" },
        fontSize?.let { "font-size: $it" },
        fontWeight?.let { "font-weight: $it" },
        letterSpacing?.let { "letter-spacing: $it" },
        lineHeight?.let { "line-height: $it" },
        textAlign?.let { "text-align: $it" },
        textDecoration?.let { "text-decoration: $it" },
        flexDirection?.let { "flex-direction: $it" },
        justifyContent?.let { "justify-content: $it" },
        margin?.let { "margin: $it" },
        padding?.let { "padding: $it" },
    ).plus(borders.map { (position, border) -> "border-${position.name.lowercase()}: ${border.width} ${border.style} ${border.color}" })
        .joinToString("; ")

    /**
     * from, parse and parseBorder share no state; each call works only on its own arguments.
     */
    companion object {
        // The start value for every parse. It is never changed, because each step makes a new
        // copy.
        val EMPTY = CssStyle()

        /**
         * The style of an HTML element, read from its style attribute.
         */
        fun from(element: Element) = parse(element.attr("style"))

        /**
         * Reads declarations such as "color: #333; font-size: 14px". Properties that are not listed
         * above, and values that their parser rejects, are left out.
         */
        fun parse(style: String?): CssStyle {
            // Each recognised declaration replaces css with a copy, so a later declaration of the
            // same property wins. For "color: #111; color: #222" the result has #222.
            var css = EMPTY
            // A null or empty style becomes the single empty declaration "", which the empty-value
            // check skips, so the result is EMPTY. A trailing ";" gives an empty piece that is
            // skipped in the same way.
            style.orEmpty().split(";").forEach { declaration ->
                val name = declaration.substringBefore(":").trim().lowercase()
                // Only the first colon splits a declaration, so colons inside the value are kept.
                // A piece with no colon gets an empty value and is skipped. The name is
                // lower-cased but the value is not.
                val value = declaration.substringAfter(":", "").trim()
                if (value.isEmpty()) return@forEach
                // Only UnsupportedCssPropertyException is caught. It drops that one declaration,
                // and css keeps what it had before. Any other exception from a parser leaves
                // parse.
                try {
                    // "border" fills every BorderPosition entry with the same border and replaces
                    // the whole map, while a border side adds or replaces just that side. So order
                    // matters: "border-top: 2px solid #000; border: 1px solid #ccc" leaves top as
                    // 1px, and the reverse order keeps 2px on top.
                    css = when (name) {
                        "display" -> css.copy(display = CssDisplay.parse(value))
                        "color" -> css.copy(color = CssColor.parse(value))
                        "background-color" -> css.copy(backgroundColor = CssColor.parse(value))
                        "font-size" -> css.copy(fontSize = CssSize.parse(value))
                        "font-weight" -> css.copy(fontWeight = CssFontWeight.parse(value))
                        "letter-spacing" -> css.copy(letterSpacing = CssSize.parse(value))
                        "line-height" -> css.copy(lineHeight = LineHeight.parse(value))
                        "text-align" -> css.copy(textAlign = CssTextAlign.parse(value))
                        "text-decoration" -> css.copy(textDecoration = CssTextDecoration.parse(value))
                        "flex-direction" -> css.copy(flexDirection = CssFlexDirection.parse(value))
                        "justify-content" -> css.copy(justifyContent = CssJustifyContent.parse(value))
                        "margin" -> css.copy(margin = CssOffset.parse(value))
                        "padding" -> css.copy(padding = CssOffset.parse(value))
                        "border" -> css.copy(borders = BorderPosition.entries.associateWith { parseBorder(value) })
                        "border-top", "border-right", "border-bottom", "border-left" ->
                            css.copy(borders = css.borders + (BorderPosition.valueOf(name.removePrefix("border-").uppercase()) to parseBorder(value)))
                        else -> css
                    }
                } catch (e: UnsupportedCssPropertyException) {
                    // the declaration is skipped
                }
            }
            // Unknown names fall to else and leave css unchanged, so an unrecognised style still
            // returns a valid CssStyle.
            return css
        }

        /**
         * "1px solid #cccccc": width, style and colour, in any order, each optional.
         */
        private fun parseBorder(value: String): CssBorder {
            // Splits on single spaces and drops the blank pieces, so "1px  solid" with two spaces
            // still gives two parts. Tabs are not split.
            val parts = value.split(" ").filter { it.isNotBlank() }
            // Each field takes the first matching part and is null if none matches; parts that
            // match nothing are ignored. So "solid 1px #ccc" and "1px solid #ccc" give the same
            // border. A colour is found only if it starts with "#", width needs a leading digit,
            // and the style must equal an entry's value exactly.
            return CssBorder(
                width = parts.firstOrNull { it.first().isDigit() }?.let { CssSize.parse(it) },
                style = parts.firstOrNull { part -> CssBorderStyle.entries.any { it.value == part } }?.let { CssBorderStyle.parse(it) },
                color = parts.firstOrNull { it.startsWith("#") }?.let { CssColor.parse(it) },
            )
        }
    }
}
