/*
 * Holds a card image container, its text and a modifier as a no-argument composable function
 * object that draws them through CardImage whenever it is invoked.
 */
package app.card.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import sc.stamp.appmaker.data.screen.component.Card

internal class ImageContainerLambda(
    val container: Card.ImageContainer,
    val text: String,
    val modifier: Modifier,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        CardImage(
            container,
            text,
            modifier,
        )
    }
}
