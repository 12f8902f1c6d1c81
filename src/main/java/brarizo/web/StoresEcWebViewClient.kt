/*
 * Web view client for the store pages that adds two user-script rules, an external-link opener and
 * navigation hooks to the base client built from the given URL handlers. Each rule's
 * matchesRequest decides from the URL and load state whether its script applies. onNavigationState
 * extends the login session after a store page finishes loading and logs the user out when leaving
 * a logout path. It reaches into the fragment for its view model and for starting activities, so
 * that fragment must be alive while this client runs.
 */
package brarizo.web

import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import app.core2.Appmaker
import app.urlhandler.ActivityUrlHandler
import sc.stamp.appmaker.data.UserScriptPath
import sc.stamp.appmaker.data.source.UserScriptRepository
import sc.stamp.appmaker.template.ui.brarizo.StoresEcWebViewFragment
import app.util.isStoresEcUrl
import app.util.toCalendar
import app.web.BaseEcWebViewClient
import app.web.BaseEcWebViewClient.LoadState
import java.net.URL
import java.util.Calendar
import java.util.Date

class StoresEcWebViewClient(
    private val fragment: StoresEcWebViewFragment,
    handlers: List<ActivityUrlHandler>
) : BaseEcWebViewClient(handlers) {

    /**
     * Matches only when a page starts loading on the configured root shop domain; with no root
     * domain set, or a URL without a host, it never matches.
     */
    class HeaderFooterScriptRule(r: UserScriptRepository) : BaseEcWebViewClient.UserScript(r) {
        private val script2 = UserScriptPath.Custom("brarizo/" + BaseEcWebViewClient.UserScript.environmentName + "/remove_header_and_footer_on_stores_jp.js")
        override fun getUserScriptPath(): UserScriptPath = script2

        override fun matchesRequest(view: WebView?, url: String?, path: String, loadState: LoadState): Boolean {
            val config = Appmaker.getTemplateAppMetaRepository()
            return config.storesEcRootShopDomain?.let { rootShopDomain ->
                val host = Uri.parse(url).host ?: return false

                // The host comparison is exact, so a subdomain of the root shop domain does not
                // match.
                loadState == LoadState.Started && rootShopDomain == host
            } ?: false
        }
    }

    /**
     * Matches at load start for any URL that isStoresEcUrl accepts, whatever the root shop domain
     * setting.
     */
    class PreLoadingScriptRule(r: UserScriptRepository) : BaseEcWebViewClient.UserScript(r) {
        private val script3 = UserScriptPath.Custom("brarizo/" + BaseEcWebViewClient.UserScript.environmentName + "/pre_loading.js")
        override fun getUserScriptPath(): UserScriptPath = script3

        override fun matchesRequest(view: WebView?, url: String?, path: String, loadState: LoadState): Boolean {
            return loadState == LoadState.Started &&
                    Uri.parse(url).isStoresEcUrl()
        }
    }

    override fun getUserScripts(): Array<UserScript> {
        val repository = Appmaker.getRepositoryFactory().getUserScriptRepository()
        val repository2 = Appmaker.getRepositoryFactory().getUserScriptRepository()

        return arrayOf(
            HeaderFooterScriptRule(repository),
            PreLoadingScriptRule(repository2)
        )
    }

    /**
     * Hands the URI to whichever activity handles ACTION_VIEW; the fragment must be attached, or
     * startActivity throws.
     */
    override fun openExternal(uri: Uri) {
        val intent = Intent(Intent.ACTION_VIEW, uri)
        fragment.startActivity(intent)
    }

    override fun onNavigationState(
        url: String, userAgent: String, loadState: LoadState
    ): Boolean {
        // After a store page finishes loading while logged in, the session expiry is pushed to 14
        // days from now, so a load on day N sets expiry to day N+14 at the same time of day.
        if (loadState == LoadState.Finished && Uri.parse(url).isStoresEcUrl()) {
            if (Appmaker.getAuthRepository().isLoggedIn()) {
                Appmaker.getAuthRepository().setStoresEcLoginSessionExpirationAt(Date().toCalendar().apply {
                    add(Calendar.DAY_OF_MONTH, 14)
                }.time)
            }
        }

        if (loadState == LoadState.Leave) {
            val isHttp = url.startsWith("http://") || url.startsWith("https://")
            // Non-HTTP URLs get an empty path, so URL is never built from schemes it may reject,
            // and they can never reach the logout branch.
            val path: String = if (isHttp) URL(url).path else ""

            // URL.path excludes the query, so /logout?next=x still matches, while /logout/ does
            // not.
            if (isHttp && path == "/logout") {
                val userRepository = fragment.viewModel.userRepository
                // The user repository is logged out first; the auth repository's stored state is
                // cleared afterwards.
                userRepository.logout()

                Appmaker.getAuthRepository().clear()
            }
        }

        // Every path returns false.
        return false
    }
}
