/*
 * A painter factory that always yields null, shared through a single EMPTY instance.
 */
package app.support

import androidx.compose.ui.graphics.painter.Painter

class EmptyContent : () -> Painter? {
    override fun invoke(): Painter? = null
    companion object {
        val EMPTY = EmptyContent()
    }
}
