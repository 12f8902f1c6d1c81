package sc.stamp.appmaker.template.ui.messages

import app.JobTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import sc.stamp.appmaker.data.type.AppItemType

/**
 * J29 from the app's start: the messages tab lists the member's messages, the tab's badge of unread
 * messages goes once they are read, and a tap opens the message's page.
 */
class MessagesJobTest : JobTest() {

    @Test
    fun theMessagesAreListedReadAndOpened() {
        signIn()
        val activity = start()
        val tab = activity.navItems.first { it.type == AppItemType.MESSAGES }.menuItemId
        val badge = { activity.binding.bottomNav.getBadge(tab) }
        assertEquals(5, badge()!!.number)
        click(activity, "お知らせ")
        assertTrue(texts(activity).containsAll(listOf("ポイント2倍キャンペーン開催中", "年末年始の営業時間のお知らせ", "新宿店リニューアルオープン")))
        assertFalse(badge()!!.isVisible)
        click(activity, "年末年始の営業時間のお知らせ")
        // The message's page opens in the app's web screen, under the message's title.
        assertEquals("年末年始の営業時間のお知らせ", texts(activity).first())
    }
}
