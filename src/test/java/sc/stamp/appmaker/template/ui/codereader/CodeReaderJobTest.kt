/*
 * Checks the code reader activity against the stub backend. Each test builds CodeReaderActivity
 * from an intent, either the one the main screen started or one made by hand with a reader type
 * extra. It then feeds a decoded code straight into the scanner binding's callback instead of
 * using the camera. An accepted check-in returns to the main screen, which shows the earned stamp
 * dialog. A rejected check-in keeps the reader open for another scan, and a CODE_128 card code is
 * posted as a physical card and closes the reader with RESULT_OK.
 */
package sc.stamp.appmaker.template.ui.codereader

import android.Manifest
import android.app.Activity
import android.content.Intent
import app.JobTest
import app.codereader.CodeReaderType
import app.databinding.ScannerBinding
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.journeyapps.barcodescanner.BarcodeResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The code reader, opened from the main screen; a read code checks in or loads a member card. */
class CodeReaderJobTest : JobTest() {

    /**
     * Read on each use, so it always gives the application of the current Robolectric environment.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** Hands [code] to the reader's decode callback, as the camera's decoder does with what it read. */
    private fun read(reader: CodeReaderActivity, code: String, format: BarcodeFormat = BarcodeFormat.QR_CODE) {
        (reader.binding as ScannerBinding).barcodeCallback.barcodeResult(BarcodeResult(Result(code, null, null, format), null))
        // Lets the work started by the callback, such as the backend request, finish before the
        // caller checks results.
        settle()
    }

    private fun reader(intent: Intent): CodeReaderActivity =
        Robolectric.buildActivity(CodeReaderActivity::class.java, intent).setup().get()

    @Test
    fun `the toolbar's QR item opens the reader, and a read check-in code shows the stamps earned`() {
        signIn()
        // Camera permission is granted before the main screen starts, so the toolbar item opens
        // the reader.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val activity = start()
        activity.binding.toolbar.menu.performIdentifierAction(0, 0)
        settle()
        // The main screen starts the reader for a result, so the intent is taken from the
        // for-result queue.
        val opened = shadowOf(activity).nextStartedActivityForResult
        assertEquals(CodeReaderActivity::class.java.name, opened.intent.component?.className)
        val reader = reader(opened.intent)
        read(reader, "https://stamp.example/st/event")
        assertTrue(served("POST /api/app/v2/tmpl/checkins -> 200"))
        assertTrue(reader.isFinishing)
        // The reader's result is handed back to the main screen, which then shows the stamp
        // dialog.
        shadowOf(activity).receiveResult(opened.intent, shadowOf(reader).resultCode, shadowOf(reader).resultIntent)
        settle()
        assertTrue(dialogTexts().contains("スタンプを獲得しました"))
    }

    @Test
    fun `a repeated check-in shows the backend's error, and the reader then reads again`() {
        signIn()
        val intent = Intent(app, CodeReaderActivity::class.java)
            .putExtra("sc.stamp.appmaker.template.intent_code_reader_type", CodeReaderType.CHECKIN)
        // The first reader's check-in succeeds; a second reader built from the same intent repeats
        // it.
        read(reader(intent), "https://stamp.example/st/event")
        val again = reader(intent)
        read(again, "https://stamp.example/st/event")
        assertTrue(served("POST /api/app/v2/tmpl/checkins -> 409"))
        assertFalse(again.isFinishing)
        assertTrue(dialogTexts().joinToString().contains("本日はすでにチェックインしています。"))
        clickDialog("OK")
        // Dismissing the error sets the view model's scan request, so the reader scans again
        // instead of closing.
        assertEquals(true, again.viewModel.requestScan.value)
    }

    @Test
    fun `a member card's barcode read by the card reader is loaded, and the reader closes`() {
        signIn()
        val activity = start()
        CodeReaderActivity.Launcher.start(activity)
        val opened = shadowOf(activity).nextStartedActivity
        // The launcher chooses the CODE_128 card type, which the reader reads from this extra.
        assertEquals(CodeReaderType.LOAD_PHYSICAL_CARD_CODE_128, opened.getSerializableExtra("sc.stamp.appmaker.template.intent_code_reader_type"))
        val reader = reader(opened)
        read(reader, "12345678", BarcodeFormat.CODE_128)
        assertTrue(served("POST /api/app/v2/tmpl/card/physical_card -> 200"))
        assertEquals(Activity.RESULT_OK, shadowOf(reader).resultCode)
        assertTrue(reader.isFinishing)
    }
}
