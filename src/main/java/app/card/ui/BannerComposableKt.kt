/*
 * Renders a clickable banner as a Box that draws one image over a styled container. The modifier
 * chain is built step by step: click handling, a rounded background, an optional border, then a
 * drop shadow. All of these use the image's corner radius. A tap passes the content's destination
 * to the caller.
 */
package app.card.ui

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.meltezo.MelteZo
import app.dialogs.ContentScope
import app.dialogs.DrawImage
import app.modifier.background as backgroundWithShape
import sc.stamp.appmaker.data.screen.component.Banner
import sc.stamp.appmaker.data.screen.component.BannerContent
import sc.stamp.appmaker.data.screen.content.Destination
import app.modifier.dropShadow

@Composable
fun MelteZo.EmptyScreenHolder.BannerBlock(attributes: Banner.Attributes,
                                                  content: BannerContent,
                                                  onClick: (Destination) -> Unit,
                                                  modifier: Modifier = Modifier) {

    // The image's corner radius also shapes the container background, border and shadow, so their
    // outlines match the image's corners.
    val cornerRadius = attributes.image.cornerRadius
    // Click handling comes first in the chain, so the tap area covers the whole box whatever
    // shapes are drawn after it.
    var sectionModifier = modifier.clickable {
        onClick(content.destination)
    }
    val containerBackgroundColor = attributes.bannerContainer.backgroundColor?.toColor()
    sectionModifier = sectionModifier.backgroundWithShape(
        color = containerBackgroundColor,
        shape = RoundedCornerShape(
            topStart = cornerRadius.dp,
            topEnd = cornerRadius.dp,
            bottomEnd = cornerRadius.dp,
            bottomStart = cornerRadius.dp
        )
    )
    attributes.image.border?.let { border ->
        // A zero width draws no border at all
        val borderWidth = border.width.takeIf { it != 0f }?.dp
        // A missing color does not drop the border; it is drawn with a transparent color instead.
        val borderColor = border.color?.toColor()
        borderWidth?.let {
            sectionModifier = sectionModifier.border(
                width = it,
                color = borderColor ?: Color.Transparent,
                shape = RoundedCornerShape(cornerRadius.dp),
            )
        }
    }
    // The container draws the shadow; the image below draws none.
    sectionModifier = sectionModifier.dropShadow(
        dropShadow = attributes.bannerContainer.dropShadow,
        cornerRadius = cornerRadius.dp
    )


    // The image gets a bare Modifier, so the banner's size comes from the caller's modifier and
    // the image's own measurement.
    Box(modifier = sectionModifier) {
        ContentScope.DrawImage(
            imageUrl = content.imageUrl,
            imageAttributes = attributes.image.copy(cornerRadius = cornerRadius),

            modifier = Modifier,
        )
    }
}
