/*
 * Saves the form's names, email, birthday and gender for a user, setting uiState to Submitted and
 * then to Editing on success or Failed with the error.
 */
package sc.stamp.appmaker.template.ui.account

import sc.stamp.appmaker.data.User
import sc.stamp.appmaker.data.parameter.UpdateUserParameters
import sc.stamp.appmaker.template.ui.account.RegistrationScreen.RegistrationState

suspend fun ProfileRegisterViewModel.updateProfile(user: User, formState: RegistrationState.Profile) {
    this.uiState.value = RegistrationState.Submitted(user, formState)
    userRepository.update(
        UpdateUserParameters.Data.Profile(
            user = user,
            firstName = formState.firstName,
            lastName = formState.lastName,
            email = formState.email,
            birthday = formState.birthday,
            gender = formState.gender
        )
    ).onSuccess {
        // Editing keeps the same user and form state that were submitted.
        this.uiState.value = RegistrationState.Editing(user, formState)
    }.onFailure {
        this.uiState.value = RegistrationState.Failed(user, formState, it)
    }
}
