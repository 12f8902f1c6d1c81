/*
 * Attributes apply to every banner content alike: one container style and one image style.
 */
package sc.stamp.appmaker.data.screen.component

import sc.stamp.appmaker.data.screen.attribute.ColorCode
import sc.stamp.appmaker.data.screen.attribute.DropShadow
import sc.stamp.appmaker.data.screen.attribute.Image

/**
 * Images that open their destination.
 */
data class Banner(
    val attributes: Attributes,
    override val contents: List<BannerContent>,
) : Component() {

    data class Attributes(val bannerContainer: BannerContainer, val image: Image)

    /**
     * The background colour and the drop shadow are both optional here.
     */
    data class BannerContainer(val backgroundColor: ColorCode?, val dropShadow: DropShadow?)
}
