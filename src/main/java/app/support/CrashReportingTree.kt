/*
 * Forwards log entries at INFO level and above to Crashlytics as tab-separated tag, level and
 * message lines, and also records any attached throwable.
 */
package app.support

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import logging.ErrorLogger

class CrashReportingTree : ErrorLogger.Tree() {

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        if (priority == Log.VERBOSE || priority == Log.DEBUG) {
            return
        }

        // VERBOSE and DEBUG never reach this point because of the early return; an unknown
        // priority gets an empty level.
        val level = when (priority) {
            Log.VERBOSE -> "V"
            Log.DEBUG -> "D"
            Log.INFO -> "I"
            Log.WARN -> "W"
            Log.ERROR -> "E"
            Log.ASSERT -> "A"
            else -> ""
        }

        // crashlyticsにログ吐き出し
        val line = arrayOf(tag ?: "", level, message).joinToString("\t")
        FirebaseCrashlytics.getInstance().log(line)
        val crashlytics = FirebaseCrashlytics.getInstance()
        // Only the throwable is recorded as an exception; the message goes only into the log line.
        t?.let {
            crashlytics.recordException(it)
        }
    }
}
