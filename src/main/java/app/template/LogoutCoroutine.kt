package app.template

import app.support.ConsumableEvent

class LogoutCoroutine(private val viewModel: AuthErrorViewModel) {
    suspend fun invoke() {
        viewModel.userRepository.logout()

        viewModel.mutableLogoutResult.value = ConsumableEvent(Unit)
    }
}
