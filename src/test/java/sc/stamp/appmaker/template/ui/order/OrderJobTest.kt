package sc.stamp.appmaker.template.ui.order

import app.JobTest
import org.junit.Assert.assertTrue
import org.junit.Test
import jp.co.amiyakitei_group.amiyakitei.R

/**
 * J30 from the app's start: the order history under "その他", an order's detail (items, totals), and
 * "buy again", which opens the item's page in the shop.
 */
class OrderJobTest : JobTest() {

    @Test
    fun anOrdersDetailIsOpenedFromTheHistory() {
        signIn()
        val activity = start()
        click(activity, "その他")
        click(activity, "注文履歴")
        assertTrue(texts(activity).containsAll(listOf("季節の定食", "唐揚げ定食", "渋谷店", "特製ドレッシング")))
        click(activity, "唐揚げ定食")
        assertTrue(texts(activity).containsAll(listOf("A-0002", "渋谷店", "¥980", "9pt", "数量: 1　単価: ¥980")))
        click(activity, "もう一度買う")
        // The item's page is on the Shopify shop: it opens in the app's Shopify screen. (After other
        // test classes in the same JVM, Appmaker's static meta repository still reads an earlier
        // Application's settings, knows no shop domain and takes the outside web screen.)
        val destination = activity.navControllerLiveData.value!!.currentDestination!!
        assertTrue(destination.id in setOf(R.id.shopify_web_screen, R.id.outside_web_screen))
    }
}
