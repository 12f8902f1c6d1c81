package app.home

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import java.net.URISyntaxException
import androidx.core.net.toUri
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.core2.OutsideWebAction
import app.core2.ShopifyWebAction
import app.core2.StoresEcWebAction
import app.core2.WebAction
import app.util.launchViewIntent
import app.util.observeEvent
import app.util.openCustomTabUrl
import app.util.openExternalUrlString
import app.util.openPdfViewerUrl
import logging.ErrorLogger
import sc.stamp.appmaker.model.shopify.WebViewMode

/**
 * The base of the ten home layouts: it opens what a tapped item of the home asks for, by the kind
 * of its URL (the kinds that [HomeViewModel.openUrl] tells apart); each layout gives its own
 * actions to the login entry and to the shops.
 */
abstract class HomeBaseFragment : Fragment() {

    abstract val viewModel: HomeViewModel

    /** Opens the login entry, for an item that needs a signed-in member. */
    abstract fun navigateToAuth()

    /** Opens the shops (the shop branch banner, a `stamps-map:` link). */
    abstract fun navigateToShop()

    /** The screen name that the opened pages are tracked under: this tab's. */
    private val trackingScreen: String
        get() = arguments?.getString("tracking_screen") ?: arguments?.getString("title").orEmpty()

    /**
     * Observes the view model's events with the view's lifecycle; the layouts call it at the end
     * of onViewCreated.
     */
    protected fun bindObservers() {
        val owner = viewLifecycleOwner
        viewModel.loginRequired.observeEvent(owner) { navigateToAuth() }
        // The point card's login item and the shop branch banner.
        viewModel.unlockEvent.observeEvent(owner) { navigateToAuth() }
        viewModel.shareEvent.observeEvent(owner) { navigateToShop() }
        viewModel.webUrl.observeEvent(owner) { requireContext().openCustomTabUrl(it, trackingScreen) }
        viewModel.stampsUrl.observeEvent(owner) { findNavController().navigate(WebAction(it, trackingScreen, null)) }
        viewModel.shopifyUrl.observeEvent(owner) {
            findNavController().navigate(ShopifyWebAction(it, WebViewMode.SHOPPING, null, trackingScreen))
        }
        viewModel.storesUrl.observeEvent(owner) { findNavController().navigate(StoresEcWebAction(it, trackingScreen, null)) }
        viewModel.outsideUrl.observeEvent(owner) { requireContext().openExternalUrlString(it, trackingScreen) }
        viewModel.pdfUrl.observeEvent(owner) { requireContext().openPdfViewerUrl(it, trackingScreen) }
        viewModel.intentUrl.observeEvent(owner, ::openIntentUrl)
        viewModel.customSchemeUrl.observeEvent(owner, ::openCustomSchemeUrl)
        viewModel.unknownUrl.observeEvent(owner) { findNavController().navigate(OutsideWebAction(it, trackingScreen, null)) }
        viewModel.brandLink.observeEvent(owner) { viewModel.openUrl(it.url) }
    }

    /** An `intent:` URL starts the app that it names, or that app's store page when it is missing. */
    private fun openIntentUrl(url: String) {
        val intent = try {
            Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
        } catch (e: URISyntaxException) {
            ErrorLogger.e(e)
            return
        }.apply {
            selector = null
            component = null
            flags = flags and (Intent.FLAG_GRANT_READ_URI_PERMISSION or
                Intent.FLAG_GRANT_WRITE_URI_PERMISSION or
                Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION or
                Intent.FLAG_GRANT_PREFIX_URI_PERMISSION).inv()
        }
        val packageName = intent.`package` ?: return
        if (packageName == requireContext().packageName) return
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            requireContext().launchViewIntent("market://details?id=$packageName".toUri())
        }
    }

    /** The app's own `stamps-map:` opens the shops; another scheme goes to the app that handles it. */
    private fun openCustomSchemeUrl(url: String) {
        if (Uri.parse(url).scheme == "stamps-map") {
            navigateToShop()
            return
        }
        try {
            startActivity(Intent(Intent.ACTION_VIEW, url.toUri()))
        } catch (e: ActivityNotFoundException) {
            ErrorLogger.e(e)
        }
    }
}
