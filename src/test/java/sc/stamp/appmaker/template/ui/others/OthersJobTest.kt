/*
 * Exercises the "その他" tab from the app's start: opening its items, reaching the licence list at
 * the end of its Compose list, and a guest being sent to sign in. It also covers sending a
 * promotion code (accepted or rejected with the backend's message) and the referral screen's copy
 * and share actions. openOthers taps the tab and then an item, asserting first that the item is
 * listed. destination reads the shown tab's current navigation destination. sendPromoCode signs
 * in, starts a fresh activity and submits a code, so each test calls it once.
 */
package sc.stamp.appmaker.template.ui.others

import android.content.ClipboardManager
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.fragment.NavHostFragment
import app.JobTest
import jp.co.amiyakitei_group.amiyakitei.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import sc.stamp.appmaker.template.ui.TemplateActivity

/** The "その他" tab from the app's start: its items, the promotion-code input and the referral screen (J31–J33). */
class OthersJobTest : JobTest() {

    /** The destination of the tab that is showing. */
    private fun destination(activity: TemplateActivity) = activity.supportFragmentManager.fragments
        .filterIsInstance<NavHostFragment>().first { it.isVisible }.navController.currentDestination?.id

    /**
     * The item is asserted before the tap so that a missing item fails with the list of shown
     * texts rather than a failed click.
     */
    private fun openOthers(activity: TemplateActivity, item: String) {
        // The tab is found by its string resource, so the test follows the app's own wording.
        click(activity, activity.getString(R.string.title_other))
        assertTrue(texts(activity).toString(), item in texts(activity))
        click(activity, item)
    }

    @Test
    fun othersTabListsTheItemsLeftOutOfTheBottomBarAndOpensThem() {
        signIn()
        val activity = start()
        openOthers(activity, "ポイント履歴")
        // After the tap the Others list has been replaced, so another of its items, "注文履歴", no
        // longer shows.
        assertTrue(texts(activity).toString(), "注文履歴" !in texts(activity))
        assertEquals(R.id.point_transaction_screen, destination(activity))
    }

    /** Scrolls the Compose list on screen to its end. */
    private fun scrollToEnd(activity: TemplateActivity) {
        // Finds the first node, depth-first, that offers ScrollBy, or null if there is none.
        fun list(node: SemanticsNode): SemanticsNode? =
            if (node.config.getOrNull(SemanticsActions.ScrollBy) != null) node else node.children.firstNotNullOfOrNull(::list)
        // Views that are not shown yield null, so a Compose list in a hidden tab is never picked.
        fun list(view: View): SemanticsNode? = when {
            !view.isShown -> null
            view is RootForTest -> list(view.semanticsOwner.unmergedRootSemanticsNode)
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { list(view.getChildAt(it)) }
            else -> null
        }
        // A scroll of 100,000 px is far beyond any list here, meant to bring the last entries on
        // screen; the first !! fails the test when no scrollable list is shown.
        list(activity.window.decorView)!!.config[SemanticsActions.ScrollBy].action!!(0f, 100_000f)
        settle()
    }

    /**
     * The licence entry is the one reached by scrolling to the list's end, and it starts
     * OssLicensesMenuActivity as a separate activity.
     */
    @Test
    fun licencesEntryOpensTheLicenceList() {
        val activity = start()
        click(activity, activity.getString(R.string.title_other))
        scrollToEnd(activity)
        click(activity, activity.getString(R.string.title_license))
        assertEquals(OssLicensesMenuActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun aMembersItemAsksAGuestToSignIn() {
        // No signIn here, so the member-only item is expected to lead to the auth screen.
        val activity = start()
        openOthers(activity, "使用済みクーポン")
        assertEquals(R.id.auth_screen, destination(activity))
    }

    /** The member sends [code] from the "招待コード入力" item. */
    private fun sendPromoCode(code: String): TemplateActivity {
        signIn()
        val activity = start()
        openOthers(activity, "招待コード入力")
        type(activity, "招待コード", code)
        click(activity, activity.getString(R.string.button_send))
        return activity
    }

    @Test
    fun promotionCodeOfAFriendIsAccepted() {
        val activity = sendPromoCode("TARO0002")
        // Either 201 or 200 from the promotion-code POST is taken as success.
        assertTrue(server.requests.toString(), "POST /api/app/v2/tmpl/promotion_codes -> 201" in server.requests ||
            "POST /api/app/v2/tmpl/promotion_codes -> 200" in server.requests)
        assertTrue(dialogTexts().toString(), activity.getString(R.string.message_promo_code_success) in dialogTexts())
    }

    @Test
    fun ownPromotionCodeShowsTheBackendsError() {
        // HANAKO01 is the signed-in member's own code, as the referral test shows, so the backend
        // rejects it and the dialog carries the backend's message.
        sendPromoCode("HANAKO01")
        assertTrue(dialogTexts().toString(), "ご自身の招待コードは入力できません。" in dialogTexts())
    }

    @Test
    fun referralShowsTheOwnCodeCopiesAndSharesIt() {
        signIn()
        val activity = start()
        openOthers(activity, "友達紹介")
        val shown = texts(activity)
        assertTrue(shown.toString(), "HANAKO01" in shown && "ご紹介ありがとうクーポン" in shown)
        click(activity, activity.getString(R.string.button_copy_promotion_code))
        val clipboard = activity.getSystemService(ClipboardManager::class.java)
        assertEquals("HANAKO01", clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertTrue(texts(activity).toString(), activity.getString(R.string.message_coupon_code_copied) in texts(activity))
        // Sharing starts a chooser, and the code is looked for in the text of the intent the
        // chooser wraps.
        click(activity, activity.getString(R.string.button_share_promotion_code))
        val share = shadowOf(activity).nextStartedActivity
        assertEquals(share.toString(), Intent.ACTION_CHOOSER, share.action)
        val text = share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT).orEmpty()
        assertTrue(text, "HANAKO01" in text)
    }
}
