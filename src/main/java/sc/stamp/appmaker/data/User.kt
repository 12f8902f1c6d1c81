package sc.stamp.appmaker.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import sc.stamp.appmaker.data.type.Gender
import java.util.Date

/**
 * The signed-in member's profile. identifier is the member number that the account screen shows.
 */
@Parcelize
data class User(
    val identifier: String,
    val email: String?,
    val firstName: String?,
    val lastName: String?,
    val birthday: Date?,
    val gender: Gender?,
    val zipCode: String?,
    val address: String?,
    val tel: String?,
) : Parcelable {

    /**
     * True for [EMPTY], the stand-in shown before a user is loaded.
     */
    fun isEmptyObject(): Boolean = this == EMPTY

    companion object {
        val EMPTY = User("", null, null, null, null, null, null, null, null)
    }
}
