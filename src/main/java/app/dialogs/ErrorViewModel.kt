/*
 * Logs the user out through the user repository, then emits true on a shared flow that
 * ErrorScreen.Root collects in order to restart navigation.
 */
package app.dialogs

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import sc.stamp.appmaker.data.source.UserRepository
import sc.stamp.appmaker.data.source.UserRepositoryImpl

class ErrorViewModel(
    userRepository: UserRepositoryImpl
) : ViewModel() {
    private val userRepository: UserRepository = userRepository
    /**
     * No replay is configured, so only collectors active at the moment of emission receive the
     * signal.
     */
    private val _logoutFlow = MutableSharedFlow<Boolean>()
    val logoutFlow = _logoutFlow.asSharedFlow()

    fun logout() {
        // The emit runs only after logout returns; if logout throws, nothing is emitted.
        viewModelScope.launch {
            userRepository.logout()
            _logoutFlow.emit(true)
        }
    }
}
