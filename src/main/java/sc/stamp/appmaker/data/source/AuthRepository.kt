package sc.stamp.appmaker.data.source

import java.util.Date

/**
 * The session as the screens see it: whether a member is signed in, the values that the requests
 * send, and the times that decide when the STORES and Shopify web sessions must be made again.
 */
interface AuthRepository {
    val uuid: String
    val token: String?

    /** The signed-in member's number, null when nobody is signed in. */
    val identifier: String?

    /**
     * True when no Shopify web session was made since the last sign-in, or the last one is a day
     * old: the shop's web view then signs in again by multipass.
     */
    val isSpentTimeFromShopifyWebSessionCreated: Boolean

    fun isLoggedIn(): Boolean

    fun setStoresEcLoginSessionExpirationAt(date: Date)

    fun isStoresEcLoginSessionExpired(): Boolean

    fun updateShopifyWebSessionCreatedAt()

    /**
     * Called after a sign-in: the web sessions made for the previous member no longer count.
     */
    fun refresh()

    /**
     * Signs out: forgets the member, the token and the web session times.
     */
    fun clear()
}
