/*
 * Bundles a card text container, its text and a modifier into a no-argument composable function
 * object whose invocation renders them through CardText.
 */
package app.card.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import sc.stamp.appmaker.data.screen.component.Card

internal class TextContainerLambda(
    val container: Card.TextContainer,
    val text: String,
    val modifier: Modifier,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        CardText(
            container,
            text,
            modifier,
        )
    }
}
