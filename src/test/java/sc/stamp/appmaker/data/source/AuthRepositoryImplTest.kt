/*
 * Writes a session through the user repository cast to SessionManageable and reads it back through
 * the auth repository. It then moves the STORES login expiry and the Shopify web session time
 * through set, refresh and clear.
 */
package sc.stamp.appmaker.data.source

import app.core2.Appmaker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sc.stamp.appmaker.data.User
import sc.stamp.appmaker.data.base.Data
import java.util.Date

/**
 * The session's rules: it outlives the repository that wrote it, the web sessions' times decide
 * when to sign in to the shops again, and signing out keeps the device's UUID.
 */
@RunWith(RobolectricTestRunner::class)
class AuthRepositoryImplTest {

    @Test
    fun sessionTimesAndSignOut() {
        val writer = Appmaker.getRepositoryFactory().userRepository() as SessionManageable
        // The session and its token are written through the writer's own data source, not through
        // the auth repository.
        writer.saveSession(Data("7", User.EMPTY.copy(identifier = "M-0007"), ""))
        writer.authDataSource.token = "tok-7"
        val auth = Appmaker.getAuthRepository()
        val uuid = auth.uuid
        assertTrue(auth.isLoggedIn())
        assertEquals("M-0007", auth.identifier)

        // With no expiry date set, the STORES session counts as expired. A date one minute ahead
        // makes it valid.
        assertTrue(auth.isStoresEcLoginSessionExpired())
        auth.setStoresEcLoginSessionExpirationAt(Date(System.currentTimeMillis() + 60_000))
        assertFalse(auth.isStoresEcLoginSessionExpired())

        assertTrue(auth.isSpentTimeFromShopifyWebSessionCreated)
        auth.updateShopifyWebSessionCreatedAt()
        assertFalse(auth.isSpentTimeFromShopifyWebSessionCreated)
        // refresh resets both times: the Shopify session reads as old again, and the STORES
        // session as expired.
        auth.refresh()
        assertTrue(auth.isSpentTimeFromShopifyWebSessionCreated)
        assertTrue(auth.isStoresEcLoginSessionExpired())

        auth.clear()
        // A repository obtained after clear sees no session, yet keeps the uuid that was read
        // before sign-out.
        val after = Appmaker.getAuthRepository()
        assertFalse(after.isLoggedIn())
        assertNull(after.identifier)
        assertTrue(after.isStoresEcLoginSessionExpired())
        assertEquals(uuid, after.uuid)
    }
}
