/*
 * The first web screen in a graph. It loads its url argument and maps each link type the
 * AppWebFragment base reports to a navigation action, mostly the same ones the non-top web
 * fragment uses. Own pages open a new WebAction screen labelled "WEB", and the shop pager comes
 * from WebTopShopPagerAction. On every resume it checks login state: an internal URL viewed while
 * logged out launches TemplateActivity.
 */
package sc.stamp.appmaker.template.ui.web

import android.net.Uri

import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import jp.co.amiyakitei_group.amiyakitei.R

import app.core2.Appmaker
import app.core2.OutsideWebAction
import app.core2.ShopifyWebAction
import app.core2.StoresEcWebAction
import app.core2.WebAction
import app.util.isInternalUrl
import app.web.CouponAction
import sc.stamp.appmaker.template.ui.web.WebTopArguments
import app.web.WebTopShopPagerAction

import sc.stamp.appmaker.model.shopify.WebViewMode
import sc.stamp.appmaker.template.ui.TemplateActivity

class WebTopFragment : AppWebFragment() {
    private val args: WebTopArguments by navArgs()

    override fun getUrlArgument(): String = args.url

    /**
     * Uses the top-level shop pager action rather than ShopPagerAction, passing the title_shop
     * string and the map flag unchanged.
     */
    override fun setMapMode(needsOpenMapFirst: Boolean) {
        val title = getString(R.string.title_shop)
        findNavController()
            .navigate(
                WebTopShopPagerAction(
                    title = title,
                    needsOpenMapFirst = needsOpenMapFirst
                )
            )
    }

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
     * Own-site links open a further web screen whose tracking name and title are both the fixed
     * string "WEB".
     */
    override fun openOwnPage(url: String) {
        findNavController().navigate(
            WebAction(
                url = url,
                trackingScreen = "WEB",
                title = "WEB"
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
     * The same literal is used for both the tracking screen and the title, matching the
     * outside-page handling in the other web fragment.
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

    /**
     * The check repeats on each resume, so logging out elsewhere and coming back also triggers it.
     */
    override fun onResume() {
        super.onResume()

        val url = getUrlArgument()
        val uri = Uri.parse(url)
        // Both conditions must hold. For example, an internal URL with no login launches
        // TemplateActivity with true, while a logged-in user or an external URL leaves the page as
        // it is.
        if (uri.isInternalUrl() && !Appmaker.getAuthRepository().isLoggedIn()) {
            // 未ログインで内部URLを開こうとした場合
            TemplateActivity.NavigationLauncher.startWithOptionalIndex(requireActivity(), true)
        }
    }
}
