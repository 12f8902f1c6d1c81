/*
 * Shows a blocking, spinner-only progress dialog and removes it again through
 * ProgressDialogController, which finds the dialog by a fixed fragment tag. Showing is skipped
 * when a ProgressDialogFragment already holds that tag, and hiding does nothing when none does, so
 * repeated calls with the same flag have no further effect.
 */
package app.template

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import jp.co.amiyakitei_group.amiyakitei.R

class ProgressDialogFragment : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val topMargin = resources.getDimensionPixelSize(R.dimen.progress_dialog_spacing)
        val bottomMargin = resources.getDimensionPixelSize(R.dimen.progress_dialog_spacing)
        val progressBar =
            ProgressBar(context).apply {
                // Only vertical spacing is added; the bar's own horizontal padding is kept.
                setPadding(paddingLeft, topMargin, paddingRight, bottomMargin)
            }
        val dialog =
            AlertDialog.Builder(requireContext())
                .apply {
                    setView(progressBar)
                }
                .create()
        return dialog.apply {
            // The transparent window background leaves just the spinner visible instead of an
            // alert box.
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    object ProgressDialogController {
        private const val PROGRESS_DIALOG: String = "progress_dialog"

        fun setProgressShown(
            fragmentManager: FragmentManager,
            shown: Boolean,
        ) {
            if (shown) {
                when (val fragment = fragmentManager.findFragmentByTag(PROGRESS_DIALOG)) {
                    is ProgressDialogFragment -> return
                    else ->
                        fragmentManager.beginTransaction()
                            .apply {
                                val progressDialog = ProgressDialogFragment()
                                    .apply {
                                        // Back presses and outside touches cannot close it.
                                        isCancelable = false
                                    }
                                // Here commitAllowingStateLoss, and dismissAllowingStateLoss
                                // below, do not throw if called after the host has saved its
                                // state, at the cost that the change may be lost on restore.
                                add(progressDialog, PROGRESS_DIALOG)
                            }
                            .commitAllowingStateLoss()
                }
            } else {
                when (val progressDialog = fragmentManager.findFragmentByTag(PROGRESS_DIALOG)) {
                    is ProgressDialogFragment -> progressDialog.dismissAllowingStateLoss()
                    else -> Unit
                }
            }
        }
    }
}
