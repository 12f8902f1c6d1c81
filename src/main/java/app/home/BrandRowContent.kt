/*
 * Connects a HomeCommonBrandGroupItem to BrandGroupSection.renderBrandGroup, supplying a
 * BrandLinkClickHandler bound to the same item and a full-width modifier.
 */
package app.home

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class BrandRowContent(
    private val brandGroup: HomeCommonBrandGroupItem,
) {
    @Composable
    operator fun invoke() {
        // Elevated items start right at the top with 0dp, while all other items get 8dp of top
        // padding.
        BrandGroupSection.renderBrandGroup(
            brandGroup = brandGroup.brandGroup,
            onClickBrand = BrandLinkClickHandler(brandGroup),
            modifier = Modifier
                .fillMaxWidth(1f)
                .padding(
                    top = if (brandGroup.elevated) 0.dp else 8.dp,
                )
        )
    }
}
