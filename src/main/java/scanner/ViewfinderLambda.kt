package scanner

import android.view.View
import sc.stamp.appmaker.template.ui.codereader.CodeReaderActivity

/**
 * Shows the viewfinder while the reader takes codes, and hides it while a read code is being sent.
 */
class ViewfinderLambda(private val activity: CodeReaderActivity) : (Boolean) -> Unit {
    override fun invoke(visible: Boolean) {
        activity.binding.barcodeView.viewFinder.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }
}
