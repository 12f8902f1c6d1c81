package app.core2

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Sends the screens that the member sees to Firebase Analytics. The screen's name comes from the
 * caller, or from a destination's "tracking_screen" argument.
 */
class AnalyticsTracker(private val analytics: FirebaseAnalytics) {

    fun initialize() {
        analytics.setAnalyticsCollectionEnabled(true)
    }

    /**
     * Does nothing for a screen without a name.
     */
    fun sendScreenView(screenName: String?) {
        if (screenName.isNullOrBlank()) return
        analytics.logEvent(
            FirebaseAnalytics.Event.SCREEN_VIEW,
            Bundle().apply { putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName) },
        )
    }

    /**
     * A navigation destination's arguments: its "tracking_screen", when it has one.
     */
    fun handleArguments(arguments: Bundle) {
        sendScreenView(arguments.getString(TRACKING_SCREEN_KEY))
    }

    companion object {
        const val TRACKING_SCREEN_KEY = "tracking_screen"

        @Volatile
        var instance: AnalyticsTracker? = null
    }
}
