/*
 * Opens a message's page from the messages tab and plays the page's side by hand, since the
 * WebView loads nothing here. The tests call the web client's start and end of load, the bridges
 * the app registers, the chrome client's file-chooser and permission callbacks, and the
 * evaluated-script callback. Along the way they check the headers and URL the app loads, where the
 * links it is given lead, and how titles are shown. messagePage is the common starting point.
 * webView finds the shown WebView again after each navigation, because a new screen brings a new
 * one.
 */
package sc.stamp.appmaker.template.ui.web

import android.Manifest
import android.app.Activity
import android.content.ClipboardManager
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.PermissionRequest
import android.webkit.WebView
import app.JobTest
import app.template.ClipboardBridge
import app.template.JsBridge
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowWebView
import sc.stamp.appmaker.template.ui.TemplateActivity

/**
 * The app web view (a message's page, from the messages tab) and the outside web view that its
 * links open. Robolectric's WebView loads nothing: the page's part (its links, its scripts'
 * calls, the end of a load) is played on the client and the bridges that the app registers.
 */
class WebJobTest : JobTest() {

    /** Signs in, starts the app and opens the newest message's page. */
    private fun messagePage(): TemplateActivity {
        signIn()
        val activity = start()
        click(activity, "お知らせ")
        click(activity, "ポイント2倍キャンペーン開催中")
        return activity
    }

    /**
     * The !! fails the test when no shown WebView is on screen.
     */
    private fun webView(activity: Activity): WebView = find(activity.window.decorView)!!

    /**
     * isShown also accounts for ancestors, so a WebView inside a hidden screen is passed over and
     * the first visible one wins.
     */
    private fun find(view: View): WebView? = when {
        view is WebView && view.isShown -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
        else -> null
    }

    /** The page asked for ends loading. */
    private fun loaded(web: WebView) {
        // Robolectric records the URL but never finishes a load, so start and finish are called on
        // the app's client with that URL. That lets the app run its end-of-load work.
        val url = shadowOf(web).lastLoadedUrl
        shadowOf(web).webViewClient.apply { onPageStarted(web, url, null); onPageFinished(web, url) }
        settle()
    }

    @Test
    fun `J13 a message's page opens in the app web view, with the member's headers and bridges`() {
        val activity = messagePage()
        val web = webView(activity)
        // Message 5 is the one titled "ポイント2倍キャンペーン開催中", the one messagePage taps.
        assertEquals("${server.baseUrl}pages/messages/5", shadowOf(web).lastLoadedUrl)
        val authorization = shadowOf(web).lastAdditionalHttpHeaders["AUTHORIZATION"]!!
        assertTrue(authorization.startsWith("Bearer "))
        // The bridge hands the page the same full "Bearer …" value that the load sent as a header.
        assertEquals(authorization, (shadowOf(web).getJavascriptInterface("stampsAndroid") as JsBridge).getAccessToken())
        assertTrue((shadowOf(web).getJavascriptInterface("Android") as ClipboardBridge).writeTextToClipboard("HANAKO01"))
        assertEquals("HANAKO01", activity.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text)
        loaded(web)
        // Once the page has finished, the app is expected to evaluate getTitle() in it.
        assertEquals("getTitle()", shadowOf(web).lastEvaluatedJavascript)

        // An app URL for a user coupon is expected to open the coupon screen in the app, loading
        // coupon 1 from the API.
        assertTrue(follow(web, "https://app.example/user_coupons/1"))
        assertTrue(texts(activity).toString(), texts(activity).contains("ドリンク1杯無料"))
        assertTrue(server.requests.contains("GET /api/app/v2/user_coupons/1 -> 200"))
    }

    @Test
    fun `J14 an outside link opens in the outside web view, its login link on the member's own page`() {
        val activity = messagePage()
        assertTrue(follow(webView(activity), "https://www.shopforce.jp/diag/"))
        assertTrue(texts(activity).contains("外部WEB"))
        val web = webView(activity)
        assertEquals("https://www.shopforce.jp/diag/", shadowOf(web).lastLoadedUrl)

        // The outside site's login link is not loaded as given: the app fetches a URL from the
        // hadashindan_url endpoint and loads that page with the member's number.
        assertTrue(follow(web, "https://www.shopforce.jp/diag/login"))
        assertTrue(server.requests.contains("GET /api/app/v2/tmpl/novera/hadashindan_url -> 200"))
        assertEquals("${server.baseUrl}pages/hadashindan?member=1000001", shadowOf(webView(activity)).lastLoadedUrl)
    }

    @Test
    fun `the page's schemes and phone links do their work, and its title fills an empty one`() {
        val activity = messagePage()
        val web = webView(activity)
        // The get-stamps scheme is expected to post a check-in and show the stamp dialog. The
        // dialog is dismissed so it does not stay over the later steps.
        assertTrue(follow(web, "get-stamps://app.example/st/event"))
        assertTrue(server.requests.contains("POST /api/app/v2/tmpl/checkins -> 200"))
        assertTrue(dialogTexts().toString(), dialogTexts().contains("スタンプを獲得しました"))
        ShadowDialog.getLatestDialog().dismiss()

        assertTrue(follow(web, "stamp-sc-share://share?values=hello"))
        val share = shadowOf(activity).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("hello", share.getStringExtra(Intent.EXTRA_TEXT))
        assertTrue(follow(web, "mailto:support@example.com"))
        assertEquals(Intent.ACTION_SENDTO, shadowOf(activity).nextStartedActivity.action)

        (shadowOf(web).getJavascriptInterface("stampsAndroid") as JsBridge).setAppTitle("キャンペーン詳細")
        settle()
        assertTrue(texts(activity).contains("ポイント2倍キャンペーン開催中"))
        // This page is opened with a title, and after the page loads the test answers the
        // getTitle() call with a JSON-quoted string, as evaluated scripts return; the quotes must
        // not show in the title.
        activity.navControllerLiveData.value!!.navigate(app.core2.WebAction("${server.baseUrl}pages/about", "公式サイト", null))
        settle()
        val about = webView(activity)
        loaded(about)
        shadowOf(about).lastEvaluatedJavascriptCallback.onReceiveValue("\"公式サイト\"")
        settle()
        assertTrue(texts(activity).toString(), texts(activity).contains("公式サイト"))
    }

    @Test
    fun `the outside web view opens the same site as a next page, a PDF in the viewer, others in a tab`() {
        val activity = messagePage()
        follow(webView(activity), "https://www.shopforce.jp/diag/")
        val web = webView(activity)
        fun tap(url: String) {
            // Setting an anchor hit-test result makes the link look like the user's tap on a link.
            shadowOf(web).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.SRC_ANCHOR_TYPE, url))
            assertTrue(follow(web, url))
        }
        // A PDF and another site are each handed to a started activity with their URL as data,
        // while a page of the same site loads in the same web view.
        tap("https://www.example.org/guide.pdf")
        assertEquals(Uri.parse("https://www.example.org/guide.pdf"), shadowOf(activity).nextStartedActivity.data)
        tap("https://www.example.org/")
        assertEquals(Uri.parse("https://www.example.org/"), shadowOf(activity).nextStartedActivity.data)
        tap("https://www.shopforce.jp/diag/2")
        assertEquals("https://www.shopforce.jp/diag/2", shadowOf(webView(activity)).lastLoadedUrl)
    }

    @Test
    fun `the page's file input opens the chooser once allowed, and its camera request is granted`() {
        val activity = messagePage()
        val web = webView(activity)
        val chrome = shadowOf(web).webChromeClient
        chrome.onShowFileChooser(web, { }, null)
        val ask = shadowOf(activity).lastRequestedPermission
        assertTrue(Manifest.permission.CAMERA in ask.requestedPermissions)
        // The result array is all zeros, which equals PackageManager.PERMISSION_GRANTED, so the
        // activity sees the camera as allowed and goes on to the chooser.
        shadowOf(activity.application).grantPermissions(*ask.requestedPermissions)
        activity.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, IntArray(ask.requestedPermissions.size))
        settle()
        val chooser = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.action)
        val pick = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_GET_CONTENT, pick.action)

        // The permission request records what the app grants; the app is expected to grant exactly
        // video capture.
        val granted = mutableListOf<String>()
        chrome.onPermissionRequest(object : PermissionRequest() {
            override fun getOrigin(): Uri = Uri.parse(shadowOf(web).lastLoadedUrl)
            override fun getResources() = arrayOf(PermissionRequest.RESOURCE_VIDEO_CAPTURE)
            override fun grant(resources: Array<String>) { granted += resources }
            override fun deny() = Unit
        })
        assertEquals(listOf(PermissionRequest.RESOURCE_VIDEO_CAPTURE), granted)
    }

    @Test
    fun `the web modal shows its given title, and an own page opened while logged out asks for the login`() {
        val terms = Robolectric.buildActivity(
            WebActivity::class.java,
            WebActivity.createIntent(RuntimeEnvironment.getApplication(), "利用規約", "${server.baseUrl}pages/terms", null),
        ).setup().get()
        settle()
        assertTrue(texts(terms).contains("利用規約"))
        assertEquals("${server.baseUrl}pages/terms", shadowOf(webView(terms)).lastLoadedUrl)

        // With no title and an app page that needs a member, a logged-out WebActivity starts
        // TemplateActivity for the login.
        val intent = WebActivity.createIntent(RuntimeEnvironment.getApplication(), null, "https://app.example/mypage", null)
        val web = Robolectric.buildActivity(WebActivity::class.java, intent).setup().get()
        settle()
        assertEquals(TemplateActivity::class.java.name, shadowOf(web).nextStartedActivity.component!!.className)
    }
}
