/*
 * Each test runs a helper on fixed inputs under Robolectric and compares exact results. The theme
 * test needs the application context with AppTheme set, and the event test needs a lifecycle owner
 * held in RESUMED so that its observer is active at once.
 */
package app.util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.MutableLiveData
import org.robolectric.RuntimeEnvironment
import android.content.Context
import app.support.ConsumableEvent
import java.util.Calendar
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import text.splitKeepingDelimiters

/** 画面が頼る補助関数の決まり: 数と日付の書式、テーマの色、一度だけ届くイベント、URL を残す分割 */
@RunWith(RobolectricTestRunner::class)
class HelperRulesTest {

    /**
     * The month takes Calendar's zero-based constants, such as Calendar.MARCH.
     */
    private fun date(y: Int, m: Int, d: Int, h: Int, min: Int): Date =
        Date().apply { setDateTimeFields(y, m, d, h, min) }

    @Test
    fun numbersAreGroupedByThousands() {
        assertEquals("1,234,567", formatNumber(1234567))
        assertEquals("999", formatNumber(999))
        // A negative number keeps its sign in front of the first group.
        assertEquals("-1,000", formatNumber(-1000L))
    }

    @Test
    fun datesFormatAndParseWithTheFirstFittingFormat() {
        val d = date(2024, Calendar.MARCH, 5, 9, 7)
        assertEquals("2024/03/05 09:07", formatDate("yyyy/MM/dd HH:mm", d))
        assertEquals("2024.03.05", formatDate("yyyy.MM.dd", d))
        // yyyy/MM/dd does not fit a dashed string, so the second pattern parses it. A string that
        // no given pattern fits gives null.
        val parsed = "2024-03-05".parseDate("yyyy/MM/dd", "yyyy-MM-dd")!!
        assertEquals(listOf(2024, Calendar.MARCH, 5), parsed.toCalendar().let { listOf(it[Calendar.YEAR], it[Calendar.MONTH], it[Calendar.DAY_OF_MONTH]) })
        assertNull("05/03/2024".parseDate("yyyy-MM-dd"))
    }

    @Test
    fun themeColoursComeFromTheAppTheme() {
        val context = RuntimeEnvironment.getApplication() as Context
        context.setTheme(jp.co.amiyakitei_group.amiyakitei.R.style.AppTheme)
        assertEquals(0xFFE53935.toInt(), getAccentColor(context))
        assertEquals(0xFF757575.toInt(), getAccentInActiveColor(context))
        assertEquals(0xFFB71C1C.toInt(), getPrimaryColor(context))
    }

    @Test
    fun anEventReachesTheObserverOnce() {
        val owner = object : LifecycleOwner {
            // createUnsafe skips the main-thread checks. RESUMED makes LiveData treat the observer
            // as active and deliver at once.
            val registry = LifecycleRegistry.createUnsafe(this).apply { currentState = Lifecycle.State.RESUMED }
            override val lifecycle: Lifecycle get() = registry
        }
        val live = MutableLiveData<ConsumableEvent<String>>()
        val seen = mutableListOf<String>()
        live.observeEvent(owner) { seen += it }
        val event = ConsumableEvent("https://example.jp")
        live.value = event
        // Setting the same, already handled event again delivers nothing, while a new event is
        // delivered.
        live.value = event
        live.value = ConsumableEvent("second")
        assertEquals(listOf("https://example.jp", "second"), seen)
    }

    @Test
    fun urlsAreKeptAsTheirOwnParts() {
        // The pattern stops at whitespace, so the space before まで stays in the following part.
        val url = Regex("https?://[\\w./-]+")
        assertEquals(
            listOf("詳しくは ", "https://example.jp/a", " まで"),
            "詳しくは https://example.jp/a まで".splitKeepingDelimiters(RegexSplitter(url))
        )
        // Text with no match comes back as one part.
        assertEquals(listOf("URL なし"), "URL なし".splitKeepingDelimiters(RegexSplitter(url)))
    }
}
