/*
 * Context extensions that resolve theme attributes to colors or resource ids, read this app's
 * label and package info, and open outside screens: a feedback email chooser, a Custom Tab, a
 * browser and a PDF viewer. The accent and primary color getters all go through getAttrColor. The
 * email, Custom Tab, browser and PDF helpers first send a screen view to Appmaker's analytics
 * tracker. The browser and PDF paths both end in launchViewIntent, which returns false when no app
 * can handle the Uri.
 */
package app.util

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ClipboardManager
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import app.core2.Appmaker
import app.support.MetaDataReader
import java.util.Locale
import jp.co.amiyakitei_group.amiyakitei.R
import logging.ErrorLogger

/**
 * Find container Activity from given Context
 */
fun Context.findActivity(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.findActivity()
    else -> null
}

/**
 * A labelRes of 0 means the manifest label is plain text, so nonLocalizedLabel is used; otherwise
 * the string resource is resolved, which follows the current locale.
 */
fun Context.getAppLabel(): String {
    return when (applicationInfo.labelRes) {
        0 -> applicationInfo.nonLocalizedLabel.toString()
        else -> getString(applicationInfo.labelRes)
    }
}

/**
 * Get color of specified attribute key
 *
 * @param attr Attribute key
 * @return Color of attribute key
 */
fun Context.getAttrColor(@AttrRes attr: Int): Int {
    val value = TypedValue()
    // A new TypedValue has data 0, so no explicit style is passed and the attribute is looked up
    // in this context's theme.
    val ta = this.obtainStyledAttributes(value.data, intArrayOf(attr))
    // Index 0 is the only requested attribute; 0 is returned when the theme does not define it.
    val color = ta.getColor(0, 0)
    // The TypedArray must be recycled only after its value has been read, because recycle returns
    // it to a shared pool.
    ta.recycle()
    return color
}

fun Context.getAttrResourceId(@AttrRes attr: Int): Int {
    val value = TypedValue()
    val ta = this.obtainStyledAttributes(value.data, intArrayOf(attr))
    // Returns 0 when the attribute is missing or is not a resource reference.
    val resId = ta.getResourceId(0, 0)
    ta.recycle()
    return resId
}

fun Context.getClipboardManager(): ClipboardManager? {
    val service = getSystemService(Context.CLIPBOARD_SERVICE)
    // The safe cast gives null instead of throwing when the service is absent or of another type.
    return service as? ClipboardManager
}

fun Context.getAccentColor(): Int {
    return getAttrColor(R.attr.colorAccent)
}

fun Context.getAccentInActiveColor(): Int {
    return getAttrColor(R.attr.colorAccentInActive)
}

fun Context.getPrimaryColor(): Int {
    return getAttrColor(R.attr.colorPrimary)
}

fun Context.getPackageInfo(): PackageInfo {
    val pm = packageManager
    val packageName = packageName
    return when {
        // API 33 and later use the PackageInfoFlags overload; older versions use the int flags
        // overload. Both request meta-data.
        Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ->
            pm.getPackageInfo(packageName, PackageManager.GET_META_DATA)
        else ->
            pm.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(PackageManager.GET_META_DATA.toLong()))
    }
}

/**
 * Open chooser to send feedback email
 */
fun Context.sendFeedbackEmail(screenName: String) {
    // The support address comes from the app's manifest meta-data. It is null when that meta-data
    // or key is missing.
    val mailTo = MetaDataReader(this).getMetaData()?.getString("sc.stamp.appmaker.SUPPORT_EMAIL")
    // With no address, nothing is tracked or opened, and only a warning is logged.
    if (mailTo.isNullOrEmpty()) {
        ErrorLogger.w("Email is null or empty.")
        return // empty なら早期リターン
    }
    Appmaker.getAnalyticsTracker().sendScreenView(screenName)
    // The body is filled with the identifier (or "---"), the uuid, the device string such as
    // "Pixel 7 Android14", the first locale and the app version name.
    val emailText = getString(
        R.string.format_email_text,
        Appmaker.getAuthRepository().identifier ?: "---",
        Appmaker.getAuthRepository().uuid,
        "${Build.MODEL} Android${Build.VERSION.RELEASE}",
        resources.configuration.locales.run {
            // An empty locale list falls back to the JVM default locale.
            if (size() > 0) get(0) else Locale.getDefault()
        },
        Appmaker.requireAppmaker().network.versionName
    )
    val intent = Intent(Intent.ACTION_SEND).apply {
        // The message/rfc822 type limits the chooser to apps that handle email.
        type = "message/rfc822"
        putExtra(Intent.EXTRA_EMAIL, arrayOf(mailTo))
        putExtra(Intent.EXTRA_SUBJECT, getString(R.string.format_email_subject, getAppLabel()))
        putExtra(Intent.EXTRA_TEXT, emailText)
    }
    try {
        // When no app can take the intent, the exception is logged and the method returns without
        // telling the user.
        startActivity(Intent.createChooser(intent, null))
    } catch (e: ActivityNotFoundException) {
        ErrorLogger.e(e)
    }
}

/**
 * Open custom tab(webview)
 */
fun Context.openCustomTab(url: Uri, screenName: String? = null) {
    Appmaker.getAnalyticsTracker().sendScreenView(screenName ?: "内部ブラウザ")
    try {
        // Only the light color scheme gets a toolbar color, which comes from the theme's primary
        // color. Any launch failure is swallowed.
        CustomTabsIntent.Builder()
            .setColorSchemeParams(
                CustomTabsIntent.COLOR_SCHEME_LIGHT,
                CustomTabColorSchemeParams.Builder()
                    .setToolbarColor(getPrimaryColor())
                    .build()
            )
            .build()
            .launchUrl(this, url)
    } catch (e: Exception) {
        // 開けない場合は何もしない
    }
}

@Suppress("unused")
fun Context.openCustomTabUrl(url: String, screenName: String? = null) = openCustomTab(Uri.parse(url), screenName)

/**
 * 外部ブラウザ
 */
fun Context.openExternalUrl(url: Uri, screenName: String? = null): Boolean {
    Appmaker.getAnalyticsTracker().sendScreenView(screenName ?: "外部ブラウザ")
    // URLに付いた目印パラメータを取り除いて開く
    val parsedUrl = url.toString().let {
        when {
            it.contains("stampsapp=1") -> Uri.parse(it.replace("stampsapp=1", ""))
            it.contains("stampsapp=2") -> Uri.parse(it.replace("stampsapp=2", ""))
            else -> url
        }
    }
    // The return value tells callers whether an app accepted the view intent.
    return launchViewIntent(parsedUrl)
}

fun Context.openExternalUrlString(url: String, screenName: String? = null) =
    openExternalUrl(Uri.parse(url), screenName)

/**
 * PDFを外部アプリで開く
 */
fun Context.openPdfViewer(url: Uri, screenName: String? = null): Boolean {
    Appmaker.getAnalyticsTracker().sendScreenView(screenName ?: "PDFビューワー")
    // The Uri is sent unchanged in a plain ACTION_VIEW intent, so any app that handles it may open
    // it.
    return launchViewIntent(url)
}

fun Context.openPdfViewerUrl(url: String, screenName: String? = null): Boolean =
    openPdfViewer(Uri.parse(url), screenName)

fun Context.launchViewIntent(url: Uri): Boolean {
    return try {
        // The intent carries no MIME type, so Android picks the handler from the Uri alone.
        val intent = Intent(Intent.ACTION_VIEW, url)
        startActivity(intent)
        true
    } catch (e: ActivityNotFoundException) {
        ErrorLogger.e(e)
        return false
    }
}
