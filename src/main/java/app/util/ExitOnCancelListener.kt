package app.util

import android.app.Dialog
import android.content.DialogInterface

/**
 * Closes the app (every activity of its task) when the dialog is cancelled.
 */
class ExitOnCancelListener : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface) {
        (dialog as? Dialog)?.context?.findActivity()?.finishAffinity()
    }
}
