package sc.stamp.appmaker.template.ui.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebStorage
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import bridge.AuthHeaderInterceptor
import bridge.RequestCouponInterceptor
import bridge.WebMessageBridge
import com.google.gson.GsonBuilder
import app.core2.Appmaker
import app.databinding.WebViewBinding2
import filechooser.FileChooserResultCallback
import registration.RegistrationResultCallback
import results.LoginResultCallback
import sc.stamp.appmaker.model.shopify.LoginStateMachine
import sc.stamp.appmaker.model.shopify.RegistrationStateMachine
import sc.stamp.appmaker.model.shopify.WebViewMode
import shopifyweb.CallbackWebViewClient
import shopifyweb.CloseObserver
import shopifyweb.ErrorObserver
import shopifyweb.ExternalBrowserObserver
import shopifyweb.JavascriptSupportCallback
import shopifyweb.LoadUrlObserver
import shopifyweb.LoadingObserver
import shopifyweb.LoginObserver
import shopifyweb.LoginStateObserver
import shopifyweb.MessageObserver
import shopifyweb.RedirectObserver
import shopifyweb.RegistrationObserver
import shopifyweb.RegistrationStateObserver
import shopifyweb.ReloadObserver
import shopifyweb.ResetSessionObserver
import app.shopify.webview.ShopifyWebViewCallbacks
import app.shopify.webview.ShopifyWebViewClient
import app.shopify.webview.ShopifyWebViewViewModel
import shopifyweb.ShoppingStateObserver
import shopifyweb.SocialLoginObserver
import shopifyweb.WebViewTouchListener
import text.FormText
import tracking.ScreenTracker
import url.ShopifyUrl
import util.Observers
import util.ShopifyLogin
import util.WebViewKeyListener
import util.WebViewSetup
import app.web.AppWebChromeClient
import webclient.WebMessageType
import app.template.WebHost

/**
 * Hosts the shop's web pages in a WebView. It exchanges JSON messages with the page and reacts to
 * view-model events while the view exists.
 */
class ShopifyWebViewFragment : Fragment(), WebHost {
    lateinit var binding: WebViewBinding2
    val viewModel: ShopifyWebViewViewModel by viewModels {
        androidx.appcompat.app.b0_2.e0(this)
    }
    val argsBundle: Bundle = Bundle()

    /**
     * Evaluated when the fragment is constructed, so a missing custom domain makes creating the
     * fragment throw.
     */
    val urlBuilder: ShopifyUrl.Builder =
        ShopifyUrl.Builder(Appmaker.getTemplateAppMetaRepository().shopifyCustomDomain ?: throw RuntimeException("Missing shopify domain config"))

    /**
     * Activity-result launchers must be registered while the fragment is being initialised, which
     * is why they are fields rather than being created later.
     */
    val loginLauncher = registerForActivityResult(e.d_2(), LoginResultCallback(15, this))
    val callbackLauncher = registerForActivityResult(e.d_2(), ShopifyWebViewCallbacks(this))
    val registerLauncher = registerForActivityResult(e.d_2(), RegistrationResultCallback(10, this))
    val pickerLauncher = registerForActivityResult(e.c_2(), FileChooserResultCallback(13, this))
    /**
     * Lazy because context is null until the fragment is attached; the client is built on first
     * use, after that point.
     */
    val chromeClient: AppWebChromeClient by lazy {
        AppWebChromeClient(context, pickerLauncher, WebViewProgressHandler(this))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = WebViewBinding2.inflate(layoutInflater, container, false).apply {
            setViewModel(this@ShopifyWebViewFragment.viewModel)
            lifecycleOwner = viewLifecycleOwner
        }
        WebViewSetup.configure(binding.webView, -1)
        // Probes whether the WebView's JavaScript engine understands optional chaining.
        binding.webView.evaluateJavascript("try { document.querySelector('hoge')?.textContent; true } catch { false }", JavascriptSupportCallback())
        val allowedHosts = listOf(
            Appmaker.getTemplateAppMetaRepository().shopifyCustomDomain,
            Appmaker.getTemplateAppMetaRepository().shopifyShopDomain
        ).filterNotNull().map { "https://$it" }.toSet()
        WebMessageBridge.attach(binding.webView, allowedHosts) { message ->
            val json: Map<*, *> = GsonBuilder().create().fromJson(message, Map::class.java)
            val messageType = androidx.appcompat.app.b0_2.R("messageType", json)
            // Types that fromValue does not recognise take the elvis branch with the raw type in
            // the text.
            WebMessageType.fromValue(messageType)?.let {
                when (it) {
                    WebMessageType.FormSubmittedOnWebView -> {
                        // A missing key leaves the value null, and that null is still passed on.
                        val email = androidx.appcompat.app.b0_2.R("email", json)?.let { value -> FormText.normalize(value) }
                        viewModel.email.k(email)
                        // If no login state machine exists, the event is dropped.
                        viewModel.loginStateMachine?.c(LoginStateMachine.Event.OnFormSubmitted)
                    }
                    WebMessageType.FormSubmittedForRegistration -> {
                        val lastName = androidx.appcompat.app.b0_2.R("lastName", json)?.let { value -> FormText.normalize(value) }
                        val firstName = androidx.appcompat.app.b0_2.R("firstName", json)?.let { value -> FormText.normalize(value) }
                        val email = androidx.appcompat.app.b0_2.R("email", json)?.let { value -> FormText.normalize(value) }
                        val birthday = androidx.appcompat.app.b0_2.R("birthday", json)?.let { value -> FormText.normalize(value) }
                        val gender = androidx.appcompat.app.b0_2.R("gender", json)?.let { value -> FormText.normalize(value) }
                        // The fields are stored before the event is sent, so they are already set
                        // when the event is handled.
                        viewModel.lastName.k(lastName)
                        viewModel.firstName.k(firstName)
                        viewModel.email.k(email)
                        viewModel.birthday.k(birthday)
                        viewModel.gender.k(gender)
                        viewModel.registrationStateMachine?.c(RegistrationStateMachine.Event.OnFormSubmitted)
                    }
                    // Same field handling as the registration case; only the event sent differs.
                    WebMessageType.FormSubmittedForSocialplusOnWebView -> {
                        val lastName = androidx.appcompat.app.b0_2.R("lastName", json)?.let { value -> FormText.normalize(value) }
                        val firstName = androidx.appcompat.app.b0_2.R("firstName", json)?.let { value -> FormText.normalize(value) }
                        val email = androidx.appcompat.app.b0_2.R("email", json)?.let { value -> FormText.normalize(value) }
                        val birthday = androidx.appcompat.app.b0_2.R("birthday", json)?.let { value -> FormText.normalize(value) }
                        val gender = androidx.appcompat.app.b0_2.R("gender", json)?.let { value -> FormText.normalize(value) }
                        viewModel.lastName.k(lastName)
                        viewModel.firstName.k(firstName)
                        viewModel.email.k(email)
                        viewModel.birthday.k(birthday)
                        viewModel.gender.k(gender)
                        viewModel.registrationStateMachine?.c(RegistrationStateMachine.Event.OnSocialplusRegistrationFormSubmitted)
                    }
                    WebMessageType.WebViewReloadRequested -> {
                        viewModel.reload()
                    }
                }
            } ?: logging.ErrorLogger.w("Unknown message type: $messageType")
        }
        binding.webView.webViewClient = ShopifyWebViewClient(
            this,
            viewModel,
            Appmaker.getTemplateAppMetaRepository().shopCardId,
            listOf(AuthHeaderInterceptor(requireActivity()), RequestCouponInterceptor(requireActivity(), !Appmaker.getTemplateAppMetaRepository().enablePointDiscount))
        )
        binding.webView.webChromeClient = chromeClient
        binding.webView.setOnKeyListener(WebViewKeyListener(1, binding.webView))

        val url = getUrl()
        val loggedIn = viewModel.account.isLoggedIn
        val multipassAvailable = Appmaker.getTemplateAppMetaRepository().isShopifyMultipassAvailable
        val spentTimeFromSessionCreated = Appmaker.getAuthRepository().isSpentTimeFromShopifyWebSessionCreated
        val shopifyUrl = Appmaker.getTemplateAppMetaRepository().isShopifyUrl(url)
        // Multipass login is used only when all four conditions hold; otherwise the URL is loaded
        // directly.
        if (loggedIn && multipassAvailable && spentTimeFromSessionCreated && shopifyUrl) {
            viewModel.loginWithMultipass(getUrl())
        } else {
            ScreenTracker.start(this)
            // Loads only if the WebView has no page yet, so an existing page is not replaced.
            if (binding.webView.url == null) {
                binding.webView.loadUrl(getUrl())
            }
        }

        binding.refreshLayout.setOnRefreshListener(ShopifyWebViewCallbacks(this))
        binding.webView.setOnTouchListener(WebViewTouchListener(this))
        // WebView progress runs from 0 to 100, so this maximum lets values be shown without
        // scaling.
        binding.progressBar.max = 100
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        ScreenTracker.stop(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Using viewLifecycleOwner ties each observer to the view's lifetime rather than the
        // fragment's.
        Observers.observe(viewModel.loadUrlEvent, viewLifecycleOwner, LoadUrlObserver(this))
        Observers.observe(viewModel.reloadEvent, viewLifecycleOwner, ReloadObserver(this))
        Observers.observe(viewModel.resetSessionEvent, viewLifecycleOwner, ResetSessionObserver(this))
        Observers.observe(viewModel.loginEvent, viewLifecycleOwner, LoginObserver(this))
        Observers.observe(viewModel.registrationEvent, viewLifecycleOwner, RegistrationObserver(this))
        Observers.observe(viewModel.socialLoginEvent, viewLifecycleOwner, SocialLoginObserver(this))
        Observers.observe(viewModel.loadingEvent, viewLifecycleOwner, LoadingObserver(this))
        Observers.observe(viewModel.errorEvent, viewLifecycleOwner, ErrorObserver(this))
        Observers.observe(viewModel.closeEvent, viewLifecycleOwner, CloseObserver(this))
        Observers.observe(viewModel.externalBrowserEvent, viewLifecycleOwner, ExternalBrowserObserver(this))
        Observers.observe(viewModel.registrationStateEvent, viewLifecycleOwner, RegistrationStateObserver(this))
        Observers.observe(viewModel.loginStateEvent, viewLifecycleOwner, LoginStateObserver(this))
        Observers.observe(viewModel.shoppingStateEvent, viewLifecycleOwner, ShoppingStateObserver(this))
        Observers.observe(viewModel.messageEvent, viewLifecycleOwner, MessageObserver(this))
        Observers.observe(viewModel.redirectEvent, viewLifecycleOwner, RedirectObserver(this))
    }

    override fun getWebView(): WebView {
        return binding.webView
    }

    /**
     * Returns this fragment's own bundle, not the fragment arguments.
     */
    override fun getArgs(): Bundle {
        return argsBundle
    }

    /**
     * An explicit URL argument takes precedence over the mode's initial URL.
     */
    fun getUrl(): String {
        return arguments?.getString(ARG_URL) ?: getMode().getInitialUrl(urlBuilder).value
    }

    /**
     * Defaults to SHOPPING when no mode argument was given.
     */
    fun getMode(): WebViewMode {
        return arguments?.getParcelable(ARG_MODE) ?: WebViewMode.SHOPPING
    }

    companion object {
        @JvmStatic
        fun loadWithClient(context: ShopifyWebViewFragment, webView: WebView, url: String, callback: Function3<*, *, *, *>) {
            WebViewSetup.configure(webView, -1)
            webView.webViewClient = CallbackWebViewClient(context, callback)
            webView.loadUrl(url)
        }

        @JvmStatic
        fun resetSession(context: ShopifyWebViewFragment, accessToken: String?, refreshToken: String?) {
            // Cookies and web storage are cleared before the reset page loads, so that request
            // carries no old session. flush persists the cookie removal.
            CookieManager.getInstance()?.run {
                removeAllCookies(null)
                flush()
            }
            WebStorage.getInstance()?.deleteAllData()

            val binding = context.binding
            val url = context.urlBuilder.uriBuilder().path(ShopifyUrl.sessionResetPath.value).toString().apply { ShopifyUrl(this) }
            binding.webView.loadUrl(url)
            // Login restarts only when both tokens are present; otherwise the session stays
            // cleared.
            if (accessToken != null && refreshToken != null) {
                ShopifyLogin.start(context, accessToken, refreshToken)
            }
        }
        private const val ARG_URL = "url"
        private const val ARG_MODE = "shopify_web_view_mode"
    }

}
