package sc.stamp.appmaker.template.ui.barcode

import android.content.ClipboardManager
import android.content.Context
import app.JobTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * J27 and J28 from the app's start: the member's card on its tab (code, points, rank), its code
 * copied to the clipboard, the points' description, and the point history that the card links to.
 */
class PointCardJobTest : JobTest() {

    @Test
    fun theCardShowsTheMembersPointsAndItsCodeIsCopied() {
        signIn()
        val activity = start()
        click(activity, "会員証")
        assertTrue(texts(activity).containsAll(listOf("9 9000 1000 0011", "320", "シルバー", "ゴールド", "680")))
        click(activity, "コピー")
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("9900010000011", clipboard.primaryClip!!.getItemAt(0).text.toString())

        // The points' frame opens their description in the modal screen.
        click(activity, "保有ポイント")
        val modal = Robolectric.buildActivity(PrireLioModalActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        settle()
        assertTrue(texts(modal).any { it.contains("お会計100円（税抜）につき1ポイント") })
    }

    @Test
    fun theCardLinksToThePointHistory() {
        signIn()
        val activity = start()
        click(activity, "会員証")
        click(activity, "ポイント履歴を見る")
        assertTrue(texts(activity).containsAll(listOf("恵比寿店 でお会計", "+120ポイント", "ポイント利用（渋谷店）", "-100ポイント", "新規会員登録", "+300ポイント")))
    }
}
