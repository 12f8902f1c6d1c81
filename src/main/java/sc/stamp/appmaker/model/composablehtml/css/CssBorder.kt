/*
 * Holds one border's optional width, style and color.
 */
package sc.stamp.appmaker.model.composablehtml.css

data class CssBorder(
    val width: CssSize?,
    val style: CssBorderStyle?,
    val color: CssColor?,
) {
    /**
     * True only when a style is set and is not NONE; width and color do not affect it.
     */
    val isEnabled: Boolean
        get() = style != null && style != CssBorderStyle.NONE
}
