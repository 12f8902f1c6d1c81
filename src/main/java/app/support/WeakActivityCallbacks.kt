/*
 * Application lifecycle callbacks bound to one activity. When that activity is destroyed, they
 * unregister themselves and detach the listener held by LayoutListenerCallbacks from the content
 * root's view tree observer. All other lifecycle hooks are final no-ops.
 */
package app.support

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.View
import java.lang.ref.WeakReference

/**
 * 対象のActivityが破棄された時に自身の登録を解除する [Application.ActivityLifecycleCallbacks] です。
 *
 * @param targetActivity 対象のActivity
 */
abstract class WeakActivityCallbacks(targetActivity: Activity) : Application.ActivityLifecycleCallbacks {
    /**
     * [WeakReference.get] を解決したActivityです。
     */
    val activity: Activity? = WeakReference(targetActivity).get()

    final override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    final override fun onActivityStarted(activity: Activity) {}

    /**
     * Activityが終了した時の処理です。
     */
    final override fun onActivityDestroyed(activity: Activity) {
        // These callbacks are unregistered from the application, so they also hear about every
        // other activity, whose destruction must be ignored here.
        if (activity == this.activity) {
            // Only LayoutListenerCallbacks instances pass this cast; any other subclass throws
            // ClassCastException when its activity is destroyed.
            val callbacks = this as LayoutListenerCallbacks
            activity.application?.unregisterActivityLifecycleCallbacks(callbacks)
            activity.findViewById<View>(android.R.id.content)?.rootView?.viewTreeObserver?.removeOnGlobalLayoutListener(
                callbacks.listener
            )
        }
    }

    final override fun onActivityResumed(activity: Activity) {}
    final override fun onActivityPaused(activity: Activity) {}
    final override fun onActivityStopped(activity: Activity) {}
    final override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
