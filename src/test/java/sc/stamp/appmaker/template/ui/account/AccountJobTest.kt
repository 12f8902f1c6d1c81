/*
 * Signs a member in against the backend server, opens the account screen through the その他 menu and
 * checks editing, copying the member number, logging out and deleting the account. Results are
 * read from the screen, dialogs, the clipboard, the server's request log and the auth repository.
 * Each test opens the account through openAccount, which signs in again itself. Edits are checked
 * by reading them back from the backend after a new sign-in, not from the form.
 */
package sc.stamp.appmaker.template.ui.account

import android.content.ClipboardManager
import androidx.navigation.fragment.NavHostFragment
import app.JobTest
import app.core2.Appmaker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import sc.stamp.appmaker.template.ui.TemplateActivity

/** The account screen of the "その他" menu (a tall screen, so that the whole menu shows), signed in. */
@Config(qualifiers = "w360dp-h1280dp-xhdpi")
class AccountJobTest : JobTest() {

    /** The account screen of [email], signed in with [password]; with [shop] off, the profile is the app's own. */
    private fun openAccount(email: String, password: String = "stamp1234", shop: Boolean = false): TemplateActivity {
        // Signing in before start makes the main screen come up as a member.
        signIn(email, password)
        val main = start()
        // Cleared after start, so the value the start loaded is replaced, and before the clicks
        // below open the account screen.
        if (!shop) Appmaker.getTemplateAppMetaRepository().shopifyCustomDomain = null
        click(main, "その他")
        click(main, "アカウント")
        return main
    }

    @Test
    fun `J24 the account shows the member, saves an edit, copies the member number and logs out`() {
        val main = openAccount("hanako@example.com", shop = true)
        // The member number, family and given names and email all come from the backend.
        assertTrue(texts(main).containsAll(listOf("1000001", "山田", "花子", "hanako@example.com")))
        type(main, "名", "華子")
        click(main, "保存")
        assertTrue(dialogTexts().contains("会員情報を更新しました"))
        click(main, "OK")
        click(main, "コピー")
        val clipboard = main.getSystemService(ClipboardManager::class.java)
        assertEquals("1000001", clipboard.primaryClip!!.getItemAt(0).text)
        // The second click on the same label answers the logout confirmation.
        click(main, "ログアウト")
        click(main, "ログアウト")
        assertFalse(Appmaker.getAuthRepository().isLoggedIn())
        // Logging out starts the main activity again rather than only closing this screen.
        assertEquals(TemplateActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
        // The default sign-in must be this same member, since the name read back is the one saved
        // above.
        signIn()
        // runBlocking holds the test thread until the call completes, and getOrThrow fails the
        // test on an error result.
        val user = kotlinx.coroutines.runBlocking { Appmaker.getRepositoryFactory().userRepository().getUser().getOrThrow() }
        assertEquals("華子", user.attributes.firstName)
    }

    @Test
    fun `J24 with the shop on, the zip code, address, phone and a new password are saved`() {
        var main = openAccount("jiro@example.com", shop = true)
        type(main, "郵便番号", "1500022")
        type(main, "住所", "東京都渋谷区恵比寿南1-1-1")
        type(main, "電話番号", "0312345678")
        type(main, "パスワード", "Ueno-7788")
        click(main, "保存")
        assertTrue(dialogTexts().contains("会員情報を更新しました"))
        // Signing in with the new password proves it was saved, and the fields then shown come
        // from the backend, not the edited form.
        main = openAccount("jiro@example.com", "Ueno-7788", shop = true)
        assertTrue(texts(main).containsAll(listOf("1500022", "東京都渋谷区恵比寿南1-1-1", "0312345678")))
    }

    @Test
    fun `J25 after confirmation the account is deleted on the backend, the member logged out and the app restarted`() {
        val main = openAccount("taro@example.com")
        click(main, "退会する")
        // The typed reason is sent as the comment query parameter of the DELETE, as the logged
        // line below shows.
        type(main, "退会理由(任意)", "moving")
        // The first click opened the withdrawal form, and this one submits it and brings up the
        // confirmation.
        click(main, "退会する")
        assertTrue(dialogTexts().contains("退会の確認"))
        click(main, "OK")
        // Checked before the second OK, so the delete and the logout both follow the first OK.
        assertTrue(server.requests.contains("DELETE /api/app/v2/tmpl/user?comment=moving -> 200"))
        assertFalse(Appmaker.getAuthRepository().isLoggedIn())
        // This OK closes the dialog shown after the deletion, and the main activity then starts
        // again.
        click(main, "OK")
        assertEquals(TemplateActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
    }

    @Test
    fun `J25 with STORES on, delete account opens the STORES exit page instead`() {
        val main = openAccount("hanako@example.com")
        // Set after start, so the click reads these values and not whatever the backend sent.
        Appmaker.getTemplateAppMetaRepository().apply { storesEcUserName = "shop"; storesEcShopDomain = "shop.stores.example" }
        click(main, "退会する")
        // The visible NavHostFragment is the current tab's. The top entry of its back stack holds
        // the page opened, with its url argument.
        val tab = main.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first { it.isVisible }
        val page = tab.navController.currentBackStackEntry!!.arguments!!.getString("url")
        assertEquals("https://shop.stores.example/mypage/settings/exit", page)
        // The member is still logged in after the click.
        assertTrue(Appmaker.getAuthRepository().isLoggedIn())
    }
}
