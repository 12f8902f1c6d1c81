/*
 * Builds HomeViewModel from the app's repositories and waits for its homeWithMeta. It then
 * compares the item kinds that buildHomeItems puts before the cards with what countExtraItems
 * reports, first signed out, then with another card type, then after a sign-in. A second test
 * feeds openUrl one URL of each kind and reads which event LiveData it fired.
 */
package app.home

import app.JobTest
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import app.core2.Appmaker
import app.support.ConsumableEvent
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import sc.stamp.appmaker.data.parameter.LoginUserParameters
import sc.stamp.appmaker.data.type.OriginalHomeCardType
import sc.stamp.appmaker.model.HomeWithMetaModel

/**
 * The home's rules against the backend stand-in: the items that the meta adds before the cards
 * (and the count that the layouts' offsets rest on), and where a tapped item's URL goes.
 */
class HomeRulesTest : JobTest() {

    /**
     * A fresh view model is made for each session state, so its home is loaded under that state.
     */
    private fun newViewModel(): HomeViewModel {
        val factory = Appmaker.getRepositoryFactory()
        return HomeViewModel(factory.homeRepository(), factory.templateAppMetaRepository())
    }

    /**
     * Polls for up to 10 seconds. Idling the main looper lets posted LiveData values land, and the
     * sleep gives background work time. A value still null at the deadline fails at the !!.
     */
    private fun <T> LiveData<T>.await(): T {
        val deadline = System.currentTimeMillis() + 10_000
        while (value == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return value!!
    }

    /**
     * Reduces the built items to their class names so that the order of item kinds compares as
     * strings.
     */
    private fun kinds(model: HomeWithMetaModel, viewModel: HomeViewModel) =
        buildHomeItems(model, viewModel).map { it::class.simpleName }

    /**
     * countExtraItems runs on a throwaway RecyclerView. Its result is checked against the number
     * of items that precede the cards.
     */
    private fun extraCount(model: HomeWithMetaModel) =
        RecyclerView(RuntimeEnvironment.getApplication()).countExtraItems(model.meta)

    @Test
    fun theMetaAddsItsItemsBeforeTheCardsAndTheOffsetsCountThem() {
        val signedOut = newViewModel()
        val home = signedOut.homeWithMeta.await()
        // The signed-out home holds three cards. Four items come before them, and countExtraItems
        // must also report 4.
        assertEquals(3, home.value.size)
        assertEquals(
            listOf("PrireLioLoginItem", "HomeCommonBrandGroupItem", "TopBannersItem", "ShopBranchBannerItem"),
            kinds(home, signedOut),
        )
        assertEquals(4, extraCount(home))

        // A stamp card shows no point card block.
        val stampCard = home.copy(meta = home.meta!!.copy(cardType = OriginalHomeCardType.STAMP))
        assertEquals(listOf("HomeCommonBrandGroupItem", "TopBannersItem", "ShopBranchBannerItem"), kinds(stampCard, signedOut))
        assertEquals(3, extraCount(stampCard))

        // Signing in through the user repository saves the session that the next view model loads
        // under.
        runBlocking {
            Appmaker.getRepositoryFactory().userRepository()
                .loginTemplate(LoginUserParameters.Data.Email("hanako@example.com", "stamp1234"), null).getOrThrow()
        }
        val signedIn = newViewModel()
        val member = signedIn.homeWithMeta.await()
        // For a member, PrireLioItem and HomePointItem replace the login item, so five items lead
        // and the extra count is 5.
        assertEquals(
            listOf("PrireLioItem", "HomePointItem", "HomeCommonBrandGroupItem", "TopBannersItem", "ShopBranchBannerItem"),
            kinds(member, signedIn),
        )
        assertEquals(5, extraCount(member))
        assertTrue(member.meta!!.prireLio!!.code!!.isNotEmpty())
    }

    /**
     * Reads an event once. An already handled event gives null; otherwise the event is marked
     * handled and its content returned, so a second read sees nothing.
     */
    private fun <T> LiveData<ConsumableEvent<T>>.taken(): T? = value?.takeUnless { it.handled }?.also { it.handled = true }?.content

    @Test
    fun aTappedUrlGoesWhereItsKindSays() {
        val viewModel = newViewModel()
        // Expected routing: a custom scheme, a page under the server's base URL, a .pdf, a URL
        // with the stampsapp parameter, an intent uri and any other URL each fire their own
        // LiveData.
        viewModel.openUrl("stamps-map://shops")
        assertEquals("stamps-map://shops", viewModel.customSchemeUrl.taken())
        viewModel.openUrl("${server.baseUrl}pages/news/1")
        assertEquals("${server.baseUrl}pages/news/1", viewModel.webUrl.taken())
        viewModel.openUrl("https://example.com/menu.pdf")
        assertEquals("https://example.com/menu.pdf", viewModel.pdfUrl.taken())
        viewModel.openUrl("https://example.com/?stampsapp=1")
        assertEquals("https://example.com/?stampsapp=1", viewModel.outsideUrl.taken())
        viewModel.openUrl("intent://scan/#Intent;scheme=zxing;package=com.example.scanner;end")
        assertEquals("intent://scan/#Intent;scheme=zxing;package=com.example.scanner;end", viewModel.intentUrl.taken())
        viewModel.openUrl("https://example.com/")
        assertEquals("https://example.com/", viewModel.unknownUrl.taken())

        // A page of the app's own host needs a member: signed out, only the login is asked for.
        viewModel.openUrl("https://app.example/campaign")
        // While signed out, the app host's page fires no stampsUrl event, only loginRequired
        // carrying Unit.
        assertNull(viewModel.stampsUrl.taken())
        assertEquals(Unit, viewModel.loginRequired.taken())
    }
}
