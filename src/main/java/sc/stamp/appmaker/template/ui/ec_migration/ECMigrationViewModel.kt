/*
 * Holds the state of a screen that loads a point card and a Shopify migration token, and turns the
 * two loads into one UiState. load() hands the card fetch to LoadCoroutine, which writes into the
 * same uiStateHolder. fetchMigrationToken(), also reached through refresh(), fetches the token.
 * Each load moves its own LoadingState from INIT through LOADING to LOADED and stores its result
 * or error in the shared holder. uiState is recomputed from that holder on every read.
 */
package sc.stamp.appmaker.template.ui.ec_migration

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import logging.ErrorLogger
import java.lang.ref.WeakReference
import sc.stamp.appmaker.data.LoadingState
import sc.stamp.appmaker.data.PointCard
import sc.stamp.appmaker.data.ShopifyMigrationToken
import sc.stamp.appmaker.data.base.Data
import sc.stamp.appmaker.data.empty
import sc.stamp.appmaker.data.source.CardRepository
import sc.stamp.appmaker.data.source.CardRepositoryImpl
import sc.stamp.appmaker.data.source.ShopifyUserRepository
import sc.stamp.appmaker.data.source.ShopifyUserRepositoryImpl
import sc.stamp.appmaker.data.source.TemplateAppMetaRepository
import sc.stamp.appmaker.data.source.TemplateAppMetaRepositoryImpl

/**
 * Repositories arrive as concrete implementations and are kept as interface-typed fields.
 * contextRef is weak, so the view model does not keep the Context alive.
 */
class ECMigrationViewModel(
    internal val contextRef: WeakReference<Context>,
    shopifyUserRepository: ShopifyUserRepositoryImpl,
    cardRepository: CardRepositoryImpl,
    templateAppMetaRepository: TemplateAppMetaRepositoryImpl,
) : ViewModel() {

    private val shopifyUserRepository: ShopifyUserRepository = shopifyUserRepository
    internal val cardRepository: CardRepository = cardRepository
    private val templateAppMetaRepository: TemplateAppMetaRepository = templateAppMetaRepository

    /**
     * Snapshot of both loads. Every writer replaces it through copy(), so fields set by the other
     * load are kept.
     */
    data class UiStateHolder(
        val pointCardData: Data<PointCard>? = null,
        val migrationToken: ShopifyMigrationToken? = null,
        val pointCardDataLoadingState: LoadingState = LoadingState.INIT,
        val migrationTokenLoadingState: LoadingState = LoadingState.INIT,
        val pointCardDataError: Throwable? = null,
        val migrationTokenError: Throwable? = null,
    ) {
        /** the point card's load */
        val loadState: LoadingState get() = pointCardDataLoadingState

        /** the migration token's load, run again each time the screen shows */
        val refreshState: LoadingState get() = migrationTokenLoadingState

        // Only reports whether the card data and token are present, not their contents
        override fun toString(): String {
            return mapOf(
                "pointCardData != null" to (pointCardData != null).toString(),
                "migrationToken != null" to (migrationToken != null).toString(),
                "pointCardDataLoadingState" to pointCardDataLoadingState.toString(),
                "migrationTokenLoadingState" to migrationTokenLoadingState.toString(),
                "pointCardDataError" to pointCardDataError.toString(),
                "migrationTokenError" to migrationTokenError.toString(),
            ).map { (k, v) -> "$k: $v" }.joinToString(", ")
        }
    }

    /**
     * This is Compose state, so composables that read uiState or progress recompose whenever
     * either load replaces the holder.
     */
    internal val uiStateHolder = mutableStateOf((UiStateHolder()))
    /**
     * Internal so that LoadCoroutine can publish card failures into the same error flow.
     */
    internal val _migrationTokenError = MutableStateFlow<Throwable?>(null)
    val migrationTokenError: StateFlow<Throwable?> = _migrationTokenError.asStateFlow()

    /** true each time the member's barcode was copied */
    private val _events = MutableSharedFlow<Boolean>()
    val events: SharedFlow<Boolean> = _events.asSharedFlow()

    val progress: UiStateHolder get() = getUiStateHolder()

    /** loads the point card */
    fun load() {
        // The coroutine is tied to viewModelScope, so it is cancelled when the view model is
        // cleared.
        viewModelScope.launch { LoadCoroutine(this@ECMigrationViewModel).run() }
    }

    fun refresh() = fetchMigrationToken()

    fun onBarcodeCopied() {
        // The flow has no replay or buffer, so emit waits for current collectors and the event is
        // dropped when none are collecting. The emit therefore runs in its own coroutine.
        viewModelScope.launch { _events.emit(true) }
    }

    fun fetchMigrationToken() {
        // The stored token is purged synchronously before the request starts, so the repository
        // holds no token while the fetch runs, and none after it fails.
        templateAppMetaRepository.purgeShopifyMigrationToken()
        viewModelScope.launch {
            // Each write re-reads uiStateHolder.value, so changes made by a card load between
            // suspensions are not overwritten.
            uiStateHolder.value = uiStateHolder.value.copy(migrationTokenLoadingState = LoadingState.LOADING)
            shopifyUserRepository.getMigrationToken()
                .onSuccess { token ->
                    templateAppMetaRepository.shopifyMigrationToken = token
                    // Success clears any earlier token error. A failure leaves the previously held
                    // token in the holder.
                    uiStateHolder.value = uiStateHolder.value.copy(migrationToken = token, migrationTokenError = null)
                }
                .onFailure { throwable ->
                    uiStateHolder.value = uiStateHolder.value.copy(migrationTokenError = throwable)
                    _migrationTokenError.value = throwable
                }
            // Set after either outcome, so LOADED means finished, not succeeded.
            uiStateHolder.value = uiStateHolder.value.copy(migrationTokenLoadingState = LoadingState.LOADED)
        }
    }

    /**
     * Derived from the current holder on every read, with no caching. Example: card LOADED with
     * data and token LOADED with a token gives Success. Card LOADED while the token is still INIT
     * falls to the else branch, which logs and returns Error.
     */
    val uiState: UiState
        get() = with(getUiStateHolder()) {
            when {
                pointCardDataLoadingState == LoadingState.INIT && migrationTokenLoadingState == LoadingState.INIT -> UiState.Init
                // A load in progress on either side wins over every other case, and the result
                // carries whatever card data is already present.
                pointCardDataLoadingState == LoadingState.LOADING || migrationTokenLoadingState == LoadingState.LOADING ->
                    UiState.Loading(
                        data = pointCardData,
                    )

                pointCardDataLoadingState == LoadingState.LOADED && migrationTokenLoadingState == LoadingState.LOADED -> {
                    // Both loads finished: both results present gives Success. Otherwise the
                    // result is an Error carrying the card, or a placeholder built from
                    // PointCard.empty when there is no card.
                    if (pointCardData != null && migrationToken != null) {
                        UiState.Success(pointCardData)
                    } else if (pointCardDataError != null || migrationTokenError != null) {
                        UiState.Error(data = pointCardData ?: Data("", PointCard.empty, ""))
                    } else {
                        // Both loads finished, but a result is missing and no error is recorded
                        // for it. This combination is logged as unexpected.
                        ErrorLogger.e(IllegalStateException("Unknown uiState, UiStateHolder($this)"))
                        UiState.Error(data = pointCardData ?: Data("", PointCard.empty, ""))
                    }
                }

                else -> {
                    ErrorLogger.e(IllegalStateException("Unknown uiState, UiStateHolder($this)"))
                    UiState.Error(data = pointCardData ?: Data("", PointCard.empty, ""))
                }
            }
        }

    fun getUiStateHolder(): UiStateHolder {
        return this.uiStateHolder.value
    }

    sealed interface UiEvent

    sealed interface UiState {

        fun isLoading(): Boolean {
            return this is Loading
        }

        /**
         * Mirrors isLoading(), so only Loading reports refreshing.
         */
        val isRefreshing: Boolean get() = isLoading()

        data object Init : UiState

        data class Loading(
            val data: Data<PointCard>? = null,
        ) : UiState {
            override fun isLoading(): Boolean = true
        }

        data class Error(
            val data: Data<PointCard>,
        ) : UiState

        data class Success(
            val data: Data<PointCard>,
        ) : UiState
    }
}
