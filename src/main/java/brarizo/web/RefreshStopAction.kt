/*
 * Clears the fragment's swipe-refresh indicator when given false; true is ignored, so this never
 * starts the spinner.
 */
package brarizo.web

import sc.stamp.appmaker.template.ui.brarizo.StoresEcWebViewFragment

class RefreshStopAction(private val fragment: StoresEcWebViewFragment) : (Boolean) -> Unit {
    override fun invoke(refreshing: Boolean) {
        if (!refreshing) {
            fragment.binding.swipeRefresh.isRefreshing = false
        }
    }
}
