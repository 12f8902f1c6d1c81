/*
 * Signs a member in, builds TemplateViewModel from the app's repositories, runs the EC migration
 * check and returns what ecMigrationNecessary then holds. One member's account is expected to set
 * it, and the other's to leave it null.
 */
package app.template

import app.JobTest
import androidx.lifecycle.SavedStateHandle
import app.core2.Appmaker
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import sc.stamp.appmaker.data.parameter.LoginUserParameters
import sc.stamp.appmaker.template.ui.TemplateViewModel

/**
 * When the main screen starts the EC migration: the member's EC users, as the backend lists them,
 * hold no Shopify one.
 */
class EcMigrationTriggerTest : JobTest() {

    /**
     * runBlocking returns its last expression, so the function yields ecMigrationNecessary's value
     * as read right after the check returns, without idling any looper.
     */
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
