package sc.stamp.appmaker.template.ui.account

import android.content.Context

import java.util.Date

import sc.stamp.appmaker.data.type.Gender

/**
 * Passes the form fields to the view model's validateAndSubmit with the last flag false, so an
 * empty email and password first ask whether to go on without them.
 */
class CreateAccountSubmitHandler(private val fragment: CreateAccountFragment, private val context: Context) : (Gender?, Date?, String?, String?, String?) -> Unit {
    override fun invoke(gender: Gender?, birthday: Date?, email: String?, password: String?, promoCode: String?) {
        fragment.viewModel.validateAndSubmit(context, gender, birthday, email, password, promoCode, false)
    }
}
