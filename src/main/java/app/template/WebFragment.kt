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
		// Each callback is passed on only while q() is non-null and w0 is false; otherwise the
		// event is dropped.
		client.apply {
			onImageClick = { _, url ->
				if (this@WebFragment.activity != null && !this@WebFragment.isRemoving) onPageFinished(url)
			}
			onUnknownUri = { _, url ->
				if (this@WebFragment.activity != null && !this@WebFragment.isRemoving) onPageStarted(url)
			}
			onHttpErrorHandler = { _, _, errorResponse ->
				if (this@WebFragment.activity != null && !this@WebFragment.isRemoving) onErrorResponse(errorResponse)
			}
			onCouponClick = { _, url, userCouponId ->
				if (this@WebFragment.activity != null && !this@WebFragment.isRemoving) onCouponRequested(url, userCouponId)
			}
			onShopifyClick = { _, url ->
				if (this@WebFragment.activity != null && !this@WebFragment.isRemoving) onLinkClicked(url)
			}
			onStoresClick = { _, url ->
				if (this@WebFragment.activity != null && !this@WebFragment.isRemoving) onDownloadRequested(url)
			}
		}
		return client
	}

	abstract fun onErrorResponse(errorResponse: WebResourceResponse)

	abstract fun onPageStarted(url: String)

	/**
	 * This single-argument overload is separate from the two-argument onPageFinished override;
	 * onImageClick calls this one.
	 */
	abstract fun onPageFinished(url: String)

	abstract fun onNavigationRequested(url: String)

	abstract fun onCouponRequested(url: String, couponId: String)

	abstract fun onLinkClicked(url: String)

	abstract fun onDownloadRequested(url: String)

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
