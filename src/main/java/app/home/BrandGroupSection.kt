/*
 * Draws a brand group in Compose: an optional centered title, then a horizontally scrolling row of
 * remote images, one per link. renderBrandGroup sets the spacing around the title and the height
 * of the row. It hands the title to renderBrandGroupTitle and each link to renderBrandLinkImage,
 * passing the caller's click callback down unchanged so each image reports its own link.
 */
package app.home

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import app.theme.AppmakerCompositionLocals
import app.support.rememberPainter as rememberPlaceholderPainter
import sc.stamp.appmaker.data.OriginalHomeMeta

object BrandGroupSection {
    @Composable
    fun renderBrandGroup(
        brandGroup: OriginalHomeMeta.BrandGroup,
        onClickBrand: (OriginalHomeMeta.BrandGroup.Link) -> Unit,
        modifier: Modifier = Modifier,
    ) {
        Column(modifier = modifier) {
            // When the title is shown, a null title renders as empty text followed by 16dp. When
            // it is hidden, only a 6dp gap stays, so the row is still set off from the content
            // above.
            if (brandGroup.titleVisible) {
                renderBrandGroupTitle(title = brandGroup.title ?: "")
                Spacer(modifier = Modifier.height(16.dp))
            } else Spacer(modifier = Modifier.height(6.dp))

            // The row's height is the group's imageSize.height taken as dp, e.g. 80 gives an 80dp
            // tall row. The 16dp horizontal content padding scrolls together with the items.
            LazyRow(
                modifier = Modifier
                    .height(brandGroup.imageSize.height.dp),
                contentPadding = PaddingValues(
                    horizontal = 16.dp
                ),
            ) {
                val links = brandGroup.links

                items(links) { brandLink ->
                    renderBrandLinkImage(brandLink, onClickBrand)
                }
            }

            Spacer(modifier = Modifier.height(14.dp))
        }
    }

    @Composable
    fun renderBrandGroupTitle(title: String) {
        val typography =
            AppmakerCompositionLocals.LocalDeprecatedTypography.current

        Text(
            modifier = Modifier.fillMaxWidth(1f),
            textAlign = TextAlign.Center,
            style = typography.base,
            text = title,
        )
    }

    @Composable
    fun renderBrandLinkImage(
        brandLink: OriginalHomeMeta.BrandGroup.Link,
        onClick: (OriginalHomeMeta.BrandGroup.Link) -> Unit,
        modifier: Modifier = Modifier,
    ) {
        // With a null content description, accessibility services don't announce the image. Clip
        // comes before clickable, so the click indication stays inside the 5dp rounded corners.
        AsyncImage(
            model = brandLink.imageUrl,
            contentDescription = null,
            placeholder = rememberPlaceholderPainter { null },
            modifier = modifier
                .clip(shape = RoundedCornerShape(5.dp))
                .clickable {
                    onClick(brandLink)
                },
        )
    }
}
