package app.core2

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The app's start: the Application builds the core from the manifest, on the production backend
 * when no server is set.
 */
@RunWith(RobolectricTestRunner::class)
class AppmakerApplicationTest {

    @Test
    fun startBuildsTheCoreOnProductionByDefault() {
        val appmaker = Appmaker.requireAppmaker()
        assertEquals("1", appmaker.config.miniAppId)
        assertEquals(ClientCredentials.Environment.Production, appmaker.config.environment)
        assertEquals("https://user.stamp.sc/api/app/v2/", appmaker.config.environment.apiUrl())
        assertEquals("stamp-app", appmaker.network.appName)
    }
}
