package app

import android.app.Activity
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.view.WindowManagerGlobal
import android.widget.TextView
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.core2.Appmaker
import kotlinx.coroutines.runBlocking
import org.junit.After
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
 * stand-in, and works it through what is on screen (views and Compose content alike). The rules'
 * tests that need the stand-in run on it too.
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
        fun stopServer() {
            System.clearProperty(BackendServer.SERVER_URL_PROPERTY)
            server.stop()
        }
    }

    /**
     * Each test's Application builds its own Appmaker, but Appmaker.templateAppMeta (the template's settings) is a
     * static lazy: it would keep the settings of the first Application of the run. Each test reads its own.
     */
    @Before
    fun ownTemplateSettings() {
        Appmaker.templateAppMeta.javaClass.getDeclaredField("_value").apply { isAccessible = true }
            .set(Appmaker.templateAppMeta, Appmaker.getRepositoryFactory().templateAppMetaRepository())
    }

    /** The app's calls still coming back come back now, not in the next test's app (where a stale one would crash it). */
    @After
    fun settleCalls() = settle()

    /** The main screen, started and settled. */
    fun start(): TemplateActivity = Robolectric.buildActivity(TemplateActivity::class.java).setup().get().also { settle() }

    /** Signs the seed member in, as the login screen does. */
    fun signIn(email: String = "hanako@example.com", password: String = "stamp1234") = runBlocking {
        Appmaker.getRepositoryFactory().userRepository()
            .loginTemplate(LoginUserParameters.Data.Email(email, password)).getOrThrow()
    }

    /** Runs the main looper while the app's calls come back: until the server is quiet for 300 ms, at most 10 s. */
    fun settle() {
        val looper = shadowOf(Looper.getMainLooper())
        val end = System.currentTimeMillis() + 10_000
        var seen = -1
        var quietSince = System.currentTimeMillis()
        while (System.currentTimeMillis() < end) {
            looper.idleFor(Duration.ofMillis(50))
            windows().forEach(::layOut)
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

    /** Settles until the stand-in has served [request] ("METHOD path -> status"), for calls slow to start, and the app has taken its answer. */
    fun served(request: String): Boolean {
        repeat(10) { if (request !in server.requests) settle() }
        return (request in server.requests).also { settle() }
    }

    /** Lays out the Compose content as a drawn frame does (Robolectric draws none), so lazy lists compose their rows. */
    @OptIn(ExperimentalComposeUiApi::class)
    private fun layOut(view: View) {
        if (view is RootForTest) view.measureAndLayoutForTest()
        if (view is ViewGroup) (0 until view.childCount).forEach { layOut(view.getChildAt(it)) }
    }

    /** The windows shown: the activities' and the dialogs' (Compose dialogs are windows of their own). */
    fun windows(): List<View> = WindowManagerGlobal.getInstance().windowViews

    /** The texts shown in every window, dialogs included. */
    fun allTexts(): List<String> = mutableListOf<String>().also { out -> windows().forEach { collect(it, out) } }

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

    /** The texts of the dialogs on screen, the newest first. */
    fun dialogTexts(): List<String> = mutableListOf<String>().also { out -> dialogViews().forEach { collect(it, out) } }

    private fun dialogViews() = ShadowDialog.getShownDialogs().filter { it.isShowing }.reversed().mapNotNull { it.window?.decorView }

    /**
     * Clicks the shown view, or the Compose node, that shows [text] (or whose content description it is): in the
     * dialogs on screen first, the newest first, then in the activity.
     */
    fun click(activity: Activity, text: String) {
        if ((dialogViews() + activity.window.decorView).none { click(it, text) } && windows().none { click(it, text) }) {
            fail("Nothing to click shows \"$text\": ${texts(activity)} ${dialogTexts()}")
        }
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

    /** Clicks what shows [text] in the dialogs on screen, the newest first. */
    fun clickDialog(text: String) {
        if (dialogViews().none { click(it, text) }) fail("No dialog shows \"$text\": ${dialogTexts()}")
        settle()
    }

    /** Types [value] into the Compose text field that shows [label] (its label, placeholder or text), or that follows it (an empty label: the first field), dialogs included. */
    fun type(activity: Activity, label: String, value: String) {
        var labelSeen = false
        fun shows(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == label } ||
            node.config.getOrNull(SemanticsProperties.EditableText)?.text == label
        fun inside(node: SemanticsNode): Boolean = shows(node) || node.children.any(::inside)
        fun find(node: SemanticsNode): SemanticsNode? {
            if (node.config.getOrNull(SemanticsActions.SetText) != null && (labelSeen || inside(node) || label.isEmpty())) return node
            if (shows(node)) labelSeen = true
            return node.children.firstNotNullOfOrNull(::find)
        }
        fun find(view: View): SemanticsNode? = when {
            view is RootForTest -> find(view.semanticsOwner.unmergedRootSemanticsNode)
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        val field = find(activity.window.decorView) ?: windows().firstNotNullOfOrNull(::find) ?: throw AssertionError("No text field \"$label\": ${texts(activity)}")
        field.config[SemanticsActions.SetText].action!!(AnnotatedString(value))
        settle()
    }

    /** The web views in the activity's window, the hidden ones too. */
    fun webViews(activity: Activity): List<WebView> = mutableListOf<WebView>().also { found ->
        fun walk(view: View) {
            if (view is WebView) found += view
            if (view is ViewGroup) (0 until view.childCount).forEach { walk(view.getChildAt(it)) }
        }
        walk(activity.window.decorView)
    }

    /** Posts [json] as the page shown in [webView] does (`window.stampsAppMessage.postMessage`). */
    fun post(webView: WebView, json: String) {
        val bridge = shadowOf(webView).getJavascriptInterface(bridge.WebMessageBridge.JS_OBJECT_NAME)
            ?: throw AssertionError("No message bridge on the web view")
        bridge.javaClass.getMethod("postMessage", String::class.java).invoke(bridge, json)
        settle()
    }

    /** The page's link to [url] is followed; true when the app took it instead of the page. */
    fun follow(web: WebView, url: String) = shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, linkRequest(url)).also { settle() }

    /** The fragment of type [T] in the activity, at any depth. */
    inline fun <reified T : Fragment> fragment(activity: FragmentActivity): T =
        T::class.java.cast(find(activity.supportFragmentManager, T::class.java) ?: throw AssertionError("No ${T::class.simpleName}: ${texts(activity)}"))

    fun find(manager: FragmentManager, type: Class<*>): Fragment? =
        manager.fragments.firstOrNull { type.isInstance(it) } ?: manager.fragments.firstNotNullOfOrNull { find(it.childFragmentManager, type) }
}

/** The request of a tapped link to [url]: a main-frame GET. */
fun linkRequest(url: String): WebResourceRequest = object : WebResourceRequest {
    override fun getUrl(): Uri = Uri.parse(url)
    override fun isForMainFrame() = true
    override fun isRedirect() = false
    override fun hasGesture() = true
    override fun getMethod() = "GET"
    override fun getRequestHeaders() = emptyMap<String, String>()
}
