/*
 * Handles the submit button of the account-creation form. The entered profile is validated through
 * CreateUserParameters.Data.Full.Builder; on success a SucceededState holding the inputs is
 * recorded and CreateStoresEcAccountSubmitCoroutine is launched in the view model's scope, and on
 * failure a FailedState carrying the validation message is recorded. Both states keep every field,
 * so the form can be redrawn with what the user typed.
 */
package sc.stamp.appmaker.template.ui.account

import android.content.Context
import androidx.lifecycle.viewModelScope
import java.util.Date
import kotlinx.coroutines.launch
import sc.stamp.appmaker.data.ErrorData
import sc.stamp.appmaker.data.parameter.CreateUserParameters
import sc.stamp.appmaker.data.type.Gender
import sc.stamp.appmaker.template.ui.account.CreateAccountScreen.AccountUiState

class CreateStoresEcAccountSubmitAction(
    private val fragment: CreateStoresEcAccountFragment,
    private val context: Context,
) : (Gender, String, String, Date?, String, String, String) -> Unit {
    override fun invoke(
        gender: Gender,
        lastName: String,
        firstName: String,
        birthday: Date?,
        email: String,
        password: String,
        promotionCode: String,
    ) {
        val viewModel = fragment.viewModel.value
        val context = context
        val safeGender = gender
        val safeFirstName = firstName
        val safeLastName = lastName
        val safeBirthday = birthday
        val safeEmail = email
        val safePassword = password
        val safePromotionCode = promotionCode
        // The promotion code is not given to the builder, so it never affects validation; it is
        // only carried into the states and the coroutine.
        val validationBuilder = CreateUserParameters.Data.Full.Builder(
            email = safeEmail,
            password = safePassword,
            birthday = safeBirthday,
            gender = safeGender,
            firstName = safeFirstName,
            lastName = safeLastName,
        )
        val validation = validationBuilder.validate(true)
        if (validation.isValid) {
            val data = validationBuilder.build()
            // If validation passes but build returns null, the state is left unchanged and no
            // coroutine starts.
            if (data != null) {
                // The succeeded state is set before the coroutine launches, so the screen reflects
                // it at once; the coroutine then receives both the built data and the raw fields.
                viewModel.state.value = AccountUiState.SucceededState(
                    firstName = safeFirstName,
                    lastName = safeLastName,
                    email = safeEmail,
                    password = safePassword,
                    promoCode = safePromotionCode,
                    birthday = safeBirthday,
                    gender = safeGender,
                )
                viewModel.viewModelScope.launch {
                    CreateStoresEcAccountSubmitCoroutine(
                        viewModel,
                        data,
                        safePromotionCode,
                        safeGender,
                        safeFirstName,
                        safeLastName,
                        safeBirthday,
                        safeEmail,
                        safePassword,
                    )()
                }
            }
        } else {
            // ErrorData carries only the message built from the validation result, in its second
            // slot; the other three slots are null.
            viewModel.state.value = AccountUiState.FailedState(
                gender = safeGender,
                firstName = safeFirstName,
                lastName = safeLastName,
                birthday = safeBirthday,
                email = safeEmail,
                password = safePassword,
                promoCode = safePromotionCode,
                errorData = ErrorData(null, validation.buildMessage(context), null, null),
            )
        }
    }
}
