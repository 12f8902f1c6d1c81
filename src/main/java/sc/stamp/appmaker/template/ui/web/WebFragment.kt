/*
 * An AppWebFragment that loads its url argument and turns each kind of link the base class reports
 * into a navigation action on its NavController. The actions cover the shop pager or map, Shopify,
 * the app's own pages, coupons, outside sites and Stores EC. It mirrors the top-level web
 * fragment, except that own pages go to StoreLinkAction.
 */
package sc.stamp.appmaker.template.ui.web

import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import jp.co.amiyakitei_group.amiyakitei.R

import app.core2.OutsideWebAction
import app.core2.ShopPagerAction
import app.core2.ShopifyWebAction
import app.core2.StoresEcWebAction
import app.web.CouponAction
import app.web.StoreLinkAction
import sc.stamp.appmaker.template.ui.web.WebArguments

import sc.stamp.appmaker.model.shopify.WebViewMode

class WebFragment : AppWebFragment() {
    private val args: WebArguments by navArgs()

    override fun getUrlArgument(): String = args.url

    /**
     * Opens the shop pager with the title_shop string as its title. needsOpenMapFirst is passed
     * through unchanged to decide whether the map shows first.
     */
    override fun setMapMode(needsOpenMapFirst: Boolean) {
        val title = getString(R.string.title_shop)
        findNavController().navigate(
            ShopPagerAction(
                title = title,
                needsOpenMapFirst = needsOpenMapFirst
            ),
        )
    }

    /**
     * Shopify pages always open in SHOPPING mode with no title and no tracking screen set.
     */
    override fun openShopifyPage(url: String) {
        findNavController().navigate(
            ShopifyWebAction(
                url = url,
                shopifyWebViewMode = WebViewMode.SHOPPING,
                title = null,
                trackingScreen = null
            )
        )
    }

    /**
     * Own-site links go to StoreLinkAction with only the URL; no title or tracking name is
     * attached.
     */
    override fun openOwnPage(url: String) {
        findNavController().navigate(
            StoreLinkAction(
                url = url
            )
        )
    }

    override fun openCoupon(id: String) {
        findNavController().navigate(
            CouponAction(
                id = id
            )
        )
    }

    /**
     * The same literal serves as both the analytics screen name and the title of the outside page.
     */
    override fun openOutsidePage(url: String) {
        findNavController().navigate(
            OutsideWebAction(
                url = url,
                trackingScreen = "外部WEB",
                title = "外部WEB"
            )
        )
    }

    override fun onStoresLinkClicked(url: String) {
        findNavController().navigate(
            StoresEcWebAction(
                url = url,
                trackingScreen = "StoresWEB",
                title = "StoresWEB"
            )
        )
    }
}
