/*
 * Checks the shop list's paging through ShopsViewModel against the server's 24 branches. The first
 * load gives 20 branches and says there is a next page. AddShopCoroutine then appends the
 * remaining 4 in id order, moves page to 2 and clears the next-page flag. With the server stopped,
 * a further page fails: an error is posted while the page number and the list stay unchanged.
 * idleUntil drives the main looper between checks.
 */
package shop.ui

import app.JobTest
import android.os.Looper
import app.core2.Appmaker
import java.lang.ref.WeakReference
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import androidx.lifecycle.viewModelScope

/**
 * The shop list's paging against the backend stand-in (24 branches, 20 a page): the next page
 * comes after the loaded ones, and a failed page leaves the list and the page number as they were.
 */
class ShopsPagingTest : JobTest() {

    /**
     * Idles and sleeps 10 ms per round for up to 10 s. The final assert fails the test if the
     * condition never became true.
     */
    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(done())
    }

    @Test
    fun theNextPageFollowsTheLoadedOnesAndAFailedPageKeepsThem() {
        val viewModel = ShopsViewModel(WeakReference(RuntimeEnvironment.getApplication()), Appmaker.getRepositoryFactory().shopRepository())
        idleUntil { viewModel.loadingView.value == false }
        val first = viewModel.shopsView.value!!
        assertEquals(20, first.size)
        assertEquals(true, viewModel.hasNextView.value)

        // Launched in viewModelScope, so it runs on the main looper that idleUntil keeps turning.
        viewModel.viewModelScope.launch { AddShopCoroutine(viewModel)() }
        idleUntil { viewModel.page == 2 }
        val all = viewModel.shopsView.value!!
        assertEquals(24, all.size)
        assertEquals(first, all.take(20))
        // Ids 1 to 24 in order prove that the new page follows the old one with no branch repeated
        // or skipped.
        assertEquals((1..24).map { it.toString() }, all.map { it.id })
        assertEquals(false, viewModel.hasNextView.value)

        // With the server down, the next page request fails.
        server.stop()
        viewModel.viewModelScope.launch { AddShopCoroutine(viewModel)() }
        idleUntil { viewModel.errorView.value != null }
        assertEquals(2, viewModel.page)
        assertEquals(all, viewModel.shopsView.value)
    }
}
