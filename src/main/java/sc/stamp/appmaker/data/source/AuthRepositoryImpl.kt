/*
 * Exposes the stored session through AuthLocalDataSource and checks the STORES and Shopify web
 * session times against the clock. refresh zeroes those times, and clear removes the whole session
 * except the UUID.
 */
package sc.stamp.appmaker.data.source

import sc.stamp.appmaker.data.source.local.AuthLocalDataSource
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * [AuthRepository] over the session stored on the device.
 */
class AuthRepositoryImpl(
    private val localDataSource: AuthLocalDataSource,
) : AuthRepository {
    override val uuid: String
        get() = localDataSource.uuid
    override val token: String?
        get() = localDataSource.token
    override val identifier: String?
        get() = localDataSource.user?.attributes?.identifier

    /**
     * The comparison is strictly greater than one day, so exactly 86,400,000 ms still gives false;
     * a stored 0 gives true.
     */
    override val isSpentTimeFromShopifyWebSessionCreated: Boolean
        get() = System.currentTimeMillis() - localDataSource.shopifyWebSessionCreatedAt > SHOPIFY_WEB_SESSION_MILLIS

    /**
     * Only the token counts, so a stored member without a token reads as signed out.
     */
    override fun isLoggedIn(): Boolean = token != null

    override fun setStoresEcLoginSessionExpirationAt(date: Date) {
        localDataSource.storesEcLoginSessionExpirationAt = date.time
    }

    /**
     * Also true when no STORES session was ever made (the stored time is then 0).
     */
    override fun isStoresEcLoginSessionExpired(): Boolean =
        System.currentTimeMillis() >= localDataSource.storesEcLoginSessionExpirationAt

    override fun updateShopifyWebSessionCreatedAt() {
        localDataSource.shopifyWebSessionCreatedAt = System.currentTimeMillis()
    }

    override fun refresh() {
        // Setting 0 makes isSpentTimeFromShopifyWebSessionCreated and
        // isStoresEcLoginSessionExpired both true, while the token and member stay.
        localDataSource.shopifyWebSessionCreatedAt = 0L
        localDataSource.storesEcLoginSessionExpirationAt = 0L
    }

    override fun clear() {
        localDataSource.reset()
    }

    private companion object {
        val SHOPIFY_WEB_SESSION_MILLIS = TimeUnit.DAYS.toMillis(1)
    }
}
