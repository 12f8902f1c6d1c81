/*
 * Hosts the Shopify storefront in a WebView and ties it to a view model that runs the login,
 * registration and shopping state machines. onCreateView sets up the WebView and a message bridge
 * limited to the configured Shopify hosts; that bridge turns page messages into view-model fields
 * and state-machine events. It then either starts a multipass login or loads the start URL.
 * onViewCreated subscribes helper handlers to the view model's events, so work the view model
 * decides on (reloads, session resets, LINE sign-in, redirects) comes back to this fragment.
 * Companion helpers clear the web session and swap in a session-specific WebView client.
 */
package sc.stamp.appmaker.template.ui.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebStorage
import android.webkit.WebView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import bridge.WebMessageBridge
import app.web.WebMessageType
import app.urlhandler.ActivityUrlHandler
import com.google.gson.GsonBuilder
import app.core2.Appmaker
import app.databinding.WebViewBinding2
import app.shopify.webview.LineLinkAction
import app.shopify.webview.OpenTemplateHandler
import app.shopify.webview.ProfileNavigationHandler
import app.shopify.webview.PromoteLoginAnotherWayHandler
import app.shopify.webview.PromoteLoginHandler
import app.shopify.webview.ScriptResultCallback
import app.shopify.webview.SessionUrlLoader
import app.shopify.webview.SessionWebViewClient
import app.shopify.webview.SessionWebViewLoader
import app.shopify.webview.SessionWebViewSetup
import app.shopify.webview.SocialPlusRegisterLauncher
import app.shopify.webview.WebViewCloseHandler
import app.shopify.webview.WebViewRefreshHandler
import app.shopify.webview.WebViewReloadCallback
import app.shopify.webview.WebViewScrollTouchListener
import app.shopify.webview.WebViewUrlLoader
import app.shopify.webview.dispatchConnectionUser
import app.support.ShopifyUrl
import app.support.getInitialUrl
import app.util.ViewKeyListener
import app.util.configureWebView
import app.util.getViewModelFactory
import app.util.observeEvent
import app.util.stringOf
import androidx.lifecycle.viewModelScope
import com.linecorp.linesdk.LineApiResponseCode
import com.linecorp.linesdk.Scope
import com.linecorp.linesdk.auth.LineAuthenticationParams
import com.linecorp.linesdk.auth.LineLoginApi
import com.linecorp.linesdk.auth.LineLoginResult
import app.shopify.webview.lineChannelId
import jp.co.amiyakitei_group.amiyakitei.R
import kotlinx.coroutines.launch
import sc.stamp.appmaker.data.shopify.social_plus.LineCertificate
import sc.stamp.appmaker.model.shopify.LoginStateMachine
import sc.stamp.appmaker.model.shopify.RegistrationStateMachine
import sc.stamp.appmaker.model.shopify.ShoppingStateMachine
import sc.stamp.appmaker.model.shopify.StateMachineType
import sc.stamp.appmaker.model.shopify.WebViewMode
import app.shopify.webview.ShopifyWebViewCallbacks
import app.shopify.webview.ShopifyWebViewClient
import app.shopify.webview.ShopifyWebViewViewModel
import text.FormText
import app.web.AppWebChromeClient
import app.template.WebHost

/**
 * Serves as a WebHost by exposing its WebView and a Bundle. All activity-result launchers are
 * registered as field initializers because registerForActivityResult must be called before the
 * fragment is created.
 */
class ShopifyWebViewFragment : Fragment(), WebHost {
    lateinit var binding: WebViewBinding2
    val viewModel: ShopifyWebViewViewModel by viewModels {
        getViewModelFactory()
    }
    /**
     * A separate empty Bundle returned by getArgs; it is not the fragment's arguments, which
     * getUrl and getMode read.
     */
    val argsBundle: Bundle = Bundle()

    /**
     * Built during construction, so a null custom domain throws RuntimeException and the fragment
     * cannot even be instantiated.
     */
    val urlBuilder: ShopifyUrl.Builder =
        ShopifyUrl.Builder(Appmaker.getTemplateAppMetaRepository().shopifyCustomDomain ?: throw RuntimeException("Missing shopify domain config"))

    /**
     * The LINE SDK reads its result from the returned Intent, and onLineLoginResult sends it on to
     * the running state machine.
     */
    val loginLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        onLineLoginResult(LineLoginApi.getLoginResultFromIntent(result.data))
    }
    /**
     * callbackLauncher and registerLauncher each get their own ShopifyWebViewCallbacks bound to
     * this fragment.
     */
    val callbackLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ShopifyWebViewCallbacks(this))
    val registerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ShopifyWebViewCallbacks(this))
    /**
     * The permission result is ignored here; the launcher exists to be handed to the chrome
     * client.
     */
    val pickerLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) {}

    /**
     * After the profile registration, the sign-in goes on as the mode says.
     */
    val profileRegisterLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // SHOPPING is also what getMode returns when no mode argument was given.
        if (getMode() == WebViewMode.SHOPPING) viewModel.onStampsAccessTokenTakenWithShopping() else viewModel.onStampsAccessTokenTaken()
    }
    /**
     * Lazy because requireContext needs an attached fragment; the progress callback writes into a
     * bar whose max is set to 100 in onCreateView.
     */
    val chromeClient: AppWebChromeClient by lazy {
        AppWebChromeClient(requireContext(), pickerLauncher) { progress -> binding.progressBar.progress = progress }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The view model is bound and lifecycleOwner is set to viewLifecycleOwner, so data-bound
        // LiveData is observed only while the view exists.
        binding = WebViewBinding2.inflate(layoutInflater, container, false).apply {
            setViewModel(this@ShopifyWebViewFragment.viewModel)
            lifecycleOwner = viewLifecycleOwner
        }
        binding.webView.configureWebView(-1)
        // Probes whether the WebView's JavaScript engine understands optional chaining.
        binding.webView.evaluateJavascript("try { document.querySelector('hoge')?.textContent; true } catch { false }", ScriptResultCallback())
        val allowedHosts = listOf(
            Appmaker.getTemplateAppMetaRepository().shopifyCustomDomain,
            Appmaker.getTemplateAppMetaRepository().shopifyShopDomain
        ).filterNotNull().map { "https://$it" }.toSet()
        // Each message is parsed as a JSON map and its messageType is resolved with fromValue; a
        // missing or unknown type yields null and is only logged as a warning.
        WebMessageBridge.install(binding.webView, allowedHosts) { message ->
            val json: Map<*, *> = GsonBuilder().create().fromJson(message, Map::class.java)
            val messageType = stringOf("messageType", json)
            WebMessageType.fromValue(messageType)?.also {
                when (it) {
                    // Only the email is taken and normalized, and it is stored even when no login
                    // machine is running, in which case the transition is skipped.
                    WebMessageType.FormSubmittedOnWebView -> {
                        val email = stringOf("email", json)?.let { value -> FormText.normalize(value) }
                        viewModel.emailLiveData.value = email
                        viewModel.loginStateMachine?.transition(LoginStateMachine.Event.OnFormSubmitted)
                    }
                    // All five fields are stored before the transition, so the registration
                    // machine can read them when it handles OnFormSubmitted; an absent field
                    // becomes null.
                    WebMessageType.FormSubmittedForRegistration -> {
                        val lastName = stringOf("lastName", json)?.let { value -> FormText.normalize(value) }
                        val firstName = stringOf("firstName", json)?.let { value -> FormText.normalize(value) }
                        val email = stringOf("email", json)?.let { value -> FormText.normalize(value) }
                        val birthday = stringOf("birthday", json)?.let { value -> FormText.normalize(value) }
                        val gender = stringOf("gender", json)?.let { value -> FormText.normalize(value) }
                        viewModel.lastNameLiveData.value = lastName
                        viewModel.firstNameLiveData.value = firstName
                        viewModel.emailLiveData.value = email
                        viewModel.birthdayLiveData.value = birthday
                        viewModel.genderLiveData.value = gender
                        viewModel.registrationStateMachine?.transition(RegistrationStateMachine.Event.OnFormSubmitted)
                    }
                    // Stores the same fields as the registration form, but fires the Social Plus
                    // registration event instead.
                    WebMessageType.FormSubmittedForSocialplusOnWebView -> {
                        val lastName = stringOf("lastName", json)?.let { value -> FormText.normalize(value) }
                        val firstName = stringOf("firstName", json)?.let { value -> FormText.normalize(value) }
                        val email = stringOf("email", json)?.let { value -> FormText.normalize(value) }
                        val birthday = stringOf("birthday", json)?.let { value -> FormText.normalize(value) }
                        val gender = stringOf("gender", json)?.let { value -> FormText.normalize(value) }
                        viewModel.lastNameLiveData.value = lastName
                        viewModel.firstNameLiveData.value = firstName
                        viewModel.emailLiveData.value = email
                        viewModel.birthdayLiveData.value = birthday
                        viewModel.genderLiveData.value = gender
                        viewModel.registrationStateMachine?.transition(RegistrationStateMachine.Event.OnSocialplusRegistrationFormSubmitted)
                    }
                    WebMessageType.WebViewReloadRequested -> {
                        viewModel.reload()
                    }
                    // Recognized but ignored, so it does not reach the unknown-type warning.
                    WebMessageType.CART_BADGE -> Unit
                }
            } ?: logging.ErrorLogger.w("Unknown message type: $messageType")
        }
        // The client receives the fragment, the view model, the shop card id and a single URL
        // handler that acts through the hosting activity.
        binding.webView.webViewClient = ShopifyWebViewClient(
            this,
            viewModel,
            Appmaker.getTemplateAppMetaRepository().shopCardId,
            listOf(ActivityUrlHandler(requireActivity()))
        )
        binding.webView.webChromeClient = chromeClient
        binding.webView.setOnKeyListener(ViewKeyListener(1, binding.webView))

        // Multipass login runs only when all four checks pass: logged in, multipass enabled, the
        // session-time flag set, and a Shopify URL. Failing any one of them falls through to a
        // plain load.
        val url = getUrl()
        val loggedIn = viewModel.authRepository.isLoggedIn()
        val multipassAvailable = Appmaker.getTemplateAppMetaRepository().isShopifyMultipassAvailable
        val spentTimeFromSessionCreated = Appmaker.getAuthRepository().isSpentTimeFromShopifyWebSessionCreated
        val shopifyUrl = Appmaker.getTemplateAppMetaRepository().isShopifyUrl(url)
        if (loggedIn && multipassAvailable && spentTimeFromSessionCreated && shopifyUrl) {
            viewModel.loginWithMultipass(getUrl())
        } else {
            arguments?.let { Appmaker.getAnalyticsTracker().handleArguments(it) }
            // A plain load happens only when the WebView has no URL yet, so a page that is already
            // showing is not loaded again.
            if (binding.webView.url == null) {
                binding.webView.loadUrl(getUrl())
            }
        }

        binding.refreshLayout.setOnRefreshListener(ShopifyWebViewCallbacks(this))
        binding.webView.setOnTouchListener(WebViewScrollTouchListener(this))
        binding.progressBar.max = 100
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Every subscription uses viewLifecycleOwner, so the handlers stop when the view is
        // destroyed. The session reset passes null tokens, so no multipass login follows it.
        viewModel.onMessage.observeEvent(viewLifecycleOwner, SessionWebViewLoader(this))
        viewModel.reloadEvent.observeEvent(viewLifecycleOwner, WebViewReloadCallback(this))
        viewModel.resetSessionEvent.observeEvent(viewLifecycleOwner) { resetSession(this, null, null) }
        viewModel.runLineSdkEvent.observeEvent(viewLifecycleOwner) { runLineSdk() }
        viewModel.socialPlusRegistrationEvent.observeEvent(viewLifecycleOwner, SocialPlusRegisterLauncher(this))
        viewModel.linkLineEvent.observeEvent(viewLifecycleOwner, LineLinkAction(this))
        viewModel.loadingEvent.observeEvent(viewLifecycleOwner, WebViewRefreshHandler(this))
        viewModel.promoteLoginEvent.observeEvent(viewLifecycleOwner, PromoteLoginHandler(this))
        viewModel.closeEvent.observeEvent(viewLifecycleOwner, WebViewCloseHandler(this))
        viewModel.promoteLoginByAnotherWayEvent.observeEvent(viewLifecycleOwner, PromoteLoginAnotherWayHandler(this))
        viewModel.obtainCustomerIdEvent.observeEvent(viewLifecycleOwner, SessionWebViewSetup(this))
        viewModel.multipassLoginEvent.observeEvent(viewLifecycleOwner, SessionUrlLoader(this))
        viewModel.onShoppingSignedIn.observeEvent(viewLifecycleOwner, ProfileNavigationHandler(this))
        viewModel.restartEvent.observeEvent(viewLifecycleOwner, OpenTemplateHandler(this))
        viewModel.redirectEvent.observeEvent(viewLifecycleOwner, WebViewUrlLoader(this))
    }

    override fun getWebView(): WebView {
        return binding.webView
    }

    override fun getArgs(): Bundle {
        return argsBundle
    }

    /**
     * An explicit URL argument wins; otherwise the mode's initial URL is built from urlBuilder, so
     * with no arguments the SHOPPING start URL is used.
     */
    fun getUrl(): String {
        return arguments?.getString(ARG_URL) ?: getMode().getInitialUrl(urlBuilder).value
    }

    fun getMode(): WebViewMode {
        return arguments?.getParcelable(ARG_MODE) ?: WebViewMode.SHOPPING
    }

    /**
     * The LINE sign-in that the page asked for (its SDK's own screen).
     */
    private fun runLineSdk() {
        // A missing channel id is handled like a failed sign-in: onLineLoginResult(null) sends the
        // failure events without opening LINE. Only the PROFILE scope is requested.
        val channelId = lineChannelId() ?: return onLineLoginResult(null)
        val params = LineAuthenticationParams.Builder().scopes(listOf(Scope.PROFILE)).build()
        loginLauncher.launch(LineLoginApi.getLoginIntent(requireContext(), channelId, params))
    }

    /**
     * The LINE sign-in's access token goes to the running machine: shopping links it to the
     * member, sign-in and sign-up go on with it; none (cancelled, failed) ends the LINE step.
     */
    private fun onLineLoginResult(result: LineLoginResult?) {
        // The token is kept only for a SUCCESS response code. It is written to accessTokenRequest
        // even when null, replacing any earlier value.
        val accessToken = result?.takeIf { it.responseCode == LineApiResponseCode.SUCCESS }
            ?.lineCredential?.accessToken?.tokenString
        viewModel.accessTokenRequest.value = accessToken
        when (viewModel.currentStateMachineType()) {
            // Runs in viewModelScope; toInt throws if miniAppId is not an integer string. A null
            // token sends OnLinkedLineFailed instead of linking.
            StateMachineType.SHOPPING -> viewModel.viewModelScope.launch {
                val appId = Appmaker.requireAppmaker().config.miniAppId.toInt()
                if (accessToken != null) viewModel.dispatchConnectionUser(appId, LineCertificate(accessToken))
                else viewModel.shoppingStateMachine?.transition(ShoppingStateMachine.Event.OnLinkedLineFailed)
            }
            StateMachineType.LOGIN -> viewModel.loginStateMachine?.transition(
                if (accessToken != null) LoginStateMachine.Event.OnLineAccessTokenTaken
                else LoginStateMachine.Event.OnLineAuthenticationCanceledOrInterrupted
            )
            StateMachineType.REGISTRATION -> viewModel.registrationStateMachine?.transition(
                if (accessToken != null) RegistrationStateMachine.Event.OnLineAccessTokenTaken
                else RegistrationStateMachine.Event.OnLineAuthenticationCanceledOrInterrupted
            )
            // When no machine is running, the token stays stored but no event is sent.
            null -> Unit
        }
    }

    companion object {
        @JvmStatic
        fun loadWithClient(context: ShopifyWebViewFragment, webView: WebView, url: String, callback: (String?, String?, Boolean?) -> Unit) {
            // Reconfigures the given WebView and replaces its client with a SessionWebViewClient
            // that reports through callback, then loads url.
            webView.configureWebView(-1)
            webView.webViewClient = SessionWebViewClient(context, callback)
            webView.loadUrl(url)
        }

        @JvmStatic
        fun resetSession(context: ShopifyWebViewFragment, accessToken: String?, refreshToken: String?) {
            // Cookies are removed and flushed, and web storage is deleted before the reset page
            // loads, so that page sees no earlier session.
            CookieManager.getInstance()?.run {
                removeAllCookies(null)
                flush()
            }
            WebStorage.getInstance()?.deleteAllData()

            val binding = context.binding
            // The URL is the custom domain with ShopifyUrl.sessionResetPath as its path.
            val url = context.urlBuilder.uriBuilder().path(ShopifyUrl.sessionResetPath.value).toString().apply { ShopifyUrl(this) }
            binding.webView.loadUrl(url)
            // Multipass login follows only when both tokens are non-null.
            if (accessToken != null && refreshToken != null) {
                context.viewModel.loginWithMultipass(context.getUrl())
            }
        }
        /**
         * Asks the member to sign in (a dialog with [title] and [message]).
         */
        @JvmStatic
        fun showPromoteLoginDialog(context: ShopifyWebViewFragment, title: String?, message: String?) {
            // The OK button has no listener, so it only dismisses the dialog.
            AlertDialog.Builder(context.requireContext())
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.button_ok, null)
                .show()
        }

        const val REQUEST_CODE = 0
        /**
         * Argument keys read by getUrl and getMode.
         */
        private const val ARG_URL = "url"
        private const val ARG_MODE = "shopify_web_view_mode"
    }

}
