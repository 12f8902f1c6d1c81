/*
 * Opens the shops from the Others menu and checks the list tab, then the map tab. Each tab asks
 * the server for branches with its own "from" parameter. A branch's detail shows its address and
 * phone number.
 */
package sc.stamp.appmaker.template.ui.shops

import android.content.Intent
import app.JobTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/**
 * The shops from the Others menu: the pager's list and map of the backend's branches, a branch's
 * detail, and its phone number handed to the dialer.
 */
class ShopsJobTest : JobTest() {

    @Test
    fun `the shops list and map show the branches, and a branch's detail hands its phone number to the dialer`() {
        val activity = start()
        click(activity, "その他")
        click(activity, "店舗一覧")
        val list = texts(activity)
        assertTrue(list.toString(), list.containsAll(listOf("リスト", "マップ", "恵比寿店")))
        assertTrue(server.requests.toString(), server.requests.any { it.startsWith("GET /api/app/v2/tmpl/shop_branches") && "from=list" in it })

        // Switching to the map tab makes a second branch request, marked from=map, and shows other
        // branches.
        click(activity, "マップ")
        val map = texts(activity)
        assertTrue(map.toString(), map.containsAll(listOf("渋谷店", "新宿店")))
        assertTrue(server.requests.toString(), server.requests.any { it.startsWith("GET /api/app/v2/tmpl/shop_branches") && "from=map" in it })

        click(activity, "恵比寿店")
        val detail = texts(activity)
        assertTrue(detail.toString(), detail.containsAll(listOf("東京都渋谷区恵比寿南1-1-1", "0300000001", "電話をかける")))

        // The call button hands the number to the dialer as a tel: URI with ACTION_DIAL, which
        // opens the dialer without placing the call.
        click(activity, "電話をかける")
        val dial = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:0300000001", dial.dataString)
    }
}
