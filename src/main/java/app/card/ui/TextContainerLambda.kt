package app.card.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import sc.stamp.appmaker.data.screen.component.Card

internal class TextContainerLambda(
    val container: Card.TextContainer,
    val text: String,
    val modifier: Modifier,
    val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, unused: Int) {
        // The incoming Int is ignored; the captured flags are reused with bit 0x01 set, so
        // CardText runs instead of skipping.
        val c = updateChangedFlags(changed or 0x01)
        CardText(
            container,
            text,
            modifier,
            composer,
            c
        )
    }
}
