/*
 * A BaseWebFragment that loads the page named by its url navigation argument. It opens each shop
 * link by navigating through NextPageDirections with that link's URL.
 */
package sc.stamp.appmaker.template.ui.web

import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import app.web.BaseWebFragment
import app.web.NextPageDirections
import sc.stamp.appmaker.template.ui.web.OutsideWebArguments

class OutsideWebFragment : BaseWebFragment() {
    private val args: OutsideWebArguments by navArgs()

    override fun getUrlArgument(): String = args.url

    override fun openShopUrl(url: String) {
        findNavController().navigate(
            NextPageDirections(
                url = url
            )
        )
    }
}
