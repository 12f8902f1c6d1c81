/*
 * Turns a loading flag into showing or hiding the progress dialog held in the given fragment's
 * child fragment manager.
 */
package app.web

import app.template.ProgressDialogFragment
import sc.stamp.appmaker.template.ui.web.AppWebFragment

class ActivityLoadingHandler(private val fragment: AppWebFragment): (Boolean) -> Unit {
    override fun invoke(loading: Boolean) {
        ProgressDialogFragment.ProgressDialogController.setProgressShown(fragment.childFragmentManager, loading)
    }
}
