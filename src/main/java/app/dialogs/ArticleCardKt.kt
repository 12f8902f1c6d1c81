/*
 * Renders an article as a vertical card: a full-width image loaded from the article's image URL,
 * an 8dp gap, then a one-line label and a title of at most two lines, both ellipsized. If a click
 * callback is given, the whole column becomes clickable and hands the article back to the
 * callback. Without one, the caller's modifier is used unchanged. Both text lines take the ambient
 * text style, set it to 13sp normal weight in a fixed color, and pass it through withLineHeight
 * and withLetterSpacing.
 */
package app.dialogs

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import app.support.rememberPainter as placeholderPainter
import sc.stamp.appmaker.data.Article
import theme.withLetterSpacing
import theme.withLineHeight
import app.util.getAccentColor
import app.util.getAccentInActiveColor as getAccentInactiveColor
import app.util.getPrimaryColor

/**
 * aspectRatio is width divided by height for the image only. The text below adds to the card's
 * total height.
 */
@Composable
fun ContentScope.ArticleCard(
    article: Article,
    modifier: Modifier = Modifier,
    onClick: ((Article) -> Unit)? = null,
    aspectRatio: Float = 1.58f,
) {
    // A null onClick leaves the column without clickable, so it gets no click handling and no
    // ripple.
    val clickableModifier = if (onClick != null) {
        // The lambda is remembered with article and onClick as keys. Recompositions with the same
        // pair reuse one handler instance, and a new article or callback creates a fresh one.
        val onClickHandler: () -> Unit = remember(article, onClick) { { onClick.invoke(article) } }
        modifier.clickable(onClick = onClickHandler)
    } else {
        modifier
    }

    // The caller's modifier, with clickable appended if present, applies only to the column. The
    // image and texts use their own modifiers.
    Column(modifier = clickableModifier) {
        // The image is decorative (no content description) and fills the width. With the default 1.58 aspect
        // ratio, a 316dp-wide card gets a 200dp-tall image.
        AsyncImage(
            model = article.imageUrl,
            contentDescription = null,
            placeholder = placeholderPainter(ArticleCardNullProvider),
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(aspectRatio)
        )
        // This is the only spacing in the card. The label and title sit directly on top of each
        // other.
        Spacer(modifier = Modifier.height(8.dp))

        val labelContext = LocalContext.current
        val labelInspectionMode = LocalInspectionMode.current
        Color(0xFF4D4D4D)
        Color(0xFFB3B3B3)
        Color(0xFFA0A0A0)
        // The label color is fixed and does not change in inspection mode or with the app's
        // accent.
        val labelColor = Color(0xFF333333)
        Color(0xFF969696)
        Color(0xFFCBCBCB)
        Color(0xFFE7E7E7)
        Color(0xFFF2F2F2)
        if (!labelInspectionMode) {
            Color(getPrimaryColor(labelContext))
        }
        if (labelInspectionMode) Color(0xFFF44336) else Color(getAccentColor(labelContext))
        if (labelInspectionMode) Color(0xFF333333) else Color(getAccentInactiveColor(labelContext))

        // A null label is shown as empty text rather than being skipped, so the title position
        // does not shift with the label's presence.
        Text(
            text = article.label.orEmpty(),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = LocalTextStyle.current
                .copy(color = labelColor, fontSize = 13.sp, fontWeight = FontWeight.Normal)
                .withLineHeight(1.4f)
                .withLetterSpacing(0.02f)
        )

        val titleContext = LocalContext.current
        val titleInspectionMode = LocalInspectionMode.current
        Color(0xFF4D4D4D)
        Color(0xFFB3B3B3)
        Color(0xFFA0A0A0)
        // The title gets the same fixed color as the label, so the two lines differ only in text
        // and maximum line count.
        val titleColor = Color(0xFF333333)
        Color(0xFF969696)
        Color(0xFFCBCBCB)
        Color(0xFFE7E7E7)
        Color(0xFFF2F2F2)
        if (!titleInspectionMode) {
            Color(getPrimaryColor(titleContext))
        }
        if (titleInspectionMode) Color(0xFFF44336) else Color(getAccentColor(titleContext))
        if (titleInspectionMode) Color(0xFF333333) else Color(getAccentInactiveColor(titleContext))

        // The title is not null-checked here. It may wrap to two lines before being ellipsized,
        // while the label is cut after one.
        Text(
            text = article.title,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = LocalTextStyle.current
                .copy(color = titleColor, fontSize = 13.sp, fontWeight = FontWeight.Normal)
                .withLineHeight(1.4f)
                .withLetterSpacing(0.02f)
        )
    }
}
