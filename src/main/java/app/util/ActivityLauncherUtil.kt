/*
 * Screen transitions are chosen by SDK level. From API 34 both kinds go to
 * overrideActivityTransition. Below 34, OPEN is applied at once, while CLOSE is kept per activity
 * until finishWithTransition uses it. The remaining helpers set the window brightness, ask for the
 * camera permission and open the app's settings page.
 */
package app.util

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import java.util.WeakHashMap

/** 画面を開くとき (OPEN) と閉じるとき (CLOSE) のアニメーションの種類 */
enum class TransitionType(val overrideType: Int) {
    OPEN(Activity.OVERRIDE_TRANSITION_OPEN),
    CLOSE(Activity.OVERRIDE_TRANSITION_CLOSE),
}

/**
 * Activity の起動・終了のアニメーションと画面の明るさを扱います。
 * API 34 以上は overrideActivityTransition、それ未満は overridePendingTransition を使い、
 * CLOSE のアニメーションは [finishWithTransition] で終了するときに使います。
 */
object ActivityLauncherUtil {
    /**
     * Weak keys mean an activity that never calls finishWithTransition is not kept alive here.
     * Each activity holds at most one pending pair, and a later CLOSE call replaces it.
     */
    private val closeTransitions = WeakHashMap<Activity, Pair<Int, Int>>()

    fun overrideTransition(activity: Activity, type: TransitionType, enterAnim: Int, exitAnim: Int) {
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE ->
                activity.overrideActivityTransition(type.overrideType, enterAnim, exitAnim)
            // overridePendingTransition acts on the transition that is pending, so call this just
            // after startActivity.
            type == TransitionType.OPEN -> overridePendingTransition(activity, enterAnim, exitAnim)
            else -> closeTransitions[activity] = enterAnim to exitAnim
        }
    }

    /** super.finish() の後に呼び、CLOSE に決めたアニメーションで閉じます (API 34 以上は OS が行います) */
    fun finishWithTransition(activity: Activity) {
        // The pair is removed so it is used once. With nothing stored, for example on API 34 and
        // above, nothing happens.
        closeTransitions.remove(activity)?.let { (enter, exit) -> overridePendingTransition(activity, enter, exit) }
    }

    @Suppress("DEPRECATION")
    fun overridePendingTransition(activity: Activity, enterAnim: Int, exitAnim: Int) {
        activity.overridePendingTransition(enterAnim, exitAnim)
    }

    @JvmStatic
    fun startActivity(activity: Activity, intent: Intent) {
        activity.startActivity(intent)
    }

    /** 画面の明るさ (0..1、負の値は端末の設定に従う) */
    fun setScreenBrightness(activity: Activity, brightness: Float) {
        val window = activity.window
        // Changing the attributes object is not enough. Assigning it back to the window is what
        // applies the brightness.
        window.attributes = window.attributes.apply { screenBrightness = brightness }
    }

    /** カメラの権限を求めます */
    fun launchPermissionRequest(activity: Activity, launcher: ActivityResultLauncher<String>) {
        launcher.launch(Manifest.permission.CAMERA)
    }
}

fun Context.launchActivity(intent: Intent) {
    startActivity(intent)
}

/** このアプリの設定画面 (権限を許可してもらうため) を [launcher] で開きます */
fun openAppSettings(context: Context, launcher: ActivityResultLauncher<Intent>) {
    // A package: URI with this app's package name opens the app's own details page.
    launcher.launch(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null)))
}
