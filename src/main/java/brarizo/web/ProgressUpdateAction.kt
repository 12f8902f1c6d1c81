/*
 * Mirrors page-load progress on the fragment's progress bar with animation; the bar shows only for
 * 1 to 99, so 0 and 100 hide it.
 */
package brarizo.web

import android.view.View
import sc.stamp.appmaker.template.ui.brarizo.StoresEcWebViewFragment

class ProgressUpdateAction(private val fragment: StoresEcWebViewFragment) : (Int) -> Unit {
    override fun invoke(progress: Int) {
        fragment.binding.progressBar.let {
            it.setProgress(progress, true)
            it.visibility = if (progress in 1..99) View.VISIBLE else View.GONE
        }
    }
}
