package support

import androidx.fragment.app.Fragment
import logging.ErrorLogger

/**
 * Notes a screen's steps in the app's log (which crash reports carry): its start, and each page
 * that it starts to load.
 */
object FragmentEvents {
    fun notifyStarted(fragment: Fragment) = ErrorLogger.d("${fragment.javaClass.simpleName} started")

    fun notifyLoading(fragment: Fragment) = ErrorLogger.d("${fragment.javaClass.simpleName} loading")
}
