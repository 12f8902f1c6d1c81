/*
 * A BaseWebFragment that takes its starting page from the url navigation argument. It opens shop
 * links through NextPageAction on the same NavController.
 */
package sc.stamp.appmaker.template.ui.web

import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import app.web.BaseWebFragment
import app.web.NextPageAction
import sc.stamp.appmaker.template.ui.web.OutsideWebTopArguments

class OutsideWebTopFragment : BaseWebFragment() {
    private val args: OutsideWebTopArguments by navArgs()

    override fun getUrlArgument(): String = args.url

    override fun openShopUrl(url: String) {
        findNavController().navigate(
            NextPageAction(
                url = url
            )
        )
    }
}
