/*
 * Creates the account remotely from the registration form, moving uiState from Submitted to
 * Submitting or Failed, and hands the created user to an optional callback.
 */
package sc.stamp.appmaker.template.ui.account

import sc.stamp.appmaker.data.User
import sc.stamp.appmaker.template.ui.account.RegistrationScreen.RegistrationState

internal suspend fun ProfileRegisterViewModel.createUser(formState: RegistrationState.Profile, miniAppId: Int, socialPlusIdentifier: String, onSuccess: ((User) -> Unit)?) {
    // Set before the request, so the pending submit has no user yet.
    uiState.value = RegistrationState.Submitted(null, formState)

    // A null email is sent as an empty string.
    socialPlusRepository.createUser(
        miniAppId = miniAppId,
        email = formState.email ?: "",
        socialPlusIdentifier = socialPlusIdentifier,
        uuid = app.core2.Appmaker.getAuthRepository().uuid
    ).onSuccess {
        // The success state is set before the callback runs.
        uiState.value = RegistrationState.Submitting(it.data.attributes, formState)
        onSuccess?.invoke(it.data.attributes)
    }.onFailure {
        uiState.value = RegistrationState.Failed(uiState.value.user, formState, it)
    }
}
