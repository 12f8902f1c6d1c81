/*
 * Drives the home tabs from the app's start and reads what they show, both from data-bound
 * RecyclerView rows and from Compose content. lists finds the shown RecyclerViews. rows reads
 * their attached rows' bindings. scrolledTexts scrolls each list position by position and gathers
 * every text seen. scrollables and scrollTo do the same for Compose lists through their semantics.
 * The tests check home 1's cards and its shops card, the login item's move into the auth graph,
 * and homes 2 to 10 opened one after another from the Others menu.
 */
package sc.stamp.appmaker.template.ui.home

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.JobTest
import app.databinding.HomeBannerCardBinding
import app.databinding.HomeTextCardBinding
import androidx.navigation.fragment.NavHostFragment
import jp.co.amiyakitei_group.amiyakitei.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/**
 * The home tab from the app's start: home 1 is the first tab, homes 2 to 10 are opened from the
 * Others menu as the app's items list them; each shows the backend's original home.
 */
class HomeJobTest : JobTest() {

    /**
     * Depth-first; a view that is not shown ends its branch, so lists in hidden tabs or fragments
     * are left out.
     */
    private fun lists(view: View): List<RecyclerView> = when {
        !view.isShown -> emptyList()
        view is RecyclerView -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { lists(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The data bindings of type [T] of the shown lists' rows. */
    private inline fun <reified T : ViewDataBinding> rows(activity: Activity): List<T> =
        lists(activity.window.decorView).flatMap { list -> (0 until list.childCount).map(list::getChildAt) }
            .mapNotNull { DataBindingUtil.getBinding<ViewDataBinding>(it) as? T }

    /** The texts that the shown lists show as they are scrolled through, row by row. */
    private fun scrolledTexts(activity: Activity, until: String? = null): Set<String> {
        // linkedSetOf keeps the order in which texts were first seen, which the failing asserts
        // print.
        val seen = linkedSetOf<String>().apply { addAll(texts(activity)) }
        lists(activity.window.decorView).forEach { list ->
            for (position in 0 until (list.adapter?.itemCount ?: 0)) {
                // until is checked against everything gathered so far, so the walk stops as soon
                // as the text has shown, possibly before any scroll.
                if (until != null && until in seen) return seen
                // A RecyclerView lays out only the rows near its scroll position, so rows further
                // down show their texts only after this scroll and an idle.
                list.scrollToPosition(position)
                shadowOf(Looper.getMainLooper()).idle()
                seen += texts(activity)
            }
        }
        return seen
    }

    private fun scrollables(view: View): List<SemanticsNode> = when {
        !view.isShown -> emptyList()
        // Compose content sits inside a RootForTest view and is reached through its unmerged
        // semantics tree, so nodes that a parent merges still count.
        view is RootForTest -> scrollables(view.semanticsOwner.unmergedRootSemanticsNode)
        view is ViewGroup -> (0 until view.childCount).flatMap { scrollables(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * A node counts when it offers ScrollBy; its children are searched as well, so nested
     * scrollables are all returned.
     */
    private fun scrollables(node: SemanticsNode): List<SemanticsNode> =
        listOfNotNull(node.takeIf { it.config.getOrNull(SemanticsActions.ScrollBy) != null }) + node.children.flatMap(::scrollables)

    /** Scrolls the shown Compose lists down until [text] shows. */
    private fun scrollTo(activity: Activity, text: String) {
        // At most 30 rounds of 200 px each. If the text never shows, this returns quietly and the
        // click that follows is what fails.
        repeat(30) {
            if (text in texts(activity)) return
            // Every scrollable on screen is moved 200 px down at once; the !! fails the test if a
            // ScrollBy entry carries no action.
            scrollables(activity.window.decorView).forEach { it.config[SemanticsActions.ScrollBy].action!!(0f, 200f) }
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /**
     * Scrolling until the banner's subtitle shows makes sure the banner row is attached before
     * rows reads its binding; rows sees attached rows only.
     */
    @Test
    fun `home 1 shows the original home and its shops card opens the shops`() {
        val activity = start()
        scrolledTexts(activity, until = "旬の食材を使った新メニューが登場しました。")
        val card = rows<HomeBannerCardBinding>(activity).first()
        assertEquals(listOf("春の新メニュー", "旬の食材を使った新メニューが登場しました。"), listOf(card.titleText.text, card.subtitle.text).map(CharSequence::toString))
        val shown = scrolledTexts(activity)
        assertTrue(shown.toString(), shown.containsAll(listOf("グループのお店", "春の新メニュー", "ポイント2倍キャンペーン", "お近くの店舗")))
        assertTrue(server.requests.any { it.startsWith("GET /api/app/v2/tmpl/original_home") })

        click(activity, "お近くの店舗")
        val shops = texts(activity)
        assertTrue(shops.toString(), shops.containsAll(listOf("リスト", "マップ", "恵比寿店")))
    }

    @Test
    fun `the point card's login item opens the login entry`() {
        val activity = start()
        click(activity, "ログイン")
        // Only the visible NavHostFragment belongs to the tab on screen. The check is on the
        // current destination's parent, because the auth graph is entered at one of its inner
        // screens.
        val host = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first { it.isVisible }
        assertEquals(R.id.auth_graph, host.navController.currentDestination!!.parent!!.id)
    }

    @Test
    fun `homes 2 to 10 open from the Others menu with the home's items`() {
        val activity = start()
        val homeTexts = listOf(
            "グループのお店", "春の新メニュー", "ポイント2倍キャンペーン", "お近くの店舗", "季節の定食", "テイクアウト始めました",
            "おいしいお米の炊き方", "特製ドレッシング", "調味料",
        )
        // Others is opened again on each round, since the previous home has replaced it. Later
        // items may lie below the list's fold, so scrollTo comes first.
        for (n in 2..10) {
            click(activity, "その他")
            scrollTo(activity, "ホーム$n")
            click(activity, "ホーム$n")
            val shown = scrolledTexts(activity)
            // A home passes when its own title shows and at least one of the known home texts
            // shows.
            assertTrue("ホーム$n: $shown", shown.contains("ホーム$n") && homeTexts.any { it in shown })
            // Home 6 is also checked row by row: its text card titled "お近くの店舗" must carry the
            // expected subtitle.
            if (n == 6) {
                val card = rows<HomeTextCardBinding>(activity).first { it.titleText.text.toString() == "お近くの店舗" }
                assertEquals("地図から店舗を探せます。", card.subtitle.text.toString())
            }
        }
    }
}
