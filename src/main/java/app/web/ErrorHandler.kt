/*
 * Passes every received error to AppHelpers.showFragmentError for the given fragment, with true as
 * the flag.
 */
package app.web

import app.common.AppHelpers
import sc.stamp.appmaker.template.ui.web.AppWebFragment

class ErrorHandler(
        private val fragment: AppWebFragment
): (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        AppHelpers.showFragmentError(fragment, error, true)
    }
}
