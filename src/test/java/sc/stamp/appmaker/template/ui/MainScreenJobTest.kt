/*
 * Starts TemplateActivity under Robolectric against the backend server that JobTest runs, and
 * drives it as a user would. It chooses tabs, taps toolbar items, answers dialogs, delivers push
 * messages and moves the activity through its lifecycle. Results are read from the texts on
 * screen, the server's request log (lines such as "GET path -> status") and the intents the
 * activity asked to start. Robolectric keeps those intents queued until read, so started drains
 * them. The helpers call settle after each action, before anything is asserted. The last seed test
 * swaps the server's data and restores the default in finally for the tests that follow.
 */
package sc.stamp.appmaker.template.ui

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.core.os.bundleOf
import app.JobTest
import app.core2.Appmaker
import app.template.UriClickHandler
import app.template.VersionRequirementDialog
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.JsonParser
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import sc.stamp.appmaker.data.ApplicationVersionRequirement
import sc.stamp.appmaker.data.CartBadge
import sc.stamp.appmaker.template.TemplateMessagingService
import sc.stamp.appmaker.template.ui.account.AuthActivity
import sc.stamp.appmaker.template.ui.web.WebActivity
import stubs.backend.BackendServer
import java.io.File
import java.time.Duration

/** The main screen as the launcher starts it: its tabs, toolbar, update check, badges, links and push messages. */
class MainScreenJobTest : JobTest() {

    /**
     * A getter, so it always gives the application Robolectric set up for the current test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** Chooses the bottom tab titled [title], as a tap on it does. */
    private fun tab(activity: TemplateActivity, title: String) {
        // Setting selectedItemId triggers the bottom bar's selection listeners as a tap would. The
        // title must match a nav item exactly, or first throws NoSuchElementException.
        activity.binding.bottomNav.selectedItemId = activity.navItems.first { it.title == title }.menuItemId
        settle()
    }

    /** Taps the toolbar's navigation item at [index]. */
    private fun toolbarItem(activity: TemplateActivity, index: Int) {
        // The index is passed as the menu item ID, so this reaches the item whose ID equals index.
        activity.binding.toolbar.menu.performIdentifierAction(index, 0)
        settle()
    }

    /** The activities that [activity] asked to start, in order. */
    private fun started(activity: TemplateActivity) =
        generateSequence { shadowOf(activity).nextStartedActivity }.toList()

    @Test
    fun `the start shows the app's tabs on the home tab, and a member's tab asks a guest to log in`() {
        val activity = start()
        assertTrue(texts(activity).contains("ホーム"))
        // Matched by prefix because the logged line goes on with the status after the path.
        assertTrue(server.requests.any { it.startsWith("GET /api/app/v2/tmpl/app_items") })
        val menu = activity.binding.bottomNav.menu
        // A guest sees all five tabs, member tabs included; the prompt appears only inside them.
        assertEquals(listOf("ホーム", "会員証", "クーポン", "お知らせ", "その他"), (0 until menu.size()).map { menu.getItem(it).title })
        tab(activity, "クーポン")
        assertTrue(texts(activity).contains("会員登録またはログインしてください"))
        // Leaving for その他 and returning shows the prompt belongs to the クーポン tab and comes back on
        // each visit.
        tab(activity, "その他")
        assertFalse(texts(activity).contains("会員登録またはログインしてください"))
        tab(activity, "クーポン")
        assertTrue(texts(activity).contains("会員登録またはログインしてください"))
    }

    @Test
    fun `the toolbar's QR item asks a guest to log in, and its cart item carries the cart's badge`() {
        val activity = start()
        // Index 0 is the QR item, and index 1 is the cart link opened in a later test.
        assertEquals(2, activity.binding.toolbar.menu.size())
        toolbarItem(activity, 0)
        assertTrue(started(activity).any { it.component?.className == AuthActivity::class.java.name })
        // The badge is set in the repository, not on the view, so this checks that the activity
        // reflects the repository's value.
        runBlocking { Appmaker.getRepositoryFactory().cartBadgeRepository.updateCartBadge(CartBadge(CartBadge.BadgeType.NUMBER, 3)) }
        // Settles up to five more times, stopping once the number reads 3. If it never does, the
        // assertions below fail.
        repeat(5) { if (activity.badgeDrawable.number != 3) settle() }
        assertTrue(activity.badgeDrawable.isVisible)
        assertEquals(3, activity.badgeDrawable.number)
    }

    @Test
    fun `a recommended update is asked for at the start, and once put off stays quiet`() {
        // Counts version-requirement fetches. The count is taken before the first start so earlier
        // traffic is excluded.
        val asked = { server.requests.count { it.startsWith("GET /api/app/v2/application_version_requirements") } }
        val before = asked()
        start()
        // The dialog texts are the failure message, so a mismatch shows what was on screen.
        assertTrue(dialogTexts().toString(), dialogTexts().contains("アップデートのお知らせ"))
        clickDialog("あとで")
        assertFalse(dialogTexts().contains("アップデートのお知らせ"))
        start()
        // Both starts fetch the requirement, two requests more than before, yet no dialog appears
        // the second time, so the put-off outlives the activity.
        assertEquals(before + 2, asked())
        assertFalse(dialogTexts().contains("アップデートのお知らせ"))
    }

    @Test
    fun `a forced update can't be put off, and cancelling it closes the app`() {
        val activity = start()
        // Puts off the recommended update shown at start, so the forced dialog shown next is the
        // only one open.
        clickDialog("あとで")
        // The detail still carries the "あとで" label, so the check below shows the forced dialog
        // hides that button rather than lacking a label.
        val detail = ApplicationVersionRequirement.Detail("アップデートが必要です", "最新のアプリにしてください。", "アップデート", "あとで", true)
        // Shown directly with its arguments instead of coming from a server response.
        VersionRequirementDialog().apply { arguments = bundleOf("application_version_requirement" to ApplicationVersionRequirement(true, detail)) }
            .show(activity.supportFragmentManager, "forced")
        settle()
        assertTrue(dialogTexts().toString(), dialogTexts().containsAll(listOf("アップデートが必要です", "アップデート")))
        assertFalse(dialogTexts().contains("あとで"))
        clickDialog("アップデート")
        // The update button starts a VIEW intent whose data contains this app's package name.
        assertTrue(started(activity).any { it.action == Intent.ACTION_VIEW && it.dataString!!.contains(app.packageName) })
        val dialog = ShadowDialog.getLatestDialog()
        // The forced dialog stays open after the update button. Only cancelling it, as back would,
        // finishes the activity.
        assertTrue(dialog.isShowing)
        dialog.cancel()
        settle()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun `a member is asked for the push permission`() {
        // Signing in before start makes this a member. Notifications are switched off on the
        // shadow, so the app sees them as not allowed.
        signIn()
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        val activity = start()
        assertTrue(Manifest.permission.POST_NOTIFICATIONS in shadowOf(activity).lastRequestedPermission.requestedPermissions)
    }

    @Test
    fun `a tapped shop link opens in the web screen, a phone link the dialer`() {
        val activity = start()
        // Index 1 is the cart item. The page address travels in the intent_url extra checked
        // below.
        toolbarItem(activity, 1)
        val web = started(activity).single { it.component?.className == WebActivity::class.java.name }
        assertEquals("https://shop.example/cart", web.getStringExtra("sc.stamp.appmaker.template.intent_url"))
        // started has already drained the queue, so single below sees only the dial intent this
        // call started; the call returns true for the tel: link.
        assertTrue(UriClickHandler(activity)(Uri.parse("tel:0312345678"), "電話"))
        assertEquals(Uri.parse("tel:0312345678"), started(activity).single().data)
    }

    @Test
    fun `the messages tab shows a member's unread count`() {
        signIn()
        val activity = start()
        // The logged line ends with the status, so this also requires the fetch to have returned
        // 200.
        assertTrue(server.requests.any { it.startsWith("GET /api/app/v2/tmpl/unread_messages") && it.endsWith("200") })
        // The badge sits on the お知らせ tab's item, found by title as in tab.
        val badge = activity.binding.bottomNav.getBadge(activity.navItems.first { it.title == "お知らせ" }.menuItemId)!!
        assertTrue(badge.isVisible)
        assertEquals(5, badge.number)
    }

    @Test
    fun `a push message shows a notification whose tap opens the main screen, then its page`() {
        start()
        // Granted after start and before the message arrives, so the service is allowed to post.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val url = "${server.baseUrl}pages/messages/5"
        // A data-only message: the title, text, ID and target page all travel in its data map.
        val message = RemoteMessage.Builder("1@fcm.googleapis.com").setMessageId("5")
            .setData(mapOf("id" to "5", "title" to "ポイント2倍", "message" to "12月中はポイント2倍", "url" to url)).build()
        // setupService creates the service and runs onCreate, so onMessageReceived can be called
        // directly as FCM would call it.
        Robolectric.setupService(TemplateMessagingService::class.java).onMessageReceived(message)
        // single requires exactly one notification to have been posted.
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals(app.getString(jp.co.amiyakitei_group.amiyakitei.R.string.channel_notification), notification.channelId)
        assertEquals("ポイント2倍", notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("12月中はポイント2倍", notification.extras.getString(Notification.EXTRA_TEXT))
        // The tap's PendingIntent carries two intents, the main screen beneath the page, so back
        // from the page lands on the main screen.
        val intents = shadowOf(notification.contentIntent).savedIntents
        assertEquals(listOf(TemplateActivity::class.java.name, WebActivity::class.java.name), intents.map { it.component?.className })
        assertEquals(url, intents[1].getStringExtra("sc.stamp.appmaker.template.intent_url"))
        // Starts the first saved intent as a guest and checks the main screen it opens.
        val main = Robolectric.buildActivity(TemplateActivity::class.java, intents[0]).setup().get().also { settle() }
        assertTrue(texts(main).contains("ログインするとポイントカードが表示されます"))
    }

    @Test
    fun `the app started from a push message's notification opens the message's page`() {
        val url = "${server.baseUrl}pages/messages/5"
        // The url extra makes the main screen forward to WebActivity with that address as
        // intent_url.
        val intent = Intent(app, TemplateActivity::class.java).putExtra("url", url)
        val activity = Robolectric.buildActivity(TemplateActivity::class.java, intent).setup().get()
        settle()
        val web = started(activity).single { it.component?.className == WebActivity::class.java.name }
        assertEquals(url, web.getStringExtra("sc.stamp.appmaker.template.intent_url"))
    }

    @Test
    fun `a member's new device token is sent to the backend`() {
        signIn()
        start()
        Robolectric.setupService(TemplateMessagingService::class.java).onNewToken("token-1")
        // The request log is the failure message; served matches the "method path -> status" line.
        assertTrue(server.requests.toString(), served("POST /api/app/v2/device_tokens -> 200"))
    }

    @Test
    fun `a tab that links to an outside site leaves the main screen working`() {
        // Reads the default seed and inserts a link-type item at index 1, so the second tab points
        // to an outside site.
        val seed = JsonParser.parseString(server.seedFile.readText()).asJsonObject
        seed.getAsJsonObject("mini_app").getAsJsonArray("app_items").asList().add(1, JsonParser.parseString(
            """{"id":"31","attributes":{"name":"ウェブサイト","icon_url":"{server}images/icon_home.png","type":"link"},"link":"http://example.com/"}"""))
        // The edited seed goes to a temp file deleted when the JVM exits, and serve restarts the
        // server on it.
        serve(File.createTempFile("seed-link", ".json").apply { deleteOnExit(); writeText(seed.toString()) })
        // finally restores the default seed even when an assertion fails, so later tests see the
        // usual data.
        try {
            val activity = start()
            val menu = activity.binding.bottomNav.menu
            // The link item takes second place, お知らせ no longer appears and その他 stays last, five
            // tabs in all.
            assertEquals(listOf("ホーム", "ウェブサイト", "会員証", "クーポン", "その他"), (0 until menu.size()).map { menu.getItem(it).title })
            // The home tab still shows its content, so the link item did not break the start.
            assertTrue(texts(activity).contains("ホーム"))
        } finally {
            serve(BackendServer.defaultSeedFile())
        }
    }

    @Test
    fun `back from the background, a member's main screen fetches the unread count once`() {
        signIn()
        // Kept as a controller so the same activity can be paused, stopped, restarted and resumed.
        val controller = Robolectric.buildActivity(TemplateActivity::class.java).setup()
        settle()
        val fetched = { server.requests.count { it.startsWith("GET /api/app/v2/tmpl/unread_messages") } }
        val before = fetched()
        controller.pause().stop()
        // Advances the main looper's clock six seconds while the activity is stopped, running any
        // delayed work due by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        controller.restart().resume()
        settle()
        // Exactly one more fetch: returning from the background refetches once, not twice.
        assertEquals(before + 1, fetched())
    }

    /** Restarts the stand-in on [seed], at the address that this test's app already has. */
    private fun serve(seed: File) {
        // The port is read from baseUrl before the server stops. start(port) reuses it so requests
        // the app already addresses still reach the server.
        val port = Uri.parse(server.baseUrl).port
        server.stop()
        server.seedFile = seed
        server.start(port)
    }
}
