/*
 * Provides a painter-producing function that always returns null.
 */
package app.coupon

import androidx.compose.ui.graphics.painter.Painter

internal object NullResultFunction : () -> Painter? {
    override fun invoke() = null
}
