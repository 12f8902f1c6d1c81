package sc.stamp.appmaker.template.ui.ec_migration

import app.JobTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * J08: a member whose EC users are the old shop's only is taken from the main screen to the EC
 * migration, which shows the member's card and leads to the Shopify store's sign-in.
 */
class ECMigrationJobTest : JobTest() {

    @Test
    fun `the old shop's member is moved to the migration screen, whose sign-in opens the store's login page`() {
        signIn("taro@example.com")
        start() // the first start learns that the shop runs on Shopify
        val main = start()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(ECMigrationActivity::class.java.name, intent?.component?.className)

        val migration = Robolectric.buildActivity(ECMigrationActivity::class.java, intent).setup().get()
        settle()
        val shown = texts(migration)
        assertTrue(shown.toString(), "新しいポイントプログラムのご案内" in shown)
        assertTrue(server.requests.toString(), server.requests.any { it.startsWith("GET /api/app/v2/shopify/migration_token") && it.endsWith("200") })
        assertTrue(server.requests.any { it.startsWith("GET /api/app/v2/tmpl/card") && it.endsWith("200") })

        click(migration, "オンラインストアにログインして連携する")
        // the member is signed in to the store (multipass) on the way to its login page
        val page = webViews(migration).mapNotNull { shadowOf(it).lastLoadedUrl }
        assertTrue(page.toString(), page.any { it.startsWith("https://store.example/account/login") })
    }
}
