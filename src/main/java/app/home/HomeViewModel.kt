/*
 * Loads the original home for the configured mini app and exposes it, with loading, error and busy
 * state, as LiveData. loadHome runs once from init and may run again. Its result fills
 * homeWithMetaSource or errorSource, and two mediators derive refreshEnabled and isBusy from these
 * and other sources. openUrl classifies a link by URI type and posts it as an event on one
 * matching stream.
 */
package app.home

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.core2.Appmaker
import logging.ErrorLogger
import app.support.ConsumableEvent
import app.util.valueOrDefault
import kotlinx.coroutines.launch
import sc.stamp.appmaker.data.OriginalHomeMeta
import sc.stamp.appmaker.data.source.HomeRepository
import sc.stamp.appmaker.data.source.HomeRepositoryImpl
import sc.stamp.appmaker.data.source.TemplateAppMetaRepository
import sc.stamp.appmaker.data.source.TemplateAppMetaRepositoryImpl
import sc.stamp.appmaker.model.HomeWithMetaModel
import sc.stamp.appmaker.model.UriType
import sc.stamp.appmaker.model.getUriType

class HomeViewModel(
    homeRepository: HomeRepositoryImpl,
    templateAppMetaRepository: TemplateAppMetaRepositoryImpl
): ViewModel() {

    /**
     * Kept as the repository interfaces, so the rest of the class uses only their contracts.
     */
    private val homeRepository: HomeRepository = homeRepository
    private val templateAppMetaRepository: TemplateAppMetaRepository = templateAppMetaRepository

    val homeWithMetaSource = MutableLiveData<HomeWithMetaModel>()
    val homeWithMeta: LiveData<HomeWithMetaModel> = homeWithMetaSource
    /**
     * True while the latest model has no meta. It stays unset until a model arrives, which
     * updateRefreshEnabled covers with a default.
     */
    internal val refreshEnabledSource = homeWithMeta.map { it.meta == null }

    val loading = MutableLiveData(false)
    val loadingState: LiveData<Boolean> = loading

    private val errorSource = MutableLiveData<Throwable>()
    val errorSourceLive: LiveData<Throwable> = errorSource
    val errorMessage = errorSourceLive.map(ErrorResultMapper(this))

    val loginRequiredSource = MutableLiveData<ConsumableEvent<Unit>>()
    val loginRequired: LiveData<ConsumableEvent<Unit>> = loginRequiredSource

    val unlockEventSource = MutableLiveData<ConsumableEvent<Unit>>()
    val unlockEvent: LiveData<ConsumableEvent<Unit>> = unlockEventSource

    val shareEventSource = MutableLiveData<ConsumableEvent<Unit>>()
    val shareEvent: LiveData<ConsumableEvent<Unit>> = shareEventSource

    val stampsUrlSource = MutableLiveData<ConsumableEvent<String>>()
    val stampsUrl: LiveData<ConsumableEvent<String>> = stampsUrlSource

    val unknownUrlSource = MutableLiveData<ConsumableEvent<String>>()
    val unknownUrl: LiveData<ConsumableEvent<String>> = unknownUrlSource

    val shopifyUrlSource = MutableLiveData<ConsumableEvent<String>>()
    val shopifyUrl: LiveData<ConsumableEvent<String>> = shopifyUrlSource

    val storesUrlSource = MutableLiveData<ConsumableEvent<String>>()
    val storesUrl: LiveData<ConsumableEvent<String>> = storesUrlSource

    val outsideUrlSource = MutableLiveData<ConsumableEvent<String>>()
    val outsideUrl: LiveData<ConsumableEvent<String>> = outsideUrlSource

    val webUrlSource = MutableLiveData<ConsumableEvent<String>>()
    val webUrl: LiveData<ConsumableEvent<String>> = webUrlSource

    val pdfUrlSource = MutableLiveData<ConsumableEvent<String>>()
    val pdfUrl: LiveData<ConsumableEvent<String>> = pdfUrlSource

    val brandLinkSource = MutableLiveData<ConsumableEvent<OriginalHomeMeta.BrandGroup.Link>>()
    val brandLink: LiveData<ConsumableEvent<OriginalHomeMeta.BrandGroup.Link>> = brandLinkSource

    val intentUrlSource = MutableLiveData<ConsumableEvent<String>>()
    val intentUrl: LiveData<ConsumableEvent<String>> = intentUrlSource

    val customSchemeUrlSource = MutableLiveData<ConsumableEvent<String>>()
    val customSchemeUrl: LiveData<ConsumableEvent<String>> = customSchemeUrlSource

    private val refreshEnabledMediator = MediatorLiveData<Boolean>()
    val refreshEnabled: LiveData<Boolean> = refreshEnabledMediator

    val title = MutableLiveData("")
    /** Set by the tenth home layout, whose screen is styled apart. */
    val isHome10Style = MutableLiveData(false)
    val barcodeVisibleSource = MutableLiveData(false)
    val busySource = MutableLiveData(false)

    private val resultLiveData = MediatorLiveData<Boolean>()

    init {
        // A change to either the error or the meta recomputes the flag from both.
        refreshEnabledMediator.addSource(errorSourceLive) { updateRefreshEnabled() }
        refreshEnabledMediator.addSource(refreshEnabledSource) { updateRefreshEnabled() }
        // Seeded with false so isBusy has a value before any source emits.
        resultLiveData.value = false
        // Recombine the three sources whenever any of them changes
        listOf<LiveData<*>>(
            homeWithMeta,
            barcodeVisibleSource,
            busySource
        ).forEach {
            // Each source gets its own observer built over the same mediator and all three
            // sources, so a change in any one of them reaches a combiner that sees all three.
            resultLiveData.addSource(it, Observer(HomeVisibilityCombiner(resultLiveData, homeWithMeta, barcodeVisibleSource, busySource)))
        }
        // Starts the first load as soon as the view model exists. Observers that attach later
        // receive the latest values.
        loadHome()

    }

    private fun updateRefreshEnabled() {
        // Enabled only while an error is held and the latest model lacks meta, with true as the
        // fallback when no model exists. Example: the first load fails, so an error is held and no
        // model exists, giving true. A later success writes null to errorSource, giving false.
        refreshEnabledMediator.value = errorSource.value != null && refreshEnabledSource.valueOrDefault(true)
    }

    /**
     * distinctUntilChanged drops repeats, so observers see only real changes of the combined flag.
     */
    val isBusy: LiveData<Boolean> = resultLiveData.distinctUntilChanged()

    fun loadHome() {
        // Set before launching so loading shows at once. viewModelScope runs on the main thread,
        // which permits the plain value writes below.
        loading.value = true
        viewModelScope.launch {
            // getOriginalHome yields a Result, so exactly one of the two branches runs.
            homeRepository.getOriginalHome(Appmaker.requireAppmaker().config.miniAppId).onSuccess {
                homeWithMetaSource.value = HomeWithMetaModel.from(it)
                // Clearing the error re-evaluates refreshEnabled to false and passes null through
                // errorMessage.
                errorSource.value = null
            }.onFailure {
                ErrorLogger.e(it)
                errorSource.value = it
            }
            // Reset after either branch, since both fall through to here.
            loading.value = false
        }
    }

    fun openUrl(url: String) {
        if (url.isEmpty()) return
        when (Uri.parse(url).getUriType()) {
            // HTTP and OPENABLE_INSIDE_BROWSER both go to webUrl. Every other type has its own
            // stream.
            UriType.HTTP -> webUrlSource.value = ConsumableEvent(url)
            UriType.STAMPS -> {
                // Stamp links need a signed-in user. Otherwise only loginRequired fires, and the
                // link itself is not posted.
                if (Appmaker.getAuthRepository().isLoggedIn()) {
                    stampsUrlSource.value = ConsumableEvent(url)
                } else {
                    loginRequiredSource.value = ConsumableEvent(Unit)
                }
            }
            UriType.SHOPIFY -> shopifyUrlSource.value = ConsumableEvent(url)
            UriType.BRARIZO -> storesUrlSource.value = ConsumableEvent(url)
            UriType.PDF -> pdfUrlSource.value = ConsumableEvent(url)
            UriType.OPENABLE_OUTSIDE_BROWSER -> outsideUrlSource.value = ConsumableEvent(url)
            UriType.OPENABLE_INSIDE_BROWSER -> webUrlSource.value = ConsumableEvent(url)
            UriType.INTENT_SCHEME -> intentUrlSource.value = ConsumableEvent(url)
            UriType.CUSTOM_SCHEME -> customSchemeUrlSource.value = ConsumableEvent(url)
            UriType.UNKNOWN -> unknownUrlSource.value = ConsumableEvent(url)
        }
    }
}
