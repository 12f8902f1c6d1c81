/*
 * Builds the placeholder lambda for the search bar's decoration box, which shows the configured
 * placeholder text styled from the placeholder CSS.
 */
package app.card.ui

import androidx.compose.material.ContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString
import sc.stamp.appmaker.data.screen.component.SearchBar
import sc.stamp.appmaker.data.screen.component.SearchBarContent
import sc.stamp.appmaker.model.composablehtml.css.CssStyle
import app.dialogs.toSpanStyle

internal fun SearchBarPlaceholder(
    content: SearchBarContent,
    attributes: SearchBar.Attributes
): @Composable (() -> Unit)? {
    // The returned lambda is never null. Style parsing runs inside it, on each composition of the
    // placeholder, not when the lambda is created.
    return {
        val text = content.placeholderText
        val textAndIconColor = CssStyle.parse(attributes.searchBarContainer.placeholderTextStyle)
        // Passes onSurface at medium content alpha as the color argument to toSpanStyle.
        val spanStyle = textAndIconColor.toSpanStyle(
            MaterialTheme.colors.onSurface.copy(alpha = ContentAlpha.medium)
        )
        // A single span covers 0 to text.length, so the style applies to the whole placeholder; an
        // empty placeholder gives an empty range.
        Text(
            text = AnnotatedString(
                text, listOf(
                    AnnotatedString.Range(
                        spanStyle,
                        0,
                        text.length
                    )
                )
            )
        )
    }

}
