/*
 * Hosts a web page in a fragment. It wires the web view's chrome client, page client and listeners
 * in onViewCreated, and loads the URL argument in onResume unless a URL handler takes it. It
 * switches between the web view and an error view as page events arrive. Page start, finish and
 * error callbacks reach it through handler objects that skip work once it has lost its activity or
 * is being removed, and they reach the hosting activity through Listener. File choosing and
 * permission prompts run through activity-result launchers owned here and used by
 * WebChromeHandler.
 */
package app.template

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import jp.co.amiyakitei_group.amiyakitei.R
import logging.ErrorLogger
import sc.stamp.appmaker.template.ui.AppmakerWebView
import support.FragmentEvents
import app.urlhandler.ActivityUrlHandler
import app.urlhandler.UrlHandler
import app.util.ViewKeyListener
import app.util.configureWebView

open class WebFragment2 : Fragment(), WebHost {
    /**
     * Set in onAttach only when the context implements Listener, otherwise null, so every call on
     * it is optional.
     */
    var listener: Listener? = null
    /**
     * Returned by getArgs; this bundle is separate from the fragment's arguments, which hold the
     * URL.
     */
    val bundle = Bundle()
    val fileChooser = FileChooserHandler()
    @JvmField val permissionHandler = PermissionRequestHandler()

    /**
     * The result launchers are registered as property initializers because AndroidX requires
     * registration before the fragment is created.
     */
    val filePickerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        fileChooser.receiveFromIntent(it)
    }

    /**
     * Opens the file picker once the permission dialog returns, whether or not the permissions
     * were granted.
     */
    val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
        val activity = requireActivity();
        fileChooser.launch(activity, filePickerLauncher)
    }
    val permissionRequestLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission(), PermissionAndRefreshListener(this))

    /**
     * True until the first onResume, which loads the URL argument.
     */
    var firstResume = true

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as? Listener
    }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.appmaker_web_fragment, container, false)
    }

    open fun isWideViewportEnabled() = false

    final override fun onDestroyView() {
        // Stops any load in progress while the web view still exists, before the view hierarchy is
        // torn down.
        getWebView()?.stopLoading()
        super.onDestroyView()
    }

    final override fun onStart() {
        super.onStart()
        FragmentEvents.notifyStarted(this)
    }

    override fun onResume() {
        super.onResume()
        firstResume = false
        // This is true when there is no web view, no URL, or a blank URL, so a page that has
        // already loaded is not reloaded on each resume.
        if (getWebView()?.url?.isBlank() != false) {
            val url = getUrlArgument()
            // The first handler that accepts the URI takes it, and the fragment loads nothing; the
            // URL is loaded in the web view only when no handler accepts it.
            for (handler in getUrlHandlers()) {
                val uri = Uri.parse(url)
                if (handler.canHandle(uri)) {
                    handler.handle(uri)
                    return
                }
            }
            loadUrl(url)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val webView = getWebView()
        webView?.apply {
            configureWebView(2)
            webChromeClient = WebChromeHandler(this@WebFragment2, this)
            webViewClient = createPageClient().apply {
                pageStartedListener = PageStartedHandler(this@WebFragment2)
                pageFinishedListener = PageFinishedHandler(this@WebFragment2)
                errorListener = ReceivedErrorHandler(this@WebFragment2)
            }
            if (isWideViewportEnabled()) {
                settings.useWideViewPort = true
                settings.loadWithOverviewMode = true
            }
            setOnTouchListener(SwipeRefreshTouchListener(this@WebFragment2, this))
            setOnKeyListener(ViewKeyListener(1, this))
        }
        this.view?.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)?.let {
            // Pull-to-refresh and the reload button both reload the current URL; onPageFinished
            // clears the refreshing spinner.
            it.setOnRefreshListener { reload() }
        }
        this.view?.findViewById<Button>(R.id.reload_button)?.setOnClickListener {
            reload()
        }
        this.view?.findViewById<ProgressBar>(R.id.progress_bar)?.apply {
            // Matches the 0 to 100 range that WebChromeHandler reports.
            max = 100
        }
    }

    final override fun getArgs() = bundle

    fun getErrorRoot() = view?.findViewById<FrameLayout?>(R.id.error_root)

    interface Listener {
        fun onReceivedError()
        fun onPageStarted()
        fun onPageFinished()
    }

    /**
     * You need to overwrite this method to return custom headers.
     */
    open fun getHeaders(): Map<String, String>? {
        return null
    }

    open fun getUrlArgument(): String {
        // Throws when the fragment has no arguments; a missing param_url entry fails on the
        // non-null assertion instead.
        val args = arguments ?: throw IllegalStateException("Fragment $this does not have any arguments.")
        return args.getString("param_url")!!
    }

    open fun createPageClient(): CustomWebViewClient {
        val headers = getHeaders()
        // Headers are read once here, when the client is created, while loadUrl reads them again
        // for each load.
        return CustomWebViewClient(getUrlHandlers(), headers)
    }

    open fun getUrlHandlers(): List<UrlHandler> {
        return listOf(ActivityUrlHandler(requireActivity()))
    }

    final override fun getWebView(): AppmakerWebView? = view?.findViewById(R.id.web_view)

    fun loadUrl(url: String) {
        FragmentEvents.notifyLoading(this)
        ErrorLogger.d("Load web url: $url")
        val headers = getHeaders()
        // The headers overload is used only when getHeaders returns a map; FragmentEvents is
        // notified before this check, even when there is no web view.
        if (headers != null) {
            getWebView()?.loadUrl(url, headers)
        } else {
            getWebView()?.loadUrl(url)
        }
    }

    open fun onPageFinished(view: WebView?, url: String?) {
        val webView = getWebView()
        webView?.isInvisible = false
        getErrorRoot()?.isGone = true
        this.view?.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)?.isRefreshing = false
        listener?.onPageFinished()
    }

    fun reload() {
        // Does nothing when the fragment is detached or being removed, or when the web view has no
        // URL yet.
        if (activity == null || isRemoving) return
        getWebView()?.let {
            val url = it.url
            if (url != null) {
                ErrorLogger.d("Reload web url: $url")
                loadUrl(url)
            }
        }
    }

    fun showErrorView(view: View?) {
        // Hides the built-in error view and appends the given view to the error root; each call
        // adds another child.
        this.view?.findViewById<LinearLayout>(R.id.default_error_view)?.visibility = View.GONE
        getErrorRoot()?.addView(view)
    }

    companion object {
        const val ZERO = 0
    }

}
