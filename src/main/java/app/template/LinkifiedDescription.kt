/*
 * linkify copies the text into an AnnotatedString. Each Patterns.WEB_URL match then gets a link
 * style and a string annotation over the same range. Content builds this once per description and
 * color. ClickableText turns a tap offset back into the annotation under it.
 */
package app.template

import android.util.Patterns
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import theme.AppTheme

/**
 * 説明文を表示し、文中の URL をリンクにします。リンクを押すと [Content] の onLinkClick にその URL を渡します。
 */
object LinkifiedDescription {
    /**
     * linkify and the click lookup share this tag. If only one side changes, taps stop finding
     * links.
     */
    private const val URL_TAG = "url"

    /** [text] の中の URL に下線と URL の注釈を付けます */
    fun linkify(text: String, linkColor: androidx.compose.ui.graphics.Color): AnnotatedString = buildAnnotatedString {
        // The text goes in first because the builder starts empty. The matcher's offsets index
        // into the text, so they are only valid once the text is in place.
        append(text)
        val matcher = Patterns.WEB_URL.matcher(text)
        while (matcher.find()) {
            addStyle(SpanStyle(color = linkColor, textDecoration = TextDecoration.Underline), matcher.start(), matcher.end())
            // The matched text, as it was written, is what onLinkClick later receives.
            addStringAnnotation(URL_TAG, matcher.group(), matcher.start(), matcher.end())
        }
    }

    @Composable
    fun Content(description: String, onLinkClick: (String) -> Unit, modifier: Modifier = Modifier) {
        val linkColor = androidx.compose.material.MaterialTheme.colors.secondary
        // The annotated text is rebuilt only when the description or the link color changes.
        val text = remember(description, linkColor) { linkify(description, linkColor) }
        // The lookup uses a range of one offset, so it finds the URL covering the tapped
        // character. A tap outside any URL does nothing.
        ClickableText(
            text = text,
            modifier = modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(20.dp),
            style = AppTheme.typography.primary.copy(color = AppTheme.colors.text),
            onClick = { offset ->
                text.getStringAnnotations(URL_TAG, offset, offset).firstOrNull()?.let { onLinkClick(it.item) }
            },
        )
    }
}
