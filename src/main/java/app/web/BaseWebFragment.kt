/*
 * Base web screen that sends tapped links out of the WebView by host and type, and keeps other
 * navigations inside it. A login URL handler asks OutsideWebViewModel for a target URL. The view
 * model's URL event then loads that URL in this WebView, while its loading flag drives the
 * progress dialog. Subclasses supply openShopUrl for links whose host matches the shop pattern.
 */
package app.web

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebView

import androidx.fragment.app.viewModels

import app.core2.Appmaker
import app.databinding.BaseReloadBinding
import app.template.CustomWebViewClient
import app.template.ProgressDialogFragment
import app.template.WebFragment2
import app.urlhandler.ActivityUrlHandler
import app.urlhandler.LoginUrlHandler
import app.urlhandler.UrlHandler
import app.util.getViewModelFactory
import app.util.isPdfUrl
import app.util.observeEvent
import app.util.openCustomTab
import app.util.openPdfViewer
import jp.co.amiyakitei_group.amiyakitei.R

import java.util.regex.Pattern

abstract class BaseWebFragment : WebFragment2() {
    abstract fun openShopUrl(url: String)

    private val viewModel: OutsideWebViewModel by viewModels { getViewModelFactory() }

    /**
     * Login state is read on each link, so a login or logout while the fragment lives counts.
     */
    private val urlHandler = LoginUrlHandler(
            loginHandler = { uri ->
                viewModel.getHadashindanUrl(uri.toString())
            },
            { Appmaker.getAuthRepository().isLoggedIn() }
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Zoom controls are turned off, while wide viewport stays on through
        // isWideViewportEnabled.
        getWebView()?.settings?.builtInZoomControls = false

        // Both observers are bound to viewLifecycleOwner, so they stop when the view is destroyed.
        viewModel.urlEventReadonly.observeEvent(viewLifecycleOwner) {
            loadUrl(it)
        }

        viewModel.loadingStateReadonly.observe(viewLifecycleOwner) {
            ProgressDialogFragment.ProgressDialogController.setProgressShown(this.childFragmentManager, it)
        }

        val reloadableItem = BaseReloadBinding.inflate(LayoutInflater.from(requireContext())).apply {
            setText(getString(R.string.appmaker_error_network))
            this.reloadButton.setOnClickListener {
                reload()
            }
        }

        // The reload layout is passed to showErrorView; its text is the network error string and
        // its button calls reload().
        showErrorView(reloadableItem.root)
    }

    override fun createPageClient(): CustomWebViewClient {
        return CustomWebViewClient(getUrlHandlers(), null).apply {
            // Returning true means the link was handled outside the WebView; false leaves the load
            // to the WebView.
            urlOverrideListener = { view, url ->
                when {
                    // Only links with a known hit-test type, as from a tap on page content, are
                    // opened elsewhere; other navigations return false.
                    view != null && view.hitTestResult.type != WebView.HitTestResult.UNKNOWN_TYPE -> {
                        when {
                            // Checked in order: hosts matching the shop pattern, then PDF URLs,
                            // then everything else in a Custom Tab; the pattern must match the
                            // whole host string.
                            Pattern.compile(".*shopforce.jp").matcher(url.host ?: "").matches() -> {
                                openShopUrl(url.toString())
                            }
                            url.isPdfUrl() -> {
                                requireContext().openPdfViewer(url, null)
                            }
                            else -> {
                                requireContext().openCustomTab(url, null)
                            }
                        }
                        true
                    }
                    else -> false
                }
            }
        }
    }

    /**
     * The activity handler is listed ahead of the login handler, which is created once per
     * fragment and reused by each call.
     */
    override fun getUrlHandlers(): List<UrlHandler> {
        return listOf(
                ActivityUrlHandler(requireContext()),
                urlHandler
        )
    }

    override fun isWideViewportEnabled() = true

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
