package sc.stamp.appmaker.template.ui.account

import android.content.Context

import java.util.Date

import sc.stamp.appmaker.data.type.Gender

/**
 * Passes the form fields to the view model's submit with the last flag fixed to true.
 */
class CreateAccountSubmitHandler2(private val fragment: CreateAccountFragment, private val context: Context) : (Gender?, Date?, String, String, String) -> Unit {
    override fun invoke(gender: Gender?, birthday: Date?, firstName: String, lastName: String, email: String) {
        fragment.getViewModel().submit(context, gender, birthday, firstName, lastName, email, true)
    }
}
