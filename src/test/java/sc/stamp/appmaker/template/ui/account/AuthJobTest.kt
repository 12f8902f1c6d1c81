/*
 * Drives the account screens end to end under Robolectric. Each test starts the main activity
 * through the JobTest base and taps labelled Compose nodes. Robolectric records a started
 * activity's intent without launching it, so each test builds the next activity from that intent.
 * Assertions read the stub backend's request log, the dialog texts and the auth repository's login
 * state. openAuth and login fold repeated steps, and pickDate finds a date field by its label in
 * the semantics tree and drives the DatePickerDialog it opens.
 */
package sc.stamp.appmaker.template.ui.account

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.JobTest
import com.linecorp.linesdk.auth.LineAuthenticationActivity
import kotlinx.coroutines.runBlocking
import app.core2.Appmaker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.Calendar
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import sc.stamp.appmaker.template.ui.TemplateActivity
import sc.stamp.appmaker.template.ui.web.WebActivity

/** The auth entry, login, sign-up, reset password and profile registration, from the app's start. */
class AuthJobTest : JobTest() {

    /** The member card tab, logged out, shows the auth top; [button] opens AuthActivity, with the app's own accounts. */
    private fun openAuth(button: String): AuthActivity {
        val main = start()
        click(main, "会員証")
        // The custom domain is cleared after the tab is shown and before the button is tapped.
        // Tests using this helper then get the app's own login and sign-up forms, while J23, which
        // skips this step, gets the store's web page inside AuthActivity.
        Appmaker.getTemplateAppMetaRepository().shopifyCustomDomain = null
        click(main, button)
        // setup runs the activity through create, start and resume. The settle call then lets
        // pending work finish, so the form is drawn before the caller types into it.
        return Robolectric.buildActivity(AuthActivity::class.java, shadowOf(main).nextStartedActivity).setup().get().also { settle() }
    }

    /**
     * Fills the email and password fields by their labels and taps the login button. The outcome
     * shows up only as a dialog or a started activity, which callers check.
     */
    private fun login(auth: Activity, email: String, password: String) {
        type(auth, "メールアドレス", email)
        type(auth, "パスワード", password)
        click(auth, "ログイン")
    }

    @Test
    fun `J17 the auth top offers a new account, login, the terms and the privacy policy`() {
        // The app starts logged out, so the member card tab shows the auth top with its four
        // entries instead of a card.
        val main = start()
        click(main, "会員証")
        assertTrue(texts(main).containsAll(listOf("新規会員登録", "ログイン", "利用規約", "プライバシーポリシー")))
        click(main, "利用規約")
        // nextStartedActivity removes the intent from Robolectric's queue, so the later read after
        // the sign-up tap sees only the intent that tap started.
        val terms = shadowOf(main).nextStartedActivity
        assertEquals(WebActivity::class.java.name, terms.component?.className)
        assertTrue(terms.getStringExtra("sc.stamp.appmaker.template.intent_url")!!.endsWith("/pages/terms"))
        click(main, "新規会員登録")
        assertEquals(AuthActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
    }

    @Test
    fun `J18 a wrong password shows the backend's error, the right one signs in and opens the main screen`() {
        val auth = openAuth("ログイン")
        login(auth, "hanako@example.com", "wrong-password")
        // Both the dialog title and the backend's message must be present; the login state stays
        // false until a correct password is sent.
        assertTrue(dialogTexts().containsAll(listOf("ログインできませんでした", "メールアドレスまたはパスワードが違います。")))
        assertFalse(Appmaker.getAuthRepository().isLoggedIn())
        // Dismisses the error dialog so the next taps reach the form underneath.
        click(auth, "OK")
        login(auth, "hanako@example.com", "stamp1234")
        assertTrue(Appmaker.getAuthRepository().isLoggedIn())
        // A successful login moves on to the main TemplateActivity rather than back to the card
        // tab.
        assertEquals(TemplateActivity::class.java.name, shadowOf(auth).nextStartedActivity.component?.className)
    }

    @Test
    fun `J19 a new account needs birthday and gender, a taken email shows the error, then the account is created`() {
        val auth = openAuth("新規会員登録")
        // Submitting the empty form hits the client-side check before any request is sent.
        click(auth, "新規会員登録")
        // Both missing-field errors come as one string joined by a newline, so contains needs the
        // exact joined text.
        assertTrue(dialogTexts().contains("生年月日を入力してください\n性別を選択してください"))
        click(auth, "OK")
        click(auth, "女性")
        // Month 5 is June, because the picker counts months from 0.
        pickDate(auth, "生年月日", 1995, 5, 15)
        type(auth, "メールアドレス", "hanako@example.com")
        type(auth, "パスワード", "secret99")
        click(auth, "新規会員登録")
        // The first address is already registered, so the backend rejects the sign-up and the form
        // stays open.
        assertTrue(dialogTexts().contains("登録済みのメールアドレスです"))
        click(auth, "OK")
        // Only the email is replaced; gender, birthday and password are kept from the rejected
        // attempt.
        type(auth, "メールアドレス", "saburo@example.com")
        click(auth, "新規会員登録")
        // The request is matched by prefix and status, and only a 200 passes, so the earlier
        // rejected sign-up does not satisfy this check.
        assertTrue(server.requests.any { it.startsWith("POST /api/app/v2/tmpl/users") && it.endsWith("-> 200") })
        assertTrue(Appmaker.getAuthRepository().isLoggedIn())
        assertEquals(TemplateActivity::class.java.name, shadowOf(auth).nextStartedActivity.component?.className)
    }

    @Test
    fun `J19 a new account with the email and password registered later signs the member in`() {
        val auth = openAuth("新規会員登録")
        click(auth, "男性")
        pickDate(auth, "生年月日", 1990, 1, 20)
        // The form is sent with no email or password, which leads to a prompt instead of an error.
        click(auth, "新規会員登録")
        assertTrue(dialogTexts().contains("メールアドレスとパスワードの登録"))
        // Choosing to register later still creates the account, with only gender and birthday.
        clickDialog("あとで登録する")
        // The request log is the failure message, so a failing run shows what was actually served.
        assertTrue(server.requests.toString(), server.requests.contains("POST /api/app/v2/tmpl/users -> 200"))
        assertTrue(Appmaker.getAuthRepository().isLoggedIn())
        assertEquals(TemplateActivity::class.java.name, shadowOf(auth).nextStartedActivity.component?.className)
    }

    @Test
    fun `J21 reset password shows the backend's error for an unknown email, then sends the mail and shows its title and detail`() {
        val auth = openAuth("ログイン")
        click(auth, "パスワードをお忘れの方はこちら")
        // The reset screen's field is labelled in Latin letters, unlike the login form.
        type(auth, "Email", "nobody@example.com")
        click(auth, "送信")
        // An unknown address yields the backend's not-found message in a dialog.
        assertTrue(dialogTexts().contains("会員が見つかりません"))
        click(auth, "OK")
        // The field is found this time by the text now in it, not by its label, and its content is
        // replaced with a known member's address.
        type(auth, "nobody@example.com", "hanako@example.com")
        click(auth, "送信")
        // The success dialog's detail names the address the mail was sent to.
        assertTrue(dialogTexts().containsAll(listOf("メールを送信しました", "hanako@example.com 宛にパスワード再設定のご案内をお送りしました。")))
    }

    @Test
    fun `J22 a member without birthday and gender is asked for both after login and saves them`() {
        val auth = openAuth("ログイン")
        // This member has no birthday or gender, so login leads to profile registration instead of
        // the main screen.
        login(auth, "jiro@example.com", "stamp1234")
        val next = shadowOf(auth).nextStartedActivity
        assertEquals(ProfileRegisterActivity::class.java.name, next.component?.className)
        val register = Robolectric.buildActivity(ProfileRegisterActivity::class.java, next).setup().get().also { settle() }
        // An empty birthday opens the picker 30 years back.
        assertEquals(Calendar.getInstance()[Calendar.YEAR] - 30, pickDate(register, "生年月日", 1988, 2, 3))
        // The birthday is set but gender is not, so sending shows only the gender error.
        click(register, "送信")
        assertTrue(dialogTexts().contains("性別を選択してください"))
        click(register, "OK")
        click(register, "男性")
        click(register, "送信")
        assertTrue(register.isFinishing)
        // The screen finishes with RESULT_OK, which its starter reads as a completed profile.
        assertEquals(Activity.RESULT_OK, shadowOf(register).resultCode)
        // getUser is called inside runBlocking, so the test waits for the stored user before
        // checking the saved gender.
        val user = runBlocking { Appmaker.getRepositoryFactory().userRepository().getUser().getOrThrow() }.attributes
        assertEquals(sc.stamp.appmaker.data.type.Gender.MALE, user.gender)
    }

    @Test
    fun `J23 a LINE sign-in from the store's login page with no member creates the member through social-plus and saves the profile`() {
        val main = start()
        click(main, "会員証")
        click(main, "ログイン")
        // openAuth is not used here, so the custom domain stays set and AuthActivity shows the
        // store's login page in ShopifyWebViewFragment.
        val auth = Robolectric.buildActivity(AuthActivity::class.java, shadowOf(main).nextStartedActivity).setup().get().also { settle() }
        val page = fragment<ShopifyWebViewFragment>(auth).binding.webView
        val loginPage = "https://store.example/account/login"
        // The page start is fired by hand, as the WebView does not load pages under Robolectric;
        // the login state machine needs it before the form message.
        shadowOf(page).webViewClient.onPageStarted(page, loginPage, null)
        // Posts the message the page's script sends on form submission, carrying the typed email.
        post(page, """{"messageType":"FormSubmittedOnWebView","email":"line.user@example.com"}""")
        // the store shows its login page again (no such customer): the app signs in with LINE
        shadowOf(page).webViewClient.onPageStarted(page, loginPage, null)
        settle()
        val lineIntent = shadowOf(auth).nextStartedActivity
        // The LINE sign-in activity is built from the captured intent, and its result code and
        // intent are handed back to AuthActivity as if it had returned.
        val line = Robolectric.buildActivity(LineAuthenticationActivity::class.java, lineIntent).setup().get()
        shadowOf(auth).receiveResult(lineIntent, shadowOf(line).resultCode, shadowOf(line).resultIntent)
        assertTrue(served("POST /api/app/v2/social_plus/authentication -> 200"))
        val next = shadowOf(auth).nextStartedActivity
        // With no existing member, the social-plus authentication leads to a profile screen for
        // the new member.
        val register = Robolectric.buildActivity(SocialPlusProfileRegisterActivity::class.java, next).setup().get().also { settle() }
        // The email taken from the store's form is shown on the profile screen.
        assertTrue(texts(register).contains("line.user@example.com"))
        click(register, "女性")
        type(register, "姓", "線")
        type(register, "名", "花")
        // Month 0 is January.
        pickDate(register, "生年月日", 2000, 0, 2)
        click(register, "登録する")
        assertEquals(Activity.RESULT_OK, shadowOf(register).resultCode)
        val user = runBlocking { Appmaker.getRepositoryFactory().userRepository().getUser().getOrThrow() }.attributes
        assertEquals(listOf("line.user@example.com", "線", "花"), listOf(user.email, user.lastName, user.firstName))
        // back in the store, the new member signs in to it through multipass
        shadowOf(auth).receiveResult(next, Activity.RESULT_OK, null)
        assertTrue(served("POST /api/app/v2/shopify/multipass_tokens -> 200"))
    }
}

/** Taps the date field under [label] and sets [year], [month] (0-based), [day] in its date picker; returns the year it opened on. */
internal fun JobTest.pickDate(activity: Activity, label: String, year: Int, month: Int, day: Int): Int {
    // Walks the semantics tree depth-first and runs the click action of the first clickable node
    // after the node whose text equals the label. The check comes before the label test, so the
    // label node itself is never clicked, but its children or any later node can be. The
    // one-element array carries the flag across sibling calls, and the search returns the action's
    // own result.
    fun clickAfter(node: SemanticsNode, seen: BooleanArray): Boolean {
        if (seen[0]) node.config.getOrNull(SemanticsActions.OnClick)?.action?.let { return it() }
        if (node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == label }) seen[0] = true
        return node.children.any { clickAfter(it, seen) }
    }
    // Compose roots are searched through their unmerged semantics tree, each with a fresh flag.
    // Other ViewGroups are searched child by child until one root reports a click.
    fun clickAfter(view: View): Boolean = when (view) {
        is RootForTest -> clickAfter(view.semanticsOwner.unmergedRootSemanticsNode, BooleanArray(1))
        is ViewGroup -> (0 until view.childCount).any { clickAfter(view.getChildAt(it)) }
        else -> false
    }
    assertTrue("No date field \"$label\"", clickAfter(activity.window.decorView))
    settle()
    // The cast fails if the latest dialog is not a DatePickerDialog, for example when the tap
    // opened nothing.
    val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
    // The year is read before updateDate, so callers can check where the picker opened.
    val opened = picker.datePicker.year
    picker.updateDate(year, month, day)
    // The positive button fires the dialog's date-set listener, which is where the screen stores
    // the date.
    picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    settle()
    return opened
}

