package app

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.core2.Appmaker
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.fail
import org.junit.Before
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import sc.stamp.appmaker.data.parameter.LoginUserParameters
import sc.stamp.appmaker.template.ui.TemplateActivity
import stubs.backend.BackendServer
import java.time.Duration

/**
 * The jobs' tests: each starts the app as its launcher does, the main screen against the backend
 * stand-in, and works it through what is on screen (views and Compose content alike).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
abstract class JobTest {

    companion object {
        val server = BackendServer()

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

    /**
     * Appmaker's template settings (`Appmaker.templateAppMeta`) are built once a process, on the
     * Application's preferences; each test has an Application of its own, so they are built again
     * for it, as in a new process.
     */
    @Before
    fun newProcess() {
        val settings = Appmaker.templateAppMeta
        settings.javaClass.getDeclaredField("_value").apply { isAccessible = true }
            .set(settings, Appmaker.getRepositoryFactory().templateAppMetaRepository())
    }

    /** The main screen, started and settled. */
    fun start(): TemplateActivity = Robolectric.buildActivity(TemplateActivity::class.java).setup().get().also { settle() }

    /** Signs the seed member in, as the login screen does. */
    fun signIn(email: String = "hanako@example.com") = runBlocking {
        Appmaker.getRepositoryFactory().userRepository()
            .loginTemplate(LoginUserParameters.Data.Email(email, "stamp1234")).getOrThrow()
    }

    /** Runs the main looper while the app's calls come back: until the server is quiet for 300 ms, at most 10 s. */
    fun settle() {
        val looper = shadowOf(Looper.getMainLooper())
        val end = System.currentTimeMillis() + 10_000
        var seen = -1
        var quietSince = System.currentTimeMillis()
        while (System.currentTimeMillis() < end) {
            looper.idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
            val count = server.requests.size
            if (count != seen) {
                seen = count
                quietSince = System.currentTimeMillis()
            } else if (System.currentTimeMillis() - quietSince > 300) {
                return
            }
        }
    }

    /** Settles until the stand-in has served [request] ("METHOD path -> status"), for calls slow to start. */
    fun served(request: String): Boolean {
        repeat(10) { if (request !in server.requests) settle() }
        return request in server.requests
    }

    /** The texts shown in the activity's window, in order, views and Compose content alike. */
    fun texts(activity: Activity): List<String> = mutableListOf<String>().also { collect(activity.window.decorView, it) }

    private fun collect(view: View, out: MutableList<String>) {
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) out += view.text.toString()
        if (view is RootForTest) collect(view.semanticsOwner.unmergedRootSemanticsNode, out)
        if (view is ViewGroup) (0 until view.childCount).forEach { collect(view.getChildAt(it), out) }
    }

    private fun collect(node: SemanticsNode, out: MutableList<String>) {
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { if (it.isNotBlank()) out += it.text }
        node.config.getOrNull(SemanticsProperties.EditableText)?.let { if (it.isNotBlank()) out += it.text }
        node.children.forEach { collect(it, out) }
    }

    /** Clicks the shown view, or the Compose node, that shows [text] (or whose content description it is). */
    fun click(activity: Activity, text: String) {
        if (!click(activity.window.decorView, text)) fail("Nothing to click shows \"$text\": ${texts(activity)}")
        settle()
    }

    private fun click(view: View, text: String): Boolean {
        if (!view.isShown) return false
        if ((view is TextView && view.text.toString() == text) || view.contentDescription?.toString() == text) {
            var target: View? = view
            while (target != null && !target.isClickable) target = target.parent as? View
            return (target ?: view).performClick()
        }
        if (view is RootForTest && click(view.semanticsOwner.unmergedRootSemanticsNode, text)) return true
        return view is ViewGroup && (0 until view.childCount).any { click(view.getChildAt(it), text) }
    }

    private fun click(node: SemanticsNode, text: String): Boolean {
        val shown = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map(AnnotatedString::text) +
            node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
        if (text in shown) {
            var target: SemanticsNode? = node
            while (target != null) {
                target.config.getOrNull(SemanticsActions.OnClick)?.action?.let { return it() }
                target = target.parent
            }
        }
        return node.children.any { click(it, text) }
    }

    /** The texts of the dialog shown last (a window of its own), none once it is closed. */
    fun dialogTexts(): List<String> = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView
        ?.let { view -> mutableListOf<String>().also { collect(view, it) } }.orEmpty()

    /** Clicks what shows [text] in the dialog shown last. */
    fun clickDialog(text: String) {
        val view = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView
        if (view == null || !click(view, text)) fail("No dialog shows \"$text\": ${dialogTexts()}")
        settle()
    }

    /** Types [value] into the Compose text field that shows [label]. */
    fun type(activity: Activity, label: String, value: String) {
        fun find(node: SemanticsNode): SemanticsNode? {
            val shown = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map(AnnotatedString::text)
            if (node.config.getOrNull(SemanticsActions.SetText) != null && label in shown) return node
            return node.children.firstNotNullOfOrNull(::find)
        }
        fun find(view: View): SemanticsNode? = when {
            view is RootForTest -> find(view.semanticsOwner.unmergedRootSemanticsNode)
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        val field = find(activity.window.decorView) ?: throw AssertionError("No text field \"$label\": ${texts(activity)}")
        field.config[SemanticsActions.SetText].action!!(AnnotatedString(value))
        settle()
    }
}
