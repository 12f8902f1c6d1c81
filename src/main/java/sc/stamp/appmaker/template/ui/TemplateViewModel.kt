/*
 * Holds the state of the template app's main screen: a single ScreenState flow that starts at
 * Init, plus LiveData streams derived from it by mapper classes and collected on the main thread.
 * loadTemplate fetches the template items, copies their meta into the template meta repository,
 * and loads the pre- and post-loading user scripts when Shopify is enabled. It then publishes
 * either LoadedState or ErrorState. One-shot signals such as errors, check-ins and navigation are
 * wrapped in ConsumableEvent so that each is handled once. The suspend helpers hand their work to
 * separate coroutine and loader classes.
 */
package sc.stamp.appmaker.template.ui

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.google.firebase.messaging.FirebaseMessaging
import dev.shreyaspatil.permissionFlow.PermissionFlow
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import app.template.AppItemListMapper
import app.template.CheckinCoroutine
import app.template.DispatchFcmTokenCoroutine
import app.template.EcMigrationCoroutine
import app.template.ErrorFlowMapper
import app.template.FcmTokenCompleteListener
import app.template.PushPermissionObserver
import app.template.UnreadMessagesLoader
import app.template.VersionRequirementsLoader
import app.template.ContentTitleFilter
import app.template.LogoTypeFilter
import app.template.IconTitleFlow
import app.template.LoadingStateFlow
import app.template.NonEmptyStateFlow
import app.template.TitleTypeFlow
import app.template.NavigationItemsFlow
import logging.ErrorLogger
import app.support.ConsumableEvent
import sc.stamp.appmaker.data.ApplicationVersionRequirement
import sc.stamp.appmaker.data.Checkin
import sc.stamp.appmaker.data.NavigationTitle
import sc.stamp.appmaker.data.UserScriptPath
import sc.stamp.appmaker.data.base.Data
import sc.stamp.appmaker.data.base.getReferralUrl
import sc.stamp.appmaker.data.source.AppRepository
import sc.stamp.appmaker.data.source.AppRepositoryImpl
import sc.stamp.appmaker.data.source.CartBadgeRepository
import sc.stamp.appmaker.data.source.CartBadgeRepositoryImpl
import sc.stamp.appmaker.data.source.CheckinRepository
import sc.stamp.appmaker.data.source.CheckinRepositoryImpl
import sc.stamp.appmaker.data.source.ConfigRepository
import sc.stamp.appmaker.data.source.ConfigRepositoryImpl
import sc.stamp.appmaker.data.source.DeviceTokenRepository
import sc.stamp.appmaker.data.source.DeviceTokenRepositoryImpl
import sc.stamp.appmaker.data.source.ECUserRepository
import sc.stamp.appmaker.data.source.ECUserRepositoryImpl
import sc.stamp.appmaker.data.source.TemplateAppMetaRepository
import sc.stamp.appmaker.data.source.TemplateAppMetaRepositoryImpl
import sc.stamp.appmaker.data.source.UserRepository
import sc.stamp.appmaker.data.source.UserRepositoryImpl
import sc.stamp.appmaker.data.source.UserScriptRepository
import app.core2.Appmaker
import app.core2.Appmaker.AppConfig

/**
 * Repositories arrive as concrete Impl classes and are stored below under their interface types,
 * so callers of these properties only see interface members.
 */
class TemplateViewModel(
    handle: SavedStateHandle,
    appRepository: AppRepositoryImpl,
    userRepository: UserRepositoryImpl,
    ecUserRepository: ECUserRepositoryImpl,
    deviceTokenRepository: DeviceTokenRepositoryImpl,
    checkinRepository: CheckinRepositoryImpl,
    configRepository: ConfigRepositoryImpl,
    templateAppMetaRepository: TemplateAppMetaRepositoryImpl,
    cartBadgeRepository: CartBadgeRepositoryImpl,
    private val userScriptRepository: UserScriptRepository,
) : ViewModel() {

    /**
     * Reading this before something assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var badgeRepository: CartBadgeRepository

    private val appRepository: AppRepository = appRepository
    val userRepository: UserRepository = userRepository
    val ecUserRepository: ECUserRepository = ecUserRepository
    val deviceTokenRepository: DeviceTokenRepository = deviceTokenRepository
    val checkinRepository: CheckinRepository = checkinRepository
    val configRepository: ConfigRepository = configRepository
    private val templateAppMetaRepository: TemplateAppMetaRepository = templateAppMetaRepository

    /**
     * Starts at Init; loadTemplate replaces it with LoadedState on success or ErrorState on any
     * exception.
     */
    val mutableUiState = MutableStateFlow<ScreenState>(ScreenState.Init)
    /**
     * A read-only view of the same object as mutableUiState, not a copy.
     */
    val uiState = mutableUiState as StateFlow<ScreenState>

    /**
     * Backed by the SavedStateHandle key "menuItemId", so the value survives process recreation;
     * it stays null until something sets that key.
     */
    val menuItemId = handle.getLiveData<Int>("menuItemId")

    /**
     * asLiveData collects the derived flow only while the LiveData has an active observer, and
     * delivers on the main thread; the other uiState-derived streams below behave the same way.
     */
    val appItems = AppItemListMapper(uiState).asLiveData(Dispatchers.Main)

    val mutableTabIndex = MutableLiveData<Int>()
    val tabIndex: LiveData<Int> = mutableTabIndex

    /**
     * Wrapped in ConsumableEvent so a version requirement posted once is acted on once, even after
     * an observer resubscribes.
     */
    val mutableRequirements = MutableLiveData<ConsumableEvent<Data<ApplicationVersionRequirement>>>()
    val requirements: LiveData<ConsumableEvent<Data<ApplicationVersionRequirement>>> = mutableRequirements

    val cartBadgeCountFlow = IconTitleFlow(uiState).asLiveData(Dispatchers.Main)
    val shopStateFlow = LoadingStateFlow(uiState).asLiveData(Dispatchers.Main)
    val userStateFlow = ErrorFlowMapper(uiState).asLiveData(Dispatchers.Main)

    val mutableCheckin = MutableLiveData<ConsumableEvent<Checkin>>()
    val checkin: LiveData<ConsumableEvent<Checkin>> = mutableCheckin

    val mutableError = MutableLiveData<ConsumableEvent<Throwable>>()
    val error: LiveData<ConsumableEvent<Throwable>> = mutableError

    private val mutableDialogEvent = MutableLiveData<ConsumableEvent<Unit>>()
    val dialogEvent: LiveData<ConsumableEvent<Unit>> = mutableDialogEvent

    private val mutableNavigationEvent = MutableLiveData<ConsumableEvent<Unit>>()
    val navigationEvent: LiveData<ConsumableEvent<Unit>> = mutableNavigationEvent

    private val mutableRetryEvent = MutableLiveData<ConsumableEvent<Unit>>()
    val retryEvent: LiveData<ConsumableEvent<Unit>> = mutableRetryEvent

    /**
     * Comes straight from the cart badge repository's flow, independent of uiState.
     */
    val cartBadgeCount = cartBadgeRepository.cartBadge().asLiveData(Dispatchers.Main)

    val isNotEmpty = NonEmptyStateFlow(uiState).asLiveData(Dispatchers.Main)

    /**
     * Starts true, so the screen shows as loading until something clears it.
     */
    val isLoading = MutableLiveData(true)

    val isLogoTitle: LiveData<Boolean>
    val isContentTitle: LiveData<Boolean>

    /**
     * Property initializers and init blocks run in declaration order, so uiState above is already
     * assigned here; one titleType LiveData feeds both mapped flags.
     */
    init {
        val titleType = TitleTypeFlow(uiState).asLiveData(Dispatchers.Main)
        isLogoTitle = titleType.map(LogoTypeFilter.LOGO_TYPE_FILTER)
        isContentTitle = titleType.map(ContentTitleFilter.CONTENT_TITLE_FILTER)
    }

    /**
     * Initial values: empty search query, ready, and not busy.
     */
    val mutableSearchQuery: MutableLiveData<String> = MutableLiveData("")
    val mutableIsReady: MutableLiveData<Boolean> = MutableLiveData(true)
    val mutableIsBusy: MutableLiveData<Boolean> = MutableLiveData(false)

    val navigationItems = NavigationItemsFlow(uiState).asLiveData(Dispatchers.Main)

    /**
     * PermissionFlow.getInstance() returns the library's shared instance, not one owned by this
     * ViewModel.
     */
    val permissionFlow = PermissionFlow.getInstance()

    /**
     * Stays false until loadTemplate succeeds; after a failed load it keeps whatever value it had
     * before.
     */
    private val mutableShopifyEnabled = MutableLiveData<Boolean>(false)
    val shopifyEnabled: LiveData<Boolean> = mutableShopifyEnabled

    private val mutableStoresEcEnabled = MutableLiveData<Boolean>(false)
    val storesEcEnabled: LiveData<Boolean> = mutableStoresEcEnabled

    /**
     * Initial until the activity starts the template load, which it does once.
     */
    val mutableLoadState = MutableStateFlow<TemplateLoadState>(TemplateLoadState.Initial)
    val loadState = mutableLoadState as StateFlow<TemplateLoadState>

    /**
     * Posted when the member has no Shopify EC user yet, so the legacy EC data must be migrated.
     */
    val mutableEcMigrationNecessary = MutableLiveData<ConsumableEvent<Unit>>()
    val ecMigrationNecessary: LiveData<ConsumableEvent<Unit>> = mutableEcMigrationNecessary

    /**
     * The toolbar's QR item posts showQrEvent when logged in (the code reader opens), else
     * requireLoginEvent (the login screen opens).
     */
    val showQrEvent = MutableLiveData<ConsumableEvent<Unit>>()
    val requireLoginEvent = MutableLiveData<ConsumableEvent<Unit>>()

    /**
     * Set by the activity on each destination change of the selected tab.
     */
    val isWebScreen = MutableLiveData(false)
    val isTabRootScreen = MutableLiveData(false)
    val isStartDestination = MutableLiveData(false)

    suspend fun checkIn(uri: Uri) = CheckinCoroutine(uri)

    /**
     * Several helpers pass this ViewModel to their loader, which can then read and post to its
     * public LiveData.
     */
    suspend fun loadUnreadMessages() = UnreadMessagesLoader(this).load()

    suspend fun dispatchFcmTokenIfNeeded() = DispatchFcmTokenCoroutine()

    suspend fun watchForNotificationArrival() = PushPermissionObserver(this).observe()

    suspend fun requirementsLoadedResumeWatcher() = VersionRequirementsLoader(this).load()

    suspend fun migrateEcLegacyProductsAndOrders() = EcMigrationCoroutine()

    /**
     * Each call launches a new coroutine in viewModelScope, which is cancelled when the ViewModel
     * is cleared; two calls can run at the same time and the later one to finish sets uiState.
     */
    fun loadTemplate() {
        viewModelScope.launch {
            try {
                val loadTemplateResult = async {
                    fetchAndStoreTemplateMeta()
                }

                // getOrThrow turns a failed Result into an exception, which the catch below turns
                // into ErrorState.
                val templateAppItems = loadTemplateResult.await().getOrThrow()

                // The two script requests run concurrently; the loop awaits them in pre, then post
                // order, and keeps only their success, not their values.
                if (AppConfig.getTemplateAppMetaRepository().isShopifyEnabled) {
                    val shopCardId = templateAppItems.meta.shopCardId
                    val accessToken = Appmaker.requireAppmaker().config.sdkToken
                    val userScripts = arrayOf(
                        async {
                            userScriptRepository.getUserScript(UserScriptPath.PreLoading(shopCardId, accessToken))
                        },
                        async {
                            userScriptRepository.getUserScript(UserScriptPath.PostLoading(shopCardId, accessToken))
                        }
                    )
                    // Any failed user script load fails the whole template load.
                    for (userScript in userScripts) {
                        userScript.await().getOrThrow()
                    }
                }

                // The flags are set before uiState, so a collector reacting to LoadedState already
                // sees the updated values; viewModelScope runs on the main thread, so setting
                // value directly is allowed.
                mutableShopifyEnabled.value = AppConfig.getTemplateAppMetaRepository().isShopifyEnabled
                mutableStoresEcEnabled.value = AppConfig.getTemplateAppMetaRepository().isStoresEcEnabled
                mutableUiState.value = ScreenState.LoadedState(
                    items = templateAppItems.data,
                    meta = templateAppItems.meta
                )
            } catch (ex: Exception) {
                mutableUiState.value = ScreenState.ErrorState(ex)
            }
        }
    }

    /**
     * Suspends until FcmTokenCompleteListener resumes the continuation with the token result;
     * suspendCoroutine does not react to cancellation while it waits.
     */
    suspend fun fetchFcmToken(): String? = suspendCoroutine { continuation ->
        ErrorLogger.d("Fetch FCM token: Fetching")
        FirebaseMessaging.getInstance().token.addOnCompleteListener(FcmTokenCompleteListener(continuation))
    }

    /**
     * onSuccess runs the block only for a successful Result and returns that same Result
     * unchanged, so loadTemplate still receives the items.
     */
    private suspend fun fetchAndStoreTemplateMeta() =
        appRepository.getTemplateAppItems(Appmaker.requireAppmaker().config.miniAppId).onSuccess {
            templateAppMetaRepository.shopCardId = it.meta.shopCardId
            templateAppMetaRepository.logoUrl = it.meta.icon
            templateAppMetaRepository.referralUrl = it.getReferralUrl()
            templateAppMetaRepository.termsUrl = it.meta.termsUrl
            templateAppMetaRepository.privacyPolicyUrl = it.meta.privacyPolicyUrl
            templateAppMetaRepository.needsLoadPhysicalCard = it.meta.needsLoadPhysicalCard
            templateAppMetaRepository.needsInputPromoCode = it.meta.needsInputPromoCode
            templateAppMetaRepository.shopifyShopDomain = it.meta.shopify?.shopDomain
            // Falls back to the shop domain when there is no custom domain, e.g. customDomain null
            // and shopDomain "a.example" gives "a.example"; both values are null when the meta has
            // no shopify section.
            templateAppMetaRepository.shopifyCustomDomain = it.meta.shopify?.customDomain ?: it.meta.shopify?.shopDomain
            // A missing shopify section yields false for both flags instead of null.
            templateAppMetaRepository.isShopifyMultipassAvailable = it.meta.shopify?.isMultipassAvailable ?: false
            templateAppMetaRepository.enablePointDiscount = it.meta.shopify?.enablePointDiscount ?: false

            // Defaults to ContentTitle when the navibar or its title is absent.
            val type = it.meta.navibar?.title?.type ?: NavigationTitle.Type.ContentTitle
            templateAppMetaRepository.navigationTitleType = type
            templateAppMetaRepository.navigationTitleIconUrl = it.meta.navibar?.title?.icon

            // Unlike the Shopify custom domain, these have no fallback and are null when the meta
            // has no storesEc section.
            templateAppMetaRepository.storesEcShopDomain = it.meta.storesEc?.shopDomain
            templateAppMetaRepository.storesEcCustomDomain = it.meta.storesEc?.customDomain
            templateAppMetaRepository.storesEcUserName = it.meta.storesEc?.userName
        }
}
