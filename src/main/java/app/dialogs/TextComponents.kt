/*
 * Renders bulleted text: StyledText puts one bullet string and its text side by side in a Row, and
 * TextList stacks one such row per entry of an ItemList in a Column. Both share the same default
 * bullet and body-based style, and TextList passes its own bullet and style to every row, so all
 * rows in a list look alike.
 */
package app.dialogs

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import app.support.ItemList
import theme.LocalTypography as LocalAppTypography

@Composable
fun ContentScope.StyledText(
    text: String,
    modifier: Modifier = Modifier,
    bullet: String = "・",
    style: TextStyle = LocalAppTypography.current.body.copy(
        color = Color(0xFF333333),
        lineHeight = 18.sp
    )
) {
    Row(modifier = modifier) {
        Text(text = bullet, style = style)
        Text(text = text, style = style)
    }
}

@Composable
fun ContentScope.TextList(
    text: ItemList<String>,
    modifier: Modifier = Modifier,
    bullet: String = "・",
    style: TextStyle = LocalAppTypography.current.body.copy(
        color = Color(0xFF333333),
        lineHeight = 18.sp
    )
) {
    Column(modifier = modifier) {
        // Rows appear in the order of text.items, and an empty list gives an empty Column.
        text.items.forEach { item ->
            ContentScope.StyledText(
                text = item,
                bullet = bullet,
                style = style
            )
        }
    }
}
