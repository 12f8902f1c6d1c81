/*
 * Copies a refreshing flag straight onto the fragment's swipe-refresh indicator, turning it both
 * on and off.
 */
package brarizo.web

import sc.stamp.appmaker.template.ui.brarizo.StoresEcWebViewFragment

class RefreshStateAction(private val fragment: StoresEcWebViewFragment) : (Boolean) -> Unit {
    override fun invoke(refreshing: Boolean) {
        fragment.binding.swipeRefresh.isRefreshing = refreshing
    }
}
