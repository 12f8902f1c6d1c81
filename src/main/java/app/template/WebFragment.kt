package app.template

import android.os.Bundle
import android.view.View
import android.webkit.WebResourceResponse
import android.webkit.WebView
import logging.ErrorLogger
import app.urlhandler.ActivityUrlHandler
import app.util.buildRequestHeaders

abstract class WebFragment : WebFragment2() {



	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// Page scripts see these objects as the globals stampsAndroid and Android, so those names
		// must not change.
		getWebView()?.addJavascriptInterface(JsBridge(PageUrlHandler(this)), "stampsAndroid")
		getWebView()?.addJavascriptInterface(
			ClipboardBridge(ClipboardCopyAction(this)),
			"Android"
		)
	}

	final override fun getHeaders(): Map<String, String>? {
		val headers = getWebView()?.buildRequestHeaders()
		// Only header names are logged; the values may carry credentials.
		ErrorLogger.d("Setup web auth headers: ${headers?.keys}")
		return headers
	}

	final override fun onPageFinished(view: WebView?, url: String?) {
		super.onPageFinished(view, url)

		// Runs the page's getTitle() after loading finishes and hands the result to
		// JsStringCallback, unless the page named itself through setAppTitle.
		if (titleSetByPage) titleSetByPage = false
		else view?.evaluateJavascript("getTitle()", JsStringCallback(this, view))
	}


	override fun createPageClient(): CustomWebViewClient {
		// ActivityUrlHandler is the only handler given to the client.
		val urlHandlers = listOf(
			ActivityUrlHandler(requireActivity()),
		)
		val client = UrlRoutingWebViewClient(
			urlHandlers = urlHandlers,
			errorLogger = null
		)
		// Each callback is passed on only while the fragment has an activity and is not being
		// removed; otherwise the event is dropped.
		client.apply {
			onOwnPageClick = { _, url ->
				if (this@WebFragment.activity != null && !this@WebFragment.isRemoving) onOwnPageLinkClicked(url)
			}
			onOutsideClick = { _, url ->
				if (this@WebFragment.activity != null && !this@WebFragment.isRemoving) onOutsideLinkClicked(url)
			}
			onHttpErrorHandler = { _, _, errorResponse ->
				if (this@WebFragment.activity != null && !this@WebFragment.isRemoving) onErrorResponse(errorResponse)
			}
			onCouponClick = { _, url, userCouponId ->
				if (this@WebFragment.activity != null && !this@WebFragment.isRemoving) onCouponRequested(url, userCouponId)
			}
			onShopifyClick = { _, url ->
				if (this@WebFragment.activity != null && !this@WebFragment.isRemoving) onShopifyLinkClicked(url)
			}
			onStoresClick = { _, url ->
				if (this@WebFragment.activity != null && !this@WebFragment.isRemoving) onStoresLinkClicked(url)
			}
		}
		return client
	}

	abstract fun onErrorResponse(errorResponse: WebResourceResponse)

	abstract fun onOutsideLinkClicked(url: String)

	abstract fun onOwnPageLinkClicked(url: String)

	abstract fun onNavigationRequested(url: String)

	abstract fun onCouponRequested(url: String, couponId: String)

	abstract fun onShopifyLinkClicked(url: String)

	abstract fun onStoresLinkClicked(url: String)

	/**
	 * Set when the page names itself through setAppTitle, so that its getTitle() is not asked at
	 * the end of that load.
	 */
	private var titleSetByPage = false

	fun clearPendingNavigation() {
		titleSetByPage = true
	}

	companion object {
		const val INITIAL_VALUE = 0
	}
}
