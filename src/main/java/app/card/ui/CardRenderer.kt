/*
 * Renders a clickable card from Card.Attributes and a CardContent. ClickableCard wraps the card in
 * a rounded Surface with a shadow and an optional border, then picks a row or column layout from
 * the container direction. Each layout turns the image position into a cross-axis alignment and
 * passes modifiers for the image, spacer and text to CardContents, which emits those three
 * children in order or reversed. CardImage and CardText hand drawing to ContentScope helpers, and
 * a click passes the content's destination to the caller.
 */
package app.card.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import app.meltezo.MelteZo
import app.dialogs.ContentScope
import app.dialogs.DrawImage
import app.dialogs.StructuredText
import app.modifier.background
import app.modifier.dropShadow
import app.modifier.padding

import sc.stamp.appmaker.data.screen.attribute.Direction
import sc.stamp.appmaker.data.screen.attribute.Position
import sc.stamp.appmaker.data.screen.component.Card
import sc.stamp.appmaker.data.screen.component.CardContent
import sc.stamp.appmaker.data.screen.content.Destination

/**
 * Fallback image width for row layouts when the image has no computed width; column layouts fall
 * back to full width instead.
 */
val DefaultSize = 80.dp

@Composable
fun MelteZo.EmptyScreenHolder.ClickableCard(
    attributes: Card.Attributes,
    content: CardContent,
    onClick: (Destination) -> Unit,
    cardModifier: Modifier = Modifier,
) {
    val shape = RoundedCornerShape(attributes.cardContainer.cornerRadius.dp)
    // Keyed on content and onClick, so the lambda is rebuilt only when either changes and the
    // clickable modifier gets the same instance across recompositions.
    val onCardClick = remember(content, onClick) {
        { onClick(content.destination) }
    }
    // The shadow is applied before the clip, so the rounded clip shapes only what comes after it
    // in the chain, not the shadow.
    val cardContainerModifier = cardModifier
        .clickable(onClick = onCardClick)
        .dropShadow(attributes.cardContainer.dropShadow, attributes.cardContainer.cornerRadius.dp)
        .clip(shape)
    // A null background color falls back to the theme's surface color, and a null border gives a
    // Surface with no border.
    Surface(
        modifier = cardContainerModifier,
        shape = shape,
        color = attributes.cardContainer.backgroundColor?.toColor() ?: MaterialTheme.colors.surface,
        border = attributes.cardContainer.border?.let { BorderStroke(it.width.dp, SolidColor(it.color.toColor())) },
    ) {
        // computedWidth is nullable, and each layout supplies its own fallback when it is null.
        val imageSize = attributes.imageContainer.image.size.computedWidth
        // The reverse variants reuse the same two layouts; the reversal itself happens in
        // CardContents.
        when (attributes.cardContainer.direction) {
            Direction.ROW, Direction.ROW_REVERSE -> CardRowLayout(attributes, content, imageSize)
            Direction.COLUMN, Direction.COLUMN_REVERSE -> CardColumnLayout(attributes, content, imageSize)
        }
    }
}

@Composable
fun CardContents(
    attr: Card.Attributes,
    card: CardContent,
    imageModifier: Modifier,
    spacerModifier: Modifier,
    textModifier: Modifier,
) {
    val direction = attr.cardContainer.direction
    // For example, ROW_REVERSE emits text, spacer, image, so the text sits at the start and the
    // image at the end.
    val isReverse = direction == Direction.ROW_REVERSE || direction == Direction.COLUMN_REVERSE

    // Image, spacer and text, in that order unless the direction is reversed
    val composables = listOf<@Composable () -> Unit>(
        {
            CardImage(
                container = attr.imageContainer,
                media = card.imageUrl,
                modifier = imageModifier,
            )
        },
        {
            Spacer(modifier = spacerModifier)
        },
        {
            CardText(
                container = attr.textContainer,
                content = card.structuredText,
                modifier = textModifier,
            )
        },
    )

    if (isReverse) {
        composables.reversed().forEach { it() }
    } else {
        composables.forEach { it() }
    }
}

@Composable
fun CardRowLayout(
    attributes: Card.Attributes,
    content: CardContent,
    imageSize: Dp?,
) {
    // IntrinsicSize.Min bounds the row height to its children's minimum intrinsic heights, which
    // lets the text's fillMaxHeight stretch to the image's height instead of an unbounded one.
    Row(
        modifier = Modifier
                .fillMaxWidth(1.0f)
                .padding(attributes.cardContainer.padding)
                .height(IntrinsicSize.Min),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = when (attributes.imageContainer.position) {
            // Only the vertical part of the position counts in a row: TOP_RIGHT aligns to the top,
            // and LEFT or RIGHT both center vertically.
            Position.TOP, Position.TOP_LEFT, Position.TOP_CENTER, Position.TOP_RIGHT ->
                Alignment.Top
            Position.BOTTOM, Position.BOTTOM_LEFT, Position.BOTTOM_CENTER, Position.BOTTOM_RIGHT ->
                Alignment.Bottom
            Position.CENTER, Position.LEFT, Position.LEFT_MIDDLE, Position.RIGHT, Position.RIGHT_MIDDLE ->
                Alignment.CenterVertically
        },
    ) {
        // A null imageSize gives an 80.dp wide image; the text's weight(1f) then takes whatever
        // width remains after the image and the gap.
        val imageModifier = if (imageSize != null) Modifier.width(imageSize) else Modifier.width(DefaultSize)
        CardContents(
            attr = attributes,
            card = content,
            imageModifier = imageModifier,
            spacerModifier = Modifier.width(attributes.cardContainer.gap.dp),
            textModifier = Modifier.weight(1f).fillMaxHeight(),
        )
    }
}

@Composable
fun CardColumnLayout(
    attributes: Card.Attributes,
    content: CardContent,
    imageSize: Dp?,
) {
    // Children stack from the top, and the gap becomes the spacer's height rather than its width.
    Column(
        modifier = Modifier
            .fillMaxWidth(1.0f)
            .padding(attributes.cardContainer.padding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = when (attributes.imageContainer.position) {
            // Only the horizontal part of the position counts in a column: TOP and BOTTOM both
            // center, and LEFT_MIDDLE aligns to the start.
            Position.TOP, Position.TOP_CENTER, Position.BOTTOM, Position.BOTTOM_CENTER, Position.CENTER ->
                Alignment.CenterHorizontally
            Position.TOP_RIGHT, Position.BOTTOM_RIGHT, Position.RIGHT, Position.RIGHT_MIDDLE ->
                Alignment.End
            Position.TOP_LEFT, Position.BOTTOM_LEFT, Position.LEFT, Position.LEFT_MIDDLE ->
                Alignment.Start
        },
    ) {
        // Without a computed width the image fills the column, so the horizontal alignment only
        // visibly affects it when a width is set; the text always fills the width.
        val childModifier = if (imageSize != null) Modifier.width(imageSize) else Modifier.fillMaxWidth(1.0f)
        CardContents(
            attr = attributes,
            card = content,
            imageModifier = childModifier,
            spacerModifier = Modifier.height(attributes.cardContainer.gap.dp),
            textModifier = Modifier.fillMaxWidth(1.0f),
        )
    }
}

@Composable
fun CardImage(
    container: Card.ImageContainer,
    media: String,
    modifier: Modifier,
) {
    // The caller's modifier fixes the image width, while the container's image attributes are
    // passed through to DrawImage.
    ContentScope.DrawImage(
        imageUrl = media,
        imageAttributes = container.image,
        modifier = modifier,
    )
}

@Composable
fun CardText(
    container: Card.TextContainer,
    content: String,
    modifier: Modifier,
) {
    // The background is added first and the border after it, so the border is drawn on top of the
    // background.
    var borderModifier = modifier
        .background(
            color = container.backgroundColor?.toColor(),
            shape = RectangleShape,
        )
    // Both values come from the optional border; a missing or zero width skips the border, and a
    // missing color with a positive width draws a transparent one.
    val width: Dp? = container.border?.width?.dp
    val color: Color? = container.border?.color?.toColor()
    // The border is drawn only when it has a non-zero width
    if (width != null && width != 0.dp) {
        borderModifier = borderModifier
            .border(
                width = width,
                color = color ?: Color.Transparent,
                shape = RoundedCornerShape(0.dp),
            )
    }
    // The text receives the caller's sizing modifier together with the background and border added
    // above.
    ContentScope.StructuredText(
        structuredText = content,
        modifier = borderModifier,
    )
}
