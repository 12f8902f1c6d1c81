/*
 * Supplies no placeholder painter: invoking it always returns null.
 */
package app.dialogs

import androidx.compose.ui.graphics.painter.Painter

object ArticleCardNullProvider : (() -> Painter?) {
    override fun invoke(): Painter? {
        return null
    }
}
