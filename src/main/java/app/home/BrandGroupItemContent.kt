/*
 * Draws one brand-group link as an item of a lazy list, picked by its index. Every item after the
 * first gets a 12dp spacer above it, and each image is sized to the group's aspect ratio.
 */
package app.home

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import sc.stamp.appmaker.data.OriginalHomeMeta

internal class BrandGroupItemContent(
    private val links: List<OriginalHomeMeta.BrandGroup.Link>,
    private val onLinkClick: (OriginalHomeMeta.BrandGroup.Link) -> Unit,
    private val group: OriginalHomeMeta.BrandGroup,
) {
    @Composable
    fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie within links, or the list access throws; the lazy list is expected to
        // pass only valid indices.
        val link = links[index]
        if (index != 0) {
            Spacer(modifier = Modifier.height(12.dp))
        }
        BrandGroupSection.renderBrandLinkImage(
            brandLink = link,
            onClick = { onLinkClick(it) },
            modifier = Modifier.aspectRatio(
                ratio = group.imageSize.aspectRatio,
                matchHeightConstraintsFirst = true
            )
        )
    }
}
