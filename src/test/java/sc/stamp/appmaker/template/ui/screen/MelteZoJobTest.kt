/*
 * Opens the "特集" item of the "その他" tab and checks that the app fetches screen 1 of shop card 100
 * and shows its components. Tapping a component loads screen 2.
 */
package sc.stamp.appmaker.template.ui.screen

import app.JobTest
import jp.co.amiyakitei_group.amiyakitei.R
import org.junit.Assert.assertTrue
import org.junit.Test

/** The server-built screen (J11) from the app's start: the "特集" item of the "その他" tab. */
class MelteZoJobTest : JobTest() {

    @Test
    fun componentScreenShowsTheServersScreenAndFollowsADestination() {
        val activity = start()
        click(activity, activity.getString(R.string.title_other))
        click(activity, "特集")
        assertTrue(server.requests.toString(), "GET /api/app/v2/tmpl/shop_cards/100/screens/1 -> 200" in server.requests)
        val shown = texts(activity)
        assertTrue(shown.toString(), listOf("冬のおすすめ", "鍋セット", "店舗を探す", "ポイント履歴を見る", "商品を検索").all { it in shown })
        click(activity, "冬のおすすめ")
        assertTrue(server.requests.toString(), "GET /api/app/v2/tmpl/shop_cards/100/screens/2 -> 200" in server.requests)
        assertTrue(texts(activity).toString(), "冬のメニュー" in texts(activity))
        // A destination on the second screen leads on to the shops list with its list and map
        // tabs.
        click(activity, "冬のメニュー")
        assertTrue(texts(activity).toString(), listOf("リスト", "マップ", "恵比寿店").all { it in texts(activity) })
    }
}
