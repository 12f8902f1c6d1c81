/*
 * Holds the repositories and the registration state that createUser and updateProfile change; the
 * screen reads that state through uiStateFlow.
 */
package sc.stamp.appmaker.template.ui.account

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import sc.stamp.appmaker.data.source.SocialPlusRepository
import sc.stamp.appmaker.data.source.SocialPlusRepositoryImpl
import sc.stamp.appmaker.data.source.UserRepository
import sc.stamp.appmaker.data.source.UserRepositoryImpl
import sc.stamp.appmaker.template.ui.account.RegistrationScreen.RegistrationState

class ProfileRegisterViewModel(
    userRepository: UserRepositoryImpl,
    socialPlusRepository: SocialPlusRepositoryImpl,
    email: String?
) : ViewModel() {
    /**
     * The constructor takes the concrete repositories, but they are exposed only as interfaces.
     */
    val userRepository: UserRepository = userRepository
    val socialPlusRepository: SocialPlusRepository = socialPlusRepository
    /**
     * Starts as Submitting with no user and a profile whose first field is the passed email and
     * whose other four fields are null.
     */
    val uiState = MutableStateFlow<RegistrationState>(
        RegistrationState.Submitting(
            null,
            profile = RegistrationState.Profile(
                email,
                null,
                null,
                null,
                null
            )
        )
    )
    /**
     * Read-only view of the same flow as uiState.
     */
    val uiStateFlow: StateFlow<RegistrationState> = uiState
}
