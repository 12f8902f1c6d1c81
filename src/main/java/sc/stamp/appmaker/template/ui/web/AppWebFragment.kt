/*
 * Base web fragment that connects a WebViewModel's loading, check-in and error streams to
 * handlers, consumes three custom URL schemes, and routes web callbacks to abstract navigation
 * methods that subclasses implement. The attached Context, when it implements Host, receives page
 * titles. A get-stamps URL sets loading before launching the check-in coroutine, so while loading
 * is true any further get-stamps URL is dropped.
 */
package sc.stamp.appmaker.template.ui.web

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebResourceResponse
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import app.common.AppHelpers
import app.util.getViewModelFactory
import app.databinding.BaseReloadBinding
import jp.co.amiyakitei_group.amiyakitei.R
import kotlinx.coroutines.launch
import app.template.CustomWebViewClient
import app.template.WebFragment
import app.util.observeEvent
import app.web.ActivityLoadingHandler
import app.web.CheckinHandler
import app.web.ErrorHandler
import app.web.WebViewModel

abstract class AppWebFragment : WebFragment() {
    companion object {
        const val ZERO_CODE = 0
    }

    private val viewModel: WebViewModel by viewModels { getViewModelFactory() }

    interface Host {
        fun onWebTitle(fragment: AppWebFragment, title: String)
    }

    private var host: Host? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The as? cast leaves host null when the Context doesn't implement Host, so page titles
        // are then not passed on.
        host = context as? Host
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // setup error view
        val errorViewBinding = BaseReloadBinding.inflate(LayoutInflater.from(requireContext()))
        errorViewBinding.setText(getString(R.string.appmaker_error_network))
        errorViewBinding.reloadButton.setOnClickListener { reload() }
        showErrorView(errorViewBinding.root)

        // setup ViewModel
        viewModel.loading.observe(viewLifecycleOwner, ActivityLoadingHandler(this))
        // Observers bind to viewLifecycleOwner, so they are removed when the view is destroyed
        // rather than the fragment.
        viewModel.checkin.observeEvent(viewLifecycleOwner, CheckinHandler(this))
        viewModel.error.observeEvent(viewLifecycleOwner, ErrorHandler(this))
    }

    /**
     * Extends the base client's listener; a scheme other than the three below returns false,
     * meaning the URL was not consumed.
     */
    override fun createPageClient(): CustomWebViewClient {
        return super.createPageClient().apply {
            // Handles the app's own URL schemes; returns true when the URL was consumed
            urlOverrideListener = { _, uri ->
                var result = true
                when (uri.scheme) {
                    "stamps-map" -> {
                        // Any destination other than map, including a missing one, turns map mode
                        // off; e.g. destination=list gives false.
                        setMapMode(uri.getQueryParameter("destination") == "map")
                    }
                    "stamp-sc-share" -> {
                        // SC share action
                        val intent = Intent(Intent.ACTION_SEND).apply {
                            // Removes every values= from the raw query, so values=Hello shares
                            // Hello; a URI with no query shares an empty string.
                            putExtra(Intent.EXTRA_TEXT, uri.query?.replace("values=", "") ?: "")
                            type = "text/plain"
                        }
                        val shareIntent = Intent.createChooser(intent, null)
                        // requireContext throws if the fragment is no longer attached when the URL
                        // arrives.
                        requireContext().startActivity(shareIntent)
                    }
                    "get-stamps" -> {
                        // A null or false loading value lets the check-in run; mutableLoading is
                        // set to true before the launch so a second get-stamps URL is ignored
                        // meanwhile.
                        if (viewModel.loading.value != true) {
                            viewModel.mutableLoading.value = true
                            // チェックイン所定処理実行
                            viewModel.viewModelScope.launch {
                                // Runs in viewModelScope, so it lives as long as the view model
                                // rather than this fragment's view.
                                viewModel.checkin(uri)
                            }
                        }
                    }
                    else -> result = false
                }
                result
            }
        }
    }

    override fun onErrorResponse(errorResponse: WebResourceResponse) {
        // Every error response, whatever its status, shows the auth error dialog through the child
        // fragment manager.
        AppHelpers.showAuthErrorDialog(childFragmentManager, requireContext(), null)
    }

    override fun onOutsideLinkClicked(url: String) {
        openOutsidePage(url)
    }

    override fun onOwnPageLinkClicked(url: String) {
        openOwnPage(url)
    }

    override fun onShopifyLinkClicked(url: String) {
        openShopifyPage(url)
    }

    override fun onNavigationRequested(title: String) {
        host?.onWebTitle(this, title)
    }

    /**
     * The url argument is not used; only the coupon id is forwarded.
     */
    override fun onCouponRequested(url: String, userCouponId: String) {
        openCoupon(userCouponId)
    }

    /**
     * Subclasses supply the navigation actions that the web callbacks and URL schemes above
     * delegate to.
     */
    abstract fun setMapMode(isMapMode: Boolean)
    abstract fun openShopifyPage(url: String)
    abstract fun openOwnPage(url: String)
    abstract fun openOutsidePage(url: String)
    abstract fun openCoupon(userCouponId: String)
}
