/*
 * Renders a modal confirmation card. ConfirmDialog stacks a centered title, a description, a
 * full-width confirm action and a text dismiss action inside Dialog. Dialog hosts that content in
 * a padded, rounded Surface within a platform dialog window. Dialog ignores dismiss requests, so
 * the window goes away only when the caller stops composing it, typically from the button
 * callbacks.
 */
package app.dialogs

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import theme.LocalTypography

/**
 * The contentColor argument is passed to Dialog, where it becomes the surface fill; the text color
 * is then derived from that fill.
 */
@Composable
fun ContentScope.ConfirmDialog(
    title: String,
    description: String,
    confirmButtonText: String,
    onConfirmButtonClicked: () -> Unit,
    dismissButtonText: String,
    onDismissButtonClicked: () -> Unit,
    modifier: Modifier = Modifier,
    contentColor: Color = MaterialTheme.colors.surface,
    padding: PaddingValues = PaddingValues(20.dp),
) {
    Dialog(
        modifier = modifier,
        contentColor = contentColor,
        padding = padding
    ) {
        val typography = LocalTypography.current

        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Text(
                text = title,
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
                style = typography.primaryBold
            )

            Spacer(modifier = Modifier.height(15.dp))

            Text(
                text = description,
                modifier = Modifier.fillMaxWidth(),
                style = typography.quaternary
            )

            Spacer(modifier = Modifier.height(20.dp))

            // The confirm action gets full width and a fixed 50dp height; its arguments are
            // positional: label, click handler, modifier, text style.
            PrimaryButton(
                confirmButtonText,
                onConfirmButtonClicked,
                Modifier
                    .fillMaxWidth()
                    .height(50.dp),
                typography.tertiaryBold
            )

            Spacer(modifier = Modifier.height(10.dp))

            TextButton(
                onClick = onDismissButtonClicked,
                modifier = Modifier.fillMaxWidth()
            ) {
                Text(text = dismissButtonText)
            }
        }
    }
}

/**
 * Wraps content in two insets: a fixed 20dp around the surface and the padding argument inside it.
 * With defaults, content sits 40dp from the window edge at runtime and 20dp in previews.
 */
@Composable
fun ContentScope.Dialog(
    modifier: Modifier = Modifier,
    contentColor: Color = MaterialTheme.colors.surface,
    padding: PaddingValues = PaddingValues(20.dp),
    content: @Composable () -> Unit
) {
    // The empty dismiss handler makes back presses and outside taps do nothing; turning off the
    // platform default width lets the surface span the window minus its outer padding.
    androidx.compose.ui.window.Dialog(
        onDismissRequest = {},
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        // Outer padding is skipped in preview/inspection mode
        val surfaceModifier = if (LocalInspectionMode.current) modifier else modifier.padding(20.dp)
        // contentColorFor picks the matching foreground for a theme color, so text stays readable
        // on the chosen fill.
        Surface(
            modifier = surfaceModifier,
            shape = MaterialTheme.shapes.medium,
            color = contentColor,
            contentColor = contentColorFor(contentColor)
        ) {
            Box(modifier = Modifier.padding(padding)) {
                content()
            }
        }
    }
}
