package sc.stamp.appmaker.data.parameter

import android.content.Context
import androidx.annotation.StringRes
import app.template.InputValidator
import jp.co.amiyakitei_group.amiyakitei.R
import sc.stamp.appmaker.data.type.Gender
import java.util.Date

/**
 * The body that creates a member: the app's codes (or, for STORES, the client's credentials), the
 * device, the profile and the referral code that the member typed.
 */
class CreateUserParameters private constructor(
    val appmakerCode: String?,
    val miniAppCode: String?,
    val clientId: String?,
    val clientSecret: String?,
    val deviceUuid: String,
    val data: Data,
    val promoCode: String?,
) {
    constructor(appmakerCode: String, miniAppCode: String, deviceUuid: String, data: Data.Full, promoCode: String?) :
        this(appmakerCode, miniAppCode, null, null, deviceUuid, data, promoCode)

    constructor(clientId: String?, clientSecret: String?, uuid: String, data: Data, promotionCode: String?) :
        this(null, null, clientId, clientSecret, uuid, data, promotionCode)

    sealed class Data {
        /**
         * The sign-up form; email and password are null for a member who signs in only with a
         * social login.
         */
        class Full(
            val email: String?,
            val password: String?,
            val birthday: Date,
            val gender: Gender,
            val firstName: String?,
            val lastName: String?,
        ) : Data() {

            /**
             * Checks the form before it is sent: a valid email and a password of six characters or
             * more when given, a birthday and a gender, and the names when requiresName.
             */
            class Builder(
                val email: String?,
                val password: String?,
                val birthday: Date?,
                val gender: Gender?,
                val firstName: String?,
                val lastName: String?,
            ) {
                fun validate(requiresName: Boolean): ValidationResult {
                    val errors = mutableListOf<Int>()
                    if (email != null && !InputValidator.validate(InputValidator.Condition.Email, email).isValid) {
                        errors += R.string.message_email_format_error
                    }
                    if (password != null && !InputValidator.validate(InputValidator.Condition.Password(), password).isValid) {
                        errors += R.string.message_password_is_required
                    }
                    if (birthday == null) errors += R.string.message_birthday_is_required
                    if (gender == null) errors += R.string.message_gender_is_required
                    if (requiresName && (firstName.isNullOrBlank() || lastName.isNullOrBlank())) {
                        errors += R.string.message_name_is_required
                    }
                    return ValidationResult(errors)
                }

                /**
                 * The form, or null while a birthday or a gender is missing.
                 */
                fun build(): Full? {
                    return Full(email, password, birthday ?: return null, gender ?: return null, firstName, lastName)
                }

                fun buildOrThrow(): Full = build() ?: throw IllegalStateException("birthday and gender are required")
            }
        }
    }

    /**
     * What [Data.Full.Builder.validate] found wrong: one message per error, in form order.
     */
    class ValidationResult(@StringRes val errors: List<Int>) {
        val isValid: Boolean
            get() = errors.isEmpty()

        fun buildMessage(context: Context): String = errors.joinToString("\n") { context.getString(it) }
    }
}
