package app.support

import android.util.Log

class CrashReportingTree : qi.a_2.c_2() {

    override fun e(priority: Int, tag: String?, message: String, t: Throwable?) {
        // Only INFO and higher are sent to crash reporting.
        if (priority == Log.VERBOSE || priority == Log.DEBUG) {
            return
        }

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
        val core = ma.d_2.a().a
        val timestamp = System.currentTimeMillis() - core.d
        val controller = core.g
        controller.e.a(qa.t_2(controller, timestamp, line))
        val crashlytics = ma.d_2.a()
        // A throwable is recorded separately, with the current thread and time, next to the log
        // line.
        t?.let {
            val exceptionController = crashlytics.a.g
            val thread = Thread.currentThread()
            val currentTimeMillis = System.currentTimeMillis()
            val task = qa.u_2(exceptionController, currentTimeMillis, it, thread)
            exceptionController.e.a(qa.k_2(task))
        }
    }
}
