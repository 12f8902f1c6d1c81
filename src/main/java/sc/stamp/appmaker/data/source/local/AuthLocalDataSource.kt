/*
 * Adapts AuthPrefsFacade to AuthDataSource and adds the member and the two web session times,
 * which AuthRepositoryImpl reads and writes directly.
 */
package sc.stamp.appmaker.data.source.local

import sc.stamp.appmaker.data.User
import sc.stamp.appmaker.data.base.Data
import sc.stamp.appmaker.data.source.AuthDataSource

/**
 * The session kept on the device, read and written through [AuthPrefsFacade].
 */
class AuthLocalDataSource(private val prefs: AuthPrefsFacade) : AuthDataSource {
    override val uuid: String
        get() = prefs.uuid

    override var token: String?
        get() = prefs.token
        set(value) {
            prefs.token = value
        }

    val user: Data<User>?
        get() = prefs.user

    /**
     * Delegates to the facade's property, so each read and write goes straight to
     * SharedPreferences.
     */
    var storesEcLoginSessionExpirationAt: Long by prefs::storesEcLoginSessionExpirationAt

    var shopifyWebSessionCreatedAt: Long by prefs::shopifyWebSessionCreatedAt

    override fun setUser(user: Data<User>) {
        prefs.user = user
    }

    override fun reset() {
        prefs.clearSession()
    }
}
