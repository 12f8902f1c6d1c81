/*
 * Maps each page-load stage of the Shopify WebView onto whichever shopping, registration or login
 * state machine the view model has active, and supplies the user scripts to inject.
 * onNavigationState runs for every URL and LoadState: it updates the submitting flag, sends at
 * most one event to the active machine, emits a loading event on Finished, may start Multipass
 * sign-in, and reports true for LINE login URLs at Leave. Four nested UserScript handlers each
 * decide from URL and timing whether their script applies and with what arguments. getUserScripts
 * hands them over in a fixed order.
 */
package app.shopify.webview

import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import app.core2.Appmaker
import logging.ErrorLogger
import app.support.ConsumableEvent
import app.support.VslShopifyUrl
import app.urlhandler.UrlHandler
import app.web.BaseEcWebViewClient
import app.web.BaseEcWebViewClient.UserScript
import app.web.BaseEcWebViewClient.LoadState
import sc.stamp.appmaker.data.UserScriptPath
import sc.stamp.appmaker.data.source.UserScriptRepository
import sc.stamp.appmaker.model.shopify.LoginStateMachine
import sc.stamp.appmaker.model.shopify.RegistrationStateMachine
import sc.stamp.appmaker.model.shopify.ShoppingStateMachine
import sc.stamp.appmaker.model.shopify.StateMachineType
import sc.stamp.appmaker.model.shopify.WebViewMode
import sc.stamp.appmaker.template.ui.account.ShopifyWebViewFragment

/**
 * The fragment is used to launch intents and to read the current mode and start URL. The view
 * model owns the state machines, flags and events this client writes to.
 */
class ShopifyWebViewClient(
    private val fragment: ShopifyWebViewFragment,
    private val viewModel: ShopifyWebViewViewModel,
    envName: String,
    urlHandlers: List<UrlHandler>
) : BaseEcWebViewClient(urlHandlers) {
    /**
     * Hands the URI to whichever app handles ACTION_VIEW, launched from the fragment.
     */
    override fun openExternal(uri: Uri) {
        Intent(Intent.ACTION_VIEW, uri).also { intent ->
            fragment.startActivity(intent)
        }
    }

    /**
     * Steps run in this order for every call: submitting flag, state-machine event, loading event,
     * checkout-page check, Multipass check, then the return value.
     */
    override fun onNavigationState(
        url: String,
        statusCode: String,
        timing: LoadState
    ): Boolean {
        ErrorLogger.d("url=${url}, timing=${timing}")

        // Shopping mode leaves the submitting flag alone. In other modes it is true from Started
        // or Leave until Finished, so a Started then Finished sequence sets true then false.
        if (fragment.getMode() != WebViewMode.SHOPPING) {
            val isLoading = when (timing) {
                LoadState.Started -> true
                LoadState.Finished -> false
                LoadState.Leave -> true
            }

            viewModel.isSubmitting.value = isLoading
        }

        // Parsed once for the dispatch below; later steps parse the URL again.
        val parsedUrl = VslShopifyUrl(url)

        // The labelled run lets a missing state machine abandon only the event dispatch via
        // return@whenBlock, so the steps after it still run.
        run whenBlock@{
            // Each branch is a condition-less when, so the first matching URL pattern wins even if
            // its timing check then fails. A matched URL with the wrong timing sends no event and
            // never reaches later branches. Any type other than the three handled throws
            // RuntimeException.
            when (viewModel.currentStateMachineType()) {
                StateMachineType.SHOPPING -> {
                    val shoppingStateMachine =
                        viewModel.shoppingStateMachine ?: return@whenBlock

                    // Shopping fires on Finished for checkouts, on Started for login and
                    // registration pages, and on Leave for logout and LINE login.
                    when {
                        parsedUrl.isCheckoutsPage() -> {
                            if (timing == LoadState.Finished) shoppingStateMachine.transition(
                                ShoppingStateMachine.Event.OnCheckoutsShown
                            )
                        }
                        parsedUrl.isLoginPage() -> {
                            if (timing == LoadState.Started) shoppingStateMachine.transition(
                                ShoppingStateMachine.Event.OnLoginPageWillBeShown
                            )
                        }
                        // The logout event fires only at Leave, and only when both the host check
                        // and the logout path pattern pass.
                        parsedUrl.host && VslShopifyUrl.LOGOUT_PATH.matches(parsedUrl.path) -> {
                            if (timing == LoadState.Leave) shoppingStateMachine.transition(
                                ShoppingStateMachine.Event.OnLogoutClicked
                            )
                        }
                        parsedUrl.isRegistrationPage() -> {
                            if (timing == LoadState.Started) shoppingStateMachine.transition(
                                ShoppingStateMachine.Event.OnRegistrationPageWillBeShown
                            )
                        }
                        // Here the LINE-enabled check sits inside the branch, unlike the
                        // registration and login machines where it is part of the condition. With
                        // no branch after it the outcome is the same.
                        parsedUrl.isLineLoginUrl() -> {
                            if (isLineLoginEnabled() && timing == LoadState.Leave) {
                                shoppingStateMachine.transition(ShoppingStateMachine.Event.OnLineSdkWillBeRun)
                            }
                        }
                    }
                }
                // Registration checks captcha before the registration page, so a URL matching both
                // yields OnCaptchaWillBeShown.
                StateMachineType.REGISTRATION -> {
                    val registrationStateMachine =
                        viewModel.registrationStateMachine ?: return@whenBlock

                    when {
                        parsedUrl.host && VslShopifyUrl.CAPTCHA_PATH.matches(parsedUrl.path) -> {
                            if (timing == LoadState.Started) registrationStateMachine.transition(
                                RegistrationStateMachine.Event.OnCaptchaWillBeShown
                            )
                        }
                        parsedUrl.isRegistrationPage() -> {
                            if (timing == LoadState.Started) registrationStateMachine.transition(
                                RegistrationStateMachine.Event.OnRegistrationPageWillBeShown
                            )
                        }
                        // Both the top path pattern and an empty path count as the top page.
                        parsedUrl.host && (VslShopifyUrl.TOP_PATH.matches(parsedUrl.path) || parsedUrl.path.isEmpty()) -> {
                            if (timing == LoadState.Started) registrationStateMachine.transition(
                                RegistrationStateMachine.Event.OnTopPageWillBeShown
                            )
                        }
                        parsedUrl.isCheckoutsPage() -> {
                            if (timing == LoadState.Started) registrationStateMachine.transition(
                                RegistrationStateMachine.Event.OnCheckoutsPageWillBeShown
                            )
                        }
                        parsedUrl.isLoginPage() -> {
                            if (timing == LoadState.Started) registrationStateMachine.transition(
                                RegistrationStateMachine.Event.OnLoginPageWillBeShown
                            )
                        }
                        parsedUrl.host && VslShopifyUrl.ACCOUNT_PATH.matches(parsedUrl.path) -> {
                            if (timing == LoadState.Finished) registrationStateMachine.transition(
                                RegistrationStateMachine.Event.OnAccountPageShown
                            )
                        }
                        // Skipped entirely when registrationCompletePath() is null; otherwise the
                        // path must equal it exactly, and only Finished fires.
                        registrationCompletePath() != null &&
                                parsedUrl.path == registrationCompletePath() -> {
                            if (timing == LoadState.Finished) registrationStateMachine.transition(
                                RegistrationStateMachine.Event.OnRegistrationCompletePageShown
                            )
                        }
                        parsedUrl.isSocialPlusRegistrationPage() -> {
                            if (timing == LoadState.Started) registrationStateMachine.transition(
                                RegistrationStateMachine.Event.OnSocialplusRegistrationPageWillBeShown
                            )
                        }
                        // With LINE login disabled, a LINE URL falls through to the Apple check
                        // below instead of being consumed here.
                        parsedUrl.isLineLoginUrl() && isLineLoginEnabled() -> {
                            if (timing == LoadState.Leave) {
                                registrationStateMachine.transition(RegistrationStateMachine.Event.OnLineSdkWillBeRun)
                            }
                        }
                        // Needs the host check and a URL starting with Apple's authorize endpoint;
                        // fires on Started only.
                        parsedUrl.host && url.startsWith("https://appleid.apple.com/auth/authorize") -> {
                            // SNS login for Apple
                            if (timing == LoadState.Started)
                                registrationStateMachine.transition(
                                    RegistrationStateMachine.Event.OnSNSLoginPageWillBeShown
                                )
                        }
                    }
                }
                // Login uses the same ordering as registration but has no registration-complete
                // branch, and treats the registration page as just another Started event.
                StateMachineType.LOGIN -> {
                    val loginStateMachine =
                        viewModel.loginStateMachine ?: return@whenBlock

                    when {
                        parsedUrl.host && VslShopifyUrl.CAPTCHA_PATH.matches(parsedUrl.path) -> {
                            if (timing == LoadState.Started) loginStateMachine.transition(
                                LoginStateMachine.Event.OnCaptchaWillBeShown
                            )
                        }
                        parsedUrl.isLoginPage() -> {
                            if (timing == LoadState.Started) loginStateMachine.transition(
                                LoginStateMachine.Event.OnLoginPageWillBeShown
                            )
                        }
                        parsedUrl.host && (VslShopifyUrl.TOP_PATH.matches(parsedUrl.path) || parsedUrl.path.isEmpty()) -> {
                            if (timing == LoadState.Started) loginStateMachine.transition(
                                LoginStateMachine.Event.OnTopPageWillBeShown
                            )
                        }
                        parsedUrl.isCheckoutsPage() -> {
                            if (timing == LoadState.Started) loginStateMachine.transition(
                                LoginStateMachine.Event.OnCheckoutsPageWillBeShown
                            )
                        }
                        parsedUrl.host && VslShopifyUrl.ACCOUNT_PATH.matches(parsedUrl.path) -> {
                            if (timing == LoadState.Finished) loginStateMachine.transition(
                                LoginStateMachine.Event.OnAccountPageShown
                            )
                        }
                        parsedUrl.isRegistrationPage() -> {
                            if (timing == LoadState.Started) loginStateMachine.transition(
                                LoginStateMachine.Event.OnRegistrationPageWillBeShown
                            )
                        }
                        parsedUrl.isSocialPlusRegistrationPage() -> {
                            if (timing == LoadState.Started) loginStateMachine.transition(
                                LoginStateMachine.Event.OnSocialplusRegistrationPageWillBeShown
                            )
                        }
                        parsedUrl.isLineLoginUrl() && isLineLoginEnabled() -> {
                            if (timing == LoadState.Leave) {
                                loginStateMachine.transition(LoginStateMachine.Event.OnLineSdkWillBeRun)
                            }
                        }
                        parsedUrl.host && url.startsWith("https://appleid.apple.com/auth/authorize") -> {
                            // SNS login for Apple
                            if (timing == LoadState.Started)
                                loginStateMachine.transition(
                                    LoginStateMachine.Event.OnSNSLoginPageWillBeShown
                                )
                        }
                    }
                }
                else -> throw RuntimeException("Unknown state machine type. type=${viewModel.currentStateMachineType()}")
            }
        }

        // Every Finished load emits a fresh ConsumableEvent, whatever the state machine, so each
        // observer handles it once.
        if (timing == LoadState.Finished)
            viewModel.loadingEvent.value =
                ConsumableEvent(Unit)


        if (timing == LoadState.Finished && VslShopifyUrl(url).isCheckoutsPage()) {
            viewModel.pendingUserId = url
        }

        run l1@{
            // Only Started can start Multipass sign-in, so it runs at most once per load rather
            // than again at Finished or Leave.
            if (timing != LoadState.Started) return@l1

            val isPageOfLineLogIn = VslShopifyUrl(url).isLoginPage()
            val hasPaymentAvailable = Appmaker.getTemplateAppMetaRepository().isShopifyMultipassAvailable
            val isLoggedIn = Appmaker.getAuthRepository().isLoggedIn()
            // An already logged-in user reaching the login page is signed in through Multipass instead
            if (isPageOfLineLogIn && hasPaymentAvailable && isLoggedIn) {
                // The view model signs in in its scope, so the work is cancelled if it is cleared
                // before it ends.
                viewModel.loginWithMultipass(url)
            }
        }

        val pageInfoForAuth = VslShopifyUrl(url)

        // Returns true only when LINE login is enabled, the URL is a LINE login URL and timing is
        // Leave, the same moment OnLineSdkWillBeRun is sent above. Every other case returns false.
        if (isLineLoginEnabled() && pageInfoForAuth.isLineLoginUrl()) {
            if (timing == LoadState.Leave) {
                return true
            }
        }

        return false
    }

    /**
     * Built when the client is constructed, which is why envName can stay a plain constructor
     * parameter. Each handler gets its own repository from the factory. The order is pre-loading,
     * post-loading, SocialPlus, migration token.
     */
    private val handlers = arrayOf(
        PreLoadingScriptHandler(
            envName,
            fragment,
            Appmaker.getRepositoryFactory().getUserScriptRepository()
        ),
        PostLoadingScriptHandler(
            envName,
            Appmaker.getRepositoryFactory().getUserScriptRepository()
        ),
        SocialPlusRegistrationScriptHandler(
            Appmaker.getRepositoryFactory().getUserScriptRepository()
        ),
        MigrationTokenScriptHandler(
            Appmaker.getRepositoryFactory().getUserScriptRepository()
        )
    )

    /**
     * Returns the same array instance on every call.
     */
    override fun getUserScripts(): Array<UserScript> {
        return handlers
    }

    /**
     * Fills the migration token into the registration page after it finishes loading.
     */
    class MigrationTokenScriptHandler(userScriptRepository: UserScriptRepository) : UserScript(
        userScriptRepository
    ) {
        override fun matchesRequest(
            view: WebView?,
            url: String?,
            statusCode: String,
            timing: LoadState
        ): Boolean {
            // All three must hold: Finished timing, app meta reporting a migration token, and a
            // registration page. A null url becomes an empty string, not a crash.
            return timing == LoadState.Finished &&
                    Appmaker.getTemplateAppMetaRepository().hasShopifyMigrationToken &&
                    VslShopifyUrl(url.orEmpty()).isRegistrationPage()
        }

        override fun getUserScriptPath(): UserScriptPath {
            return this.migrationTokenPath
        }

        private val migrationTokenPath = UserScriptPath.Custom(
            "shopify/${UserScript.environmentName}/insert_ec_migration_token.js"
        )

        /**
         * Passes selector then token, in that order. If the token object is null the script gets
         * no arguments.
         */
        override fun getScriptArgs(): Array<String> {
            val shopifyMigrationToken = Appmaker.getTemplateAppMetaRepository().shopifyMigrationToken
                ?: return arrayOf()

            return arrayOf(shopifyMigrationToken.selector, shopifyMigrationToken.token)
        }
    }

    /**
     * Runs the SocialPlus form hook on a SocialPlus registration page once loading finishes; it
     * supplies no script arguments of its own.
     */
    class SocialPlusRegistrationScriptHandler(userScriptRepository: UserScriptRepository) :
        UserScript(
            userScriptRepository
        ) {
        override fun matchesRequest(
            view: WebView?,
            url: String?,
            statusCode: String,
            timing: LoadState
        ): Boolean {
            return timing == LoadState.Finished &&
                    VslShopifyUrl(url.orEmpty()).isSocialPlusRegistrationPage()
        }

        override fun getUserScriptPath(): UserScriptPath {
            return this.socialPlusRegistrationPath
        }

        private val socialPlusRegistrationPath = UserScriptPath.Custom(
            "shopify/${UserScript.environmentName}/social_plus_registration_form_hook.js"
        )
    }

    /**
     * Matches every Finished load whatever the URL, so it overlaps with the SocialPlus and
     * migration handlers on those pages.
     */
    class PostLoadingScriptHandler(envName: String, userScriptRepository: UserScriptRepository) :
        UserScript(userScriptRepository) {
        override fun matchesRequest(
            view: WebView?,
            url: String?,
            statusCode: String,
            timing: LoadState
        ): Boolean {
            return timing == LoadState.Finished
        }

        override fun getUserScriptPath(): UserScriptPath {
            return this.postLoadingPath
        }

        /**
         * Built from both the constructor's envName and the base class's environmentName.
         */
        private val postLoadingPath = UserScriptPath.PostLoading(envName, environmentName)
    }

    /**
     * Injects the pre-loading script as pages under the fragment's start URL begin loading.
     */
    class PreLoadingScriptHandler(
        envName: String,
        private val fragment: ShopifyWebViewFragment,
        userScriptRepository: UserScriptRepository
    ) : UserScript(userScriptRepository) {
        override fun matchesRequest(
            view: WebView?,
            url: String?,
            statusCode: String,
            timing: LoadState
        ): Boolean {
            // A prefix test against fragment.getUrl(), read on each call, so sub-paths and query
            // variants of the start URL also match. A null url gives false through the == true
            // comparison.
            return timing == LoadState.Started &&
                    url?.startsWith(fragment.getUrl()) == true
        }

        override fun getUserScriptPath(): UserScriptPath {
            return this.preLoadingPath
        }

        private val preLoadingPath = UserScriptPath.PreLoading(envName, environmentName)
    }
}
