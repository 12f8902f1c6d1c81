/*
 * Composable retry row for a paged list: a full-width, 100dp-tall box whose tap calls retry on the
 * LazyPagingItems, with a centered, underlined reload label. It is an extension on ContentScope,
 * so it can only be called with that object as receiver.
 */
package app.dialogs

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import jp.co.amiyakitei_group.amiyakitei.R
import app.util.getAccentColor
import app.util.getAccentInActiveColor
import app.util.getPrimaryColor
import theme.LocalTypography as DefaultTextStyle

@Composable
fun <T : Any> ContentScope.RetryScreen(items: LazyPagingItems<T>, modifier: Modifier = Modifier) {
    // The click handler is on the whole box, so any tap in the 100dp row retries, not only a tap
    // on the text; the Paging library's retry reattempts loads that failed.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(height = 100.dp)
            .clickable(onClick = items::retry),
        contentAlignment = Alignment.Center,
    ) {
        // The label comes from the button_reload string resource, so it follows the device locale.
        val label = stringResource(id = R.string.button_reload)
        val typography = DefaultTextStyle.current
        val context = LocalContext.current
        val inspectionMode = LocalInspectionMode.current
        val textColor = Color(0xFF333333)
        // Theme colors are only read from the context outside of previews.
        val primaryColor = if (inspectionMode) null else Color(getPrimaryColor(context))
        val accentColor = if (inspectionMode) Color(0xFFF44336) else Color(getAccentColor(context))
        val accentInactiveColor =
            if (inspectionMode) Color(0xFF333333) else Color(getAccentInActiveColor(context))
        // copy adds the underline and the dark gray color to the tertiary style and leaves its
        // other settings as they are.
        Text(
            text = label,
            style = typography.tertiary.copy(
                color = textColor,
                textDecoration = TextDecoration.Underline,
            ),
        )
    }
}
