package app.meltezo

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import sc.stamp.appmaker.data.source.ScreenRepository
import sc.stamp.appmaker.data.source.ScreenRepositoryImpl

class MelteZoViewModel(
    repository: ScreenRepositoryImpl
) : ViewModel() {

    private val repository: ScreenRepository = repository

    val state = MutableStateFlow<MelteZo.UiState>(MelteZo.UiState.InitState)
    /**
     * Reads of screenState always see the latest value written to state.
     */
    val screenState: StateFlow<MelteZo.UiState> = state.asStateFlow()

    fun loadScreen(shopCardId: String, screenId: String) {
        viewModelScope.launch {
            // Any screen already shown is carried over while the request runs, so a reload does
            // not blank the content.
            state.value = MelteZo.UiState.ReadyState(screenState.value.screen)
            repository.getScreen(shopCardId, screenId).onSuccess { screen ->
                state.value = MelteZo.UiState.LoadedState(screen)
            }.onFailure { throwable ->
                // Keep the last shown screen if there is one
                state.value = screenState.value.let {
                    if (it.screen == null) {
                        // Nothing has been shown yet, so the failure replaces the whole screen.
                        MelteZo.UiState.NetworkErrorState(throwable)
                    } else {
                        MelteZo.UiState.ErrorWithScreenState(it.screen!!, throwable)
                    }
                }
            }
        }
    }

    /**
     * Closes the error dialog: the screen shown under it becomes the loaded screen again. With no
     * screen yet, the state stays as it is.
     */
    fun resetStateToLoaded() {
        val screen = screenState.value.screen ?: return
        state.value = MelteZo.UiState.LoadedState(screen)
    }
}
