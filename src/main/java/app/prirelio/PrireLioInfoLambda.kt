package app.prirelio

import androidx.compose.runtime.Composer
import ui.ChangedFlags

// Re-invokes the detail row with the captured arguments on recomposition.
class PrireLioInfoLambda(
    val screen: PointCardScreen,
    val title: String,
    val code: String,
    val description: String,
    val flags: Int,
) : Function2<Composer, Int, Unit> {
    /**
     * Ignores changed and always passes the captured flags with the lowest bit set.
     */
    override fun invoke(composer: Composer, changed: Int) {
        PointCardScreen.DetailRow(screen, title, code, description, composer, ChangedFlags.update(flags or 1))
    }
}
