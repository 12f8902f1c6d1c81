/*
 * Hosts the store site in a WebView, configuring its clients, key, touch and pull-to-refresh
 * handling, and a message bridge limited to the configured store domains. On view creation it
 * either starts a multipass token fetch, when the initial URL is a store URL and the user is
 * logged in but the store session has expired, or restores the saved page and loads the initial
 * URL only if nothing was restored. State is saved on every pause. View-model LiveData is routed
 * to action objects once the view exists.
 */
package sc.stamp.appmaker.template.ui.brarizo

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import app.core2.Appmaker
import app.databinding.WebViewBinding
import kotlinx.coroutines.launch
import brarizo.web.ErrorFallbackAction
import brarizo.web.MultipassSignInAction
import brarizo.web.ProgressUpdateAction
import brarizo.web.RefreshStateAction
import brarizo.web.RefreshStopAction
import brarizo.web.StoresEcWebViewClient
import brarizo.web.StoresEcWebViewModel
import brarizo.web.WebMessageHandler
import storesec.WebTouchListener
import app.support.WebUrl
import app.template.WebHost
import app.template.restoreWebViewState
import app.template.saveWebViewState
import app.util.ViewKeyListener
import app.util.configureWebView
import app.util.getViewModelFactory
import app.util.isStoresEcUrl
import app.util.observeEvent
import app.web.AppWebChromeClient
import app.urlhandler.ActivityUrlHandler
import bridge.WebMessageBridge
import java.util.UUID

class StoresEcWebViewFragment : Fragment(), WebHost {
    /**
     * Evaluated at construction, so a missing storesEcDomain makes the fragment fail to
     * instantiate.
     */
    val domainConfig = WebUrl.SecureUrlBuilder(
        Appmaker.getTemplateAppMetaRepository().storesEcDomain ?: throw IllegalStateException(),
    )
    private val argsBundle = Bundle()

    override fun getArgs() = argsBundle

    /**
     * binding is lateinit, so calling this before onCreateView throws
     * UninitializedPropertyAccessException.
     */
    override fun getWebView(): WebView = binding.webView
    /**
     * Read from the arguments on every access, with no caching, and throws when the "url" argument
     * is absent.
     */
    val initialUrl: String
        get() = arguments?.getString("url")
            ?: throw RuntimeException("Missing initial url")
    val viewModel: StoresEcWebViewModel by viewModels { getViewModelFactory() }
    lateinit var binding: WebViewBinding
    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the fragment reaches STARTED.
     */
    val resultLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
    ) { granted ->
        // The camera permission's answer grants or denies the page's pending request once.
        chromeClient.permissionRequestHandler.pendingRequest.run {
            request?.let { if (granted) it.grant(it.resources) else it.deny() }
            // Cleared so that a later permission result cannot act on a request that was already
            // resolved.
            request = null
        }
    }
    /**
     * Lazy because requireContext() throws before attach; its first use is in onCreateView.
     */
    val chromeClient: AppWebChromeClient by lazy {
        AppWebChromeClient(requireContext(), resultLauncher) {
            // Values from the chrome client's callback go into cartBadgeCountLive, which
            // ProgressUpdateAction observes.
            viewModel.cartBadgeCountLive.value = it
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = WebViewBinding.inflate(inflater, container, false)
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.webView.configureWebView(-1)
        binding.webView.webViewClient = StoresEcWebViewClient(
            this,
            listOf(ActivityUrlHandler(requireActivity())),
        )
        binding.webView.webChromeClient = chromeClient
        binding.webView.setOnKeyListener(ViewKeyListener(1, binding.webView))
        binding.progressBar.max = 100
        // Pull-to-refresh reloads the page currently shown, not initialUrl.
        binding.swipeRefresh.setOnRefreshListener { binding.webView.reload() }
        binding.webView.setOnTouchListener(WebTouchListener(this))
        // Allowed origins built from the configured store domains
        WebMessageBridge.install(
            binding.webView,
            listOf(Appmaker.getTemplateAppMetaRepository().storesEcCustomDomain, Appmaker.getTemplateAppMetaRepository().storesEcShopDomain)
                .filterNotNull()
                .map { "https://$it" }
                .toSet(),
            WebMessageHandler(this),
        )
        val url = Uri.parse(initialUrl)
        val isStoresEcUrl = url.isStoresEcUrl()
        val isLoggedIn = Appmaker.getAuthRepository().isLoggedIn()
        val isStoresEcLoginSessionExpired = Appmaker.getAuthRepository().isStoresEcLoginSessionExpired()
        if (isStoresEcUrl && isLoggedIn && isStoresEcLoginSessionExpired) {
            // A store URL without a path throws here before any fetch starts.
            val returnPath = url.path ?: throw IllegalStateException()
            val clientCode = UUID.randomUUID().toString()
            // Nothing is loaded in this branch; viewModelScope keeps the fetch running if the view
            // is recreated.
            viewModel.viewModelScope.launch {
                viewModel.fetchMultipassToken(returnPath, clientCode)
            }
        } else {
            // Restore must run first so that the null check below loads initialUrl only when no
            // saved page came back.
            restoreWebViewState()
            if (binding.webView.url == null) {
                binding.webView.loadUrl(initialUrl)
            }
        }
        return binding.root
    }
    override fun onPause() {
        super.onPause()
        saveWebViewState()
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Bound to viewLifecycleOwner so these observers detach when the view is destroyed, even
        // though the fragment itself may live on.
        viewModel.loadingStateLive.observe(viewLifecycleOwner, RefreshStateAction(this))
        viewModel.cartBadgeVisible.observe(viewLifecycleOwner, RefreshStopAction(this))
        viewModel.cartBadgeCountLive.observe(viewLifecycleOwner, ProgressUpdateAction(this))
        viewModel.multipassTokenResultLive.observeEvent(
            viewLifecycleOwner, MultipassSignInAction
                (this))
        viewModel.errorEventLive.observeEvent(viewLifecycleOwner,
            ErrorFallbackAction(this))
    }
}
