package scanner

import android.app.Activity
import sc.stamp.appmaker.template.ui.codereader.CodeReaderActivity

/**
 * Closes the reader once its code has been taken (a physical card loaded).
 */
class ModalStateLambda(private val activity: CodeReaderActivity) : (Unit) -> Unit {
    override fun invoke(value: Unit) {
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }
}
