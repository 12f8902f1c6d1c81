/*
 * Routes a tapped brand link: a URL that isHttpUrl accepts is opened through the item's view
 * model, and any other link is posted to brandLinkSource wrapped in a ConsumableEvent.
 */
package app.home

import android.net.Uri
import app.support.ConsumableEvent
import app.util.isHttpUrl
import sc.stamp.appmaker.data.OriginalHomeMeta

class BrandLinkClickHandler(
    private val item: HomeCommonBrandGroupItem,
) : (OriginalHomeMeta.BrandGroup.Link) -> Unit {
    override fun invoke(link: OriginalHomeMeta.BrandGroup.Link) {
        val viewModel = item.viewModel

        if (Uri.parse(link.url).isHttpUrl()) {
            viewModel.openUrl(link.url)
        } else {
            viewModel.brandLinkSource.value = ConsumableEvent(link)
        }
    }
}
