package scanner

import androidx.lifecycle.Observer
import sc.stamp.appmaker.template.ui.codereader.CodeReaderActivity

/**
 * Runs the camera while the reader takes codes, and pauses it while a read code is being sent.
 */
class ActivityObserverLambda(private val activity: CodeReaderActivity) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        if (value) activity.binding.barcodeView.resume() else activity.binding.barcodeView.pause()
    }
}
