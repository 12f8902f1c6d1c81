package stubs.backend

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.google.gson.JsonParser
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.URL
import java.time.Duration

/**
 * The app's start (README, "Start"); not a test. It starts the backend stand-in, points the app at it
 * with [BackendServer.SERVER_URL_PROPERTY] before the Application is created, launches the launcher
 * activity that the manifest names under Robolectric, lets the main looper run while the app talks to
 * the server, then prints the texts on screen and saves a screenshot to `target/start.png`. What the
 * app can't reach yet (a class that isn't built) is said plainly, and the server's own answers are
 * shown instead. The screen is a phone's, 360×640 dp. Run it with
 * `mvn -B -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppStart {

    companion object {
        private val server = BackendServer()

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server.start()
            System.setProperty(BackendServer.SERVER_URL_PROPERTY, server.baseUrl)
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }

    private val screenshot = File(System.getProperty("basedir") ?: ".", "target/start.png")

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        println("== Backend stand-in (stubs/backend) at ${server.baseUrl}")
        println("== Application: ${app.javaClass.name}")
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val launcher = app.packageManager.queryIntentActivities(launch, 0).firstOrNull()?.activityInfo?.name
        if (launcher == null) {
            println("== MISSING: the manifest names no MAIN/LAUNCHER activity")
            return showServer()
        }
        val activityClass = try {
            Class.forName(launcher).asSubclass(Activity::class.java)
        } catch (e: ClassNotFoundException) {
            println("== MISSING: the launcher activity $launcher is not built yet (build/left-out.txt), so the app can't start.")
            return showServer()
        }
        println("== Launching $launcher")
        val activity = try {
            Robolectric.buildActivity(activityClass, launch.setClassName(app, launcher)).setup().get()
        } catch (e: Throwable) {
            report("the launcher activity failed to start", e)
            return showServer()
        }
        runMainLooper()
        println("== On screen:")
        printTexts(activity.window.decorView)
        ShadowDialog.getShownDialogs().filter { it.isShowing }.forEach { dialog ->
            println("== Dialog:")
            dialog.window?.decorView?.let(::printTexts)
        }
        ShadowToast.getTextOfLatestToast()?.let { println("== Toast: $it") }
        shadowOf(activity).peekNextStartedActivity()?.let { println("== The app asked to start: ${it.component?.className ?: it}") }
        saveScreenshot(activity.window.decorView)
        println("== Requests the app made:")
        server.requests.forEach { println("  $it") }
    }

    /**
     * Runs the main looper in steps of 100 ms (its clock and the wall clock alike) while the app's
     * background calls come back: until the server has had no request for two seconds, at most 20 s.
     */
    private fun runMainLooper() {
        val looper = shadowOf(Looper.getMainLooper())
        val end = System.currentTimeMillis() + 20_000
        var seen = -1
        var quietSince = System.currentTimeMillis()
        while (System.currentTimeMillis() < end) {
            try {
                looper.idleFor(Duration.ofMillis(100))
            } catch (e: Throwable) {
                report("the app failed while running", e)
                return
            }
            Thread.sleep(100)
            val count = server.requests.size
            if (count != seen) {
                seen = count
                quietSince = System.currentTimeMillis()
            } else if (System.currentTimeMillis() - quietSince > 2_000) {
                return
            }
        }
    }

    /** The texts of the shown views, and of Compose content through its semantics. */
    private fun printTexts(view: View) {
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) println("  ${view.text}")
        if (view is RootForTest) printTexts(view.semanticsOwner.unmergedRootSemanticsNode)
        if (view is ViewGroup) (0 until view.childCount).forEach { printTexts(view.getChildAt(it)) }
    }

    private fun printTexts(node: SemanticsNode) {
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { if (it.isNotBlank()) println("  $it") }
        node.config.getOrNull(SemanticsProperties.EditableText)?.let { if (it.isNotBlank()) println("  [$it]") }
        node.children.forEach(::printTexts)
    }

    private fun saveScreenshot(root: View) {
        if (root.width == 0 || root.height == 0) {
            val metrics = root.resources.displayMetrics
            root.measure(
                View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY),
            )
            root.layout(0, 0, metrics.widthPixels, metrics.heightPixels)
        }
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        screenshot.parentFile.mkdirs()
        screenshot.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== Screenshot (${root.width}x${root.height}): ${screenshot.absolutePath}")
    }

    /** What the stand-in serves this app (its mini app id from the manifest), for when the app can't show it. */
    private fun showServer() {
        val app = RuntimeEnvironment.getApplication()
        val metaData = app.packageManager.getApplicationInfo(app.packageName, PackageManager.GET_META_DATA).metaData
        val miniAppId = metaData?.get("sc.stamp.appmaker.MINI_APP_ID")
        val api = "${server.baseUrl}${BackendServer.API_PREFIX}"
        println("== What the stand-in serves for mini app $miniAppId (GET ${api}tmpl/app_items):")
        val items = JsonParser.parseString(URL("${api}tmpl/app_items?mini_app_id=$miniAppId").readText()).asJsonObject
        items.getAsJsonArray("data").forEach {
            val attributes = it.asJsonObject.getAsJsonObject("attributes")
            println("  ${attributes["name"].asString} (${attributes["type"].asString})")
        }
        println("== The home's cards (GET ${api}tmpl/original_home):")
        val home = JsonParser.parseString(URL("${api}tmpl/original_home?mini_app_id=$miniAppId").readText()).asJsonObject
        home.getAsJsonArray("data").forEach { println("  ${it.asJsonObject.getAsJsonObject("attributes")["title"].asString}") }
        println("== No screenshot: no screen was shown.")
    }

    private fun report(what: String, e: Throwable) {
        println("== FAILED: $what: $e")
        generateSequence(e.cause) { it.cause }.forEach { println("   caused by: $it") }
        (generateSequence(e) { it.cause }.last()).stackTrace.take(12).forEach { println("     at $it") }
    }
}
