/*
 * Holds the arguments that PointCardScreen.ShowInfoIcon needs, so the call can be run again.
 */
package app.prirelio

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import ui.ChangedFlags

// Re-invokes the screen content with the captured arguments on recomposition.
class PrireLioContentLambda(
    val screen: PointCardScreen,
    val modifier: Modifier,
    val updateFlags: Int,
    val defaultFlags: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // The changed parameter is not used. The stored update flags, with the lowest bit set, go
        // through ChangedFlags.update, and defaultFlags pass through unchanged.
        PointCardScreen.ShowInfoIcon(screen, modifier, composer, ChangedFlags.update(updateFlags or 1), defaultFlags)
    }
}
