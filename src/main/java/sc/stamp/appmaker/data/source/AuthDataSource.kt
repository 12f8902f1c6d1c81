package sc.stamp.appmaker.data.source

import sc.stamp.appmaker.data.User
import sc.stamp.appmaker.data.base.Data

/**
 * The stored session that the user repositories write after a sign-in: the device's UUID (sent with
 * every sign-in and as X-STAMPS-UUID), the bearer token and the signed-in member.
 */
interface AuthDataSource {
    val uuid: String
    var token: String?

    fun setUser(user: Data<User>)

    /**
     * Forgets the member and the token; the device's UUID stays.
     */
    fun reset()
}
