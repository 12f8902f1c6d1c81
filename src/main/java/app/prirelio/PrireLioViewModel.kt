/*
 * Keeps the point card screen state in a state flow and reloads the template card for the
 * configured mini app id. loadCard first shows any data already held as LoadedState. On success it
 * replaces that with RefreshingState carrying the new data. On failure it logs the error and picks
 * an error state depending on whether data is present. Clipboard copies are reported separately
 * through a shared flow of Boolean events.
 */
package app.prirelio

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import java.lang.ref.WeakReference

import app.core2.Appmaker
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import logging.ErrorLogger

import sc.stamp.appmaker.data.source.CardRepository
import sc.stamp.appmaker.data.source.CardRepositoryImpl

class PrireLioViewModel(
    internal val contextRef: WeakReference<Context>,
    cardRepository: CardRepositoryImpl,
) : ViewModel() {
    private val cardRepository: CardRepository = cardRepository

    val mutableState: MutableStateFlow<PointCardScreen.PointCardUiState> =
        MutableStateFlow(PointCardScreen.PointCardUiState.EmptyState())
    /**
     * This is the same object as mutableState, so a write through either is seen by both.
     */
    val state: MutableStateFlow<PointCardScreen.PointCardUiState> = mutableState

    val copyEvents: MutableSharedFlow<Boolean> = MutableSharedFlow()
    val events: SharedFlow<Boolean> = copyEvents.asSharedFlow()

    fun loadCard() {
        when (val uiState = state.value) {
            is PointCardScreen.PointCardUiState.RefreshingState -> uiState.data
            is PointCardScreen.PointCardUiState.LoadedState -> uiState.data
            is PointCardScreen.PointCardUiState.ErrorState -> uiState.data
            else -> null
        }.let {
            // With no earlier data, LoadedState is built with null.
            mutableState.value = PointCardScreen.PointCardUiState.LoadedState(it)
        }
        viewModelScope.launch {
            cardRepository.getTemplateCard(Appmaker.requireAppmaker().config.miniAppId).onSuccess { data ->
                mutableState.value = PointCardScreen.PointCardUiState.RefreshingState(data)
            }.onFailure { exception ->
                ErrorLogger.e(exception)
                // Reads the state at the moment the failure arrives, normally the LoadedState set
                // just before the launch.
                val data = state.value.data
                mutableState.value =
                    if (data == null) PointCardScreen.PointCardUiState.ErrorWithoutDataState(exception)
                    else PointCardScreen.PointCardUiState.ErrorWithDataState(data, exception)
            }
        }
    }
}
