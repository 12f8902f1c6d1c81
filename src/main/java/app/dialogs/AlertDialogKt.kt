/*
 * Wraps the Material AlertDialog for ContentScope callers, taking plain strings instead of
 * composable slots. Only the confirm button is required. The dismiss button, title and body slots
 * are built only when their strings are non-null, and are passed as null otherwise so the Material
 * dialog leaves them out.
 */
package app.dialogs

import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import app.util.getAccentColor

@Composable
fun ContentScope.AlertDialog(
    onDismissRequest: () -> Unit,
    confirmButtonText: String,
    onConfirmClicked: () -> Unit,
    modifier: Modifier = Modifier,
    title: String? = null,
    text: String? = null,
    dismissButtonText: String? = null,
    onDismissClicked: (() -> Unit)? = null,
) {
    AlertDialog(
        onDismissRequest = onDismissRequest,
        confirmButton = {
            TextButton(
                onClick = onConfirmClicked,
                content = {
                    val context = LocalContext.current
                    val inspectionMode = LocalInspectionMode.current
                    // Previews have no app resources, so a fixed accent is used there
                    val color = if (inspectionMode) {
                        Color(0xFFF44336)
                    } else {
                        // Outside previews, the confirm label takes the accent color read from the
                        // current context.
                        Color(getAccentColor(context))
                    }
                    Text(
                        text = confirmButtonText,
                        color = color,
                    )
                }
            )
        },
        modifier = modifier,
        dismissButton = if (dismissButtonText != null) {
            {
                // If dismiss text is given without a click handler, the button still shows but
                // tapping it does nothing. onDismissRequest is not called here.
                TextButton(
                    onClick = onDismissClicked ?: {},
                    content = { Text(text = dismissButtonText) }
                )
            }
        } else {
            // A null slot means no dismiss button is drawn, so only the confirm button remains.
            null
        },
        title = if (title != null) {
            { Text(text = title) }
        } else {
            // Passing null rather than an empty Text lets the dialog drop the title area entirely.
            // The body slot below follows the same rule.
            null
        },
        text = if (text != null) {
            { Text(text = text) }
        } else {
            null
        },
    )
}
