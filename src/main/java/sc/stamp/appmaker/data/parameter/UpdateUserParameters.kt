package sc.stamp.appmaker.data.parameter

import sc.stamp.appmaker.data.User
import sc.stamp.appmaker.data.type.Gender
import java.util.Date

/**
 * The body that updates the member's profile.
 */
data class UpdateUserParameters(val data: Data) {

    sealed class Data {
        /**
         * The profile to save; a value not given stays as the user has it.
         */
        class Profile(
            user: User,
            val firstName: String? = user.firstName,
            val lastName: String? = user.lastName,
            val email: String? = user.email,
            val nickname: String? = null,
            val birthday: Date? = user.birthday,
            val gender: Gender? = user.gender,
            val zipCode: String? = user.zipCode,
            val address: String? = user.address,
            val tel: String? = user.tel,
            val password: String? = null,
        ) : Data()
    }
}
