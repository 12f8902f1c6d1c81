package app.template

import androidx.lifecycle.SavedStateHandle
import app.core2.Appmaker
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sc.stamp.appmaker.data.parameter.LoginUserParameters
import sc.stamp.appmaker.template.ui.TemplateViewModel
import stubs.backend.BackendServer

/**
 * When the main screen starts the EC migration: the member's EC users, as the backend lists them,
 * hold no Shopify one.
 */
@RunWith(RobolectricTestRunner::class)
class EcMigrationTriggerTest {

    companion object {
        private val server = BackendServer()

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server.start()
            System.setProperty(BackendServer.SERVER_URL_PROPERTY, server.baseUrl)
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }

    private fun migrationAfterSignIn(email: String) = runBlocking {
        val repositories = Appmaker.getRepositoryFactory()
        repositories.userRepository().loginTemplate(LoginUserParameters.Data.Email(email, "stamp1234")).getOrThrow()
        val viewModel = TemplateViewModel(
            SavedStateHandle(),
            repositories.appRepository(),
            repositories.userRepository(),
            repositories.eCUserRepository(),
            repositories.deviceTokenRepository(),
            repositories.checkinRepository(),
            repositories.configRepository(),
            repositories.templateAppMetaRepository(),
            repositories.cartBadgeRepository,
            repositories.getUserScriptRepository(),
        )
        viewModel.migrateEcLegacyProductsAndOrders()
        viewModel.ecMigrationNecessary.value
    }

    @Test
    fun `a member whose EC users are the old shop's only is migrated`() {
        assertNotNull(migrationAfterSignIn("taro@example.com"))
    }

    @Test
    fun `a member with a Shopify EC user is not`() {
        assertNull(migrationAfterSignIn("hanako@example.com"))
    }
}
