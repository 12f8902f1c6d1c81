/*
 * Holds the account-creation form as a state flow and moves it between idle, editing, submitting,
 * succeeded, promo-applied and failed states. validateAndSubmit builds user parameters from the
 * form fields and validates them. On failure it publishes a FailedState with a message; on success
 * it usually hands off to dispatchCreateAccountRequest, which publishes SucceededState at once and
 * later replaces it with the repository call's outcome. goToConfirm and backToEdit copy the five
 * form values from the current state into a new state, so each state built here carries what the
 * screen shows.
 */
package sc.stamp.appmaker.template.ui.account

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core2.Appmaker
import java.util.Date
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import sc.stamp.appmaker.data.ErrorData
import sc.stamp.appmaker.data.parameter.CreateUserParameters
import sc.stamp.appmaker.data.source.UserRepository
import sc.stamp.appmaker.data.source.UserRepositoryImpl
import sc.stamp.appmaker.data.type.Gender
import sc.stamp.appmaker.template.ui.account.CreateAccountScreen3.CreateAccountUiState

class CreateAccountViewModel(repository: UserRepositoryImpl) : ViewModel() {

    /**
     * The constructor takes the concrete implementation, but the request is sent through this
     * interface-typed field.
     */
    val repository: UserRepository = repository

    /**
     * Starts idle with every form field null. The flow is public and writable, so code outside
     * this class can also replace the state; state is a read-only view of the same flow.
     */
    val mutableState = MutableStateFlow<CreateAccountUiState>(
        CreateAccountUiState.IdleState(null, null, null, null, null)
    )
    val state: StateFlow<CreateAccountUiState> = mutableState

    fun validateAndSubmit(
        context: Context,
        gender: Gender?,
        birthday: Date?,
        email: String?,
        password: String?,
        promoCode: String?,
        isSocialPlusUser: Boolean,
    ) {
        // The promo code is not part of the built parameters; it travels separately to the
        // request.
        val params = CreateUserParameters.Data.Full.Builder(email, password, birthday, gender, null, null)

        val validationResult = params.validate(false)
        val currentState = mutableState

        if (validationResult.isValid) {
            // buildOrThrow is reached only after validation passed.
            val finalParams = params.buildOrThrow()
            // Social-plus users go straight to the request, whatever email and password hold.
            if (isSocialPlusUser) {
                dispatchCreateAccountRequest(
                    params = finalParams,
                    promoCode = promoCode
                )
            } else {
                // With both email and password null, only SubmittingState is published and no
                // request is sent; if either is set, for example an email with a null password,
                // the request is dispatched.
                if (email == null && password == null) {
                    currentState.value = CreateAccountUiState.SubmittingState(
                        email = email,
                        password = password,
                        promoCode = promoCode,
                        birthday = birthday,
                        gender = gender
                    )
                } else {
                    dispatchCreateAccountRequest(
                        params = finalParams,
                        promoCode = promoCode
                    )
                }
            }
        } else {
            // The entered values are kept in FailedState alongside the message, so the form can be
            // redrawn with the user's input.
            val errorMessage = validationResult.buildMessage(context)
            val errorData = ErrorData(null, errorMessage, null, null)
            currentState.value = CreateAccountUiState.FailedState(
                gender = gender,
                birthday = birthday,
                email = email,
                password = password,
                promoCode = promoCode,
                errorData = errorData
            )
        }
    }

    /**
     * Works from any current state; fields such as an error in FailedState are not carried into
     * the new IdleState.
     */
    fun goToConfirm() {
        val state = state.value
        mutableState.value = CreateAccountUiState.IdleState(
            email = state.email,
            password = state.password,
            promoCode = state.promoCode,
            birthday = state.birthday,
            gender = state.gender
        )
    }

    fun backToEdit() {
        val state = state.value
        mutableState.value = CreateAccountUiState.EditingState(
            email = state.email,
            password = state.password,
            promoCode = state.promoCode,
            birthday = state.birthday,
            gender = state.gender
        )
    }

    /**
     * SucceededState is published before the request runs, so the screen sees success while the
     * call is in flight. The form values are read back from the built parameters, not from the raw
     * inputs.
     */
    fun dispatchCreateAccountRequest(
        params: CreateUserParameters.Data.Full,
        promoCode: String?,
    ) {
        val gender = params.gender
        val birthday = params.birthday
        val email = params.email
        val password = params.password
        val currentState = mutableState

        currentState.value = CreateAccountUiState.SucceededState(
            email = email,
            password = password,
            promoCode = promoCode,
            birthday = birthday,
            gender = gender
        )

        // The request runs in viewModelScope, so if the view model is cleared first, no result
        // state is written.
        viewModelScope.launch {
            repository.createTemplate(params, promoCode)
                .onSuccess {
                    // The auth repository is refreshed before PromoAppliedState is published. A
                    // failure stores the throwable in FailedState instead of an ErrorData.
                    Appmaker.getAuthRepository().refresh()
                    currentState.value = CreateAccountUiState.PromoAppliedState(
                        email = email,
                        password = password,
                        promoCode = promoCode,
                        birthday = birthday,
                        gender = gender
                    )
                }
                .onFailure { throwable ->
                    currentState.value = CreateAccountUiState.FailedState(
                        gender = gender,
                        birthday = birthday,
                        email = email,
                        password = password,
                        promoCode = promoCode,
                        throwable = throwable
                    )
                }
        }
    }
}
