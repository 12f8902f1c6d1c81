package sc.stamp.appmaker.data.screen.component

import sc.stamp.appmaker.data.screen.attribute.Border
import sc.stamp.appmaker.data.screen.attribute.ColorCode
import sc.stamp.appmaker.data.screen.attribute.Direction
import sc.stamp.appmaker.data.screen.attribute.DropShadow
import sc.stamp.appmaker.data.screen.attribute.Image
import sc.stamp.appmaker.data.screen.attribute.Padding
import sc.stamp.appmaker.data.screen.attribute.Position

/**
 * Cards of an image and a text, side by side or stacked as direction says. Lengths are in dp.
 */
data class Card(
    val attributes: Attributes,
    override val contents: List<CardContent>,
) : Component() {

    data class Attributes(
        val cardContainer: CardContainer,
        val imageContainer: ImageContainer,
        val textContainer: TextContainer,
    )

    data class CardContainer(
        val direction: Direction,
        val cornerRadius: Float,
        val backgroundColor: ColorCode?,
        val border: Border?,
        val dropShadow: DropShadow?,
        val padding: Padding,
        /** the space between the image and the text */
        val gap: Float,
    )

    data class ImageContainer(val image: Image, val position: Position)

    data class TextContainer(val backgroundColor: ColorCode?, val border: Border?)
}
