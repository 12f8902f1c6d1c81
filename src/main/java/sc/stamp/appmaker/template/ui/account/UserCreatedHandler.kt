/*
 * Success callback for createUser that launches updateProfile in the view model's scope with the
 * new user and the form state captured at construction.
 */
package sc.stamp.appmaker.template.ui.account

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import sc.stamp.appmaker.data.User
import sc.stamp.appmaker.template.ui.account.RegistrationScreen.RegistrationState

internal class UserCreatedHandler(private val viewModel: ProfileRegisterViewModel, private val formState: RegistrationState.Profile):(User) -> Unit{
    override fun invoke(createdUser: User) {
        viewModel.viewModelScope.launch {
            viewModel.updateProfile(createdUser, formState)
        }
    }

}
