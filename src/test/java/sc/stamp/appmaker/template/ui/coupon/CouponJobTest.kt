package sc.stamp.appmaker.template.ui.coupon

import app.JobTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * J26 from the app's start: the coupon tab's list, a coupon's detail and the shops where it is usable, its use
 * with the shop's passcode (a wrong one shows the backend's error), and the history of used coupons.
 */
class CouponJobTest : JobTest() {

    @Test
    fun aCouponIsUsedWithItsPasscodeAndThenShowsInTheHistory() {
        signIn()
        val activity = start()
        click(activity, "クーポン")
        assertTrue(texts(activity).containsAll(listOf("ドリンク1杯無料", "お会計10%オフ")))

        click(activity, "ドリンク1杯無料")
        assertTrue("お会計時に店員にこの画面をお見せください。店員がパスコードを入力します。" in texts(activity))
        click(activity, "使える店舗を探す")
        assertTrue(texts(activity).containsAll(listOf("店舗", "恵比寿店")))
        activity.onBackPressedDispatcher.onBackPressed()
        settle()
        click(activity, "このクーポンを使う")
        type(activity, "", "0000")
        click(activity, "使用する")
        assertTrue(allTexts().containsAll(listOf("パスコードが違います", "正しいパスコードを入力してください。")))
        click(activity, "閉じる")
        click(activity, "このクーポンを使う")
        type(activity, "", "1234")
        click(activity, "使用する")
        assertTrue("クーポンを使用しました" in allTexts())
        assertTrue(texts(activity).any { it.endsWith("に使用済み") })
        assertEquals("POST /api/app/v2/user_coupons/1/consume -> 200", server.requests.last())

        click(activity, "その他")
        click(activity, "使用済みクーポン")
        assertTrue(texts(activity).containsAll(listOf("ドリンク1杯無料", "使用済み", "年末感謝クーポン", "期限切れ")))
    }
}
