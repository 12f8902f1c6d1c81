package app.template

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import sc.stamp.appmaker.data.source.UserRepository
import sc.stamp.appmaker.data.source.UserRepositoryImpl
import app.support.ConsumableEvent

class AuthErrorViewModel(userRepository: UserRepositoryImpl) : ViewModel() {
    val userRepository: UserRepository = userRepository
    val mutableLogoutResult = MutableLiveData<ConsumableEvent<Unit>>()
    val logoutResult: MutableLiveData<ConsumableEvent<Unit>> = mutableLogoutResult
}

/**
 * The name under which TemplateViewModelFactory builds this view model.
 */
typealias UserViewModel = AuthErrorViewModel
