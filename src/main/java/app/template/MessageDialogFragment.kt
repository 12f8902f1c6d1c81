package app.template

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import app.util.observeEvent
import app.util.viewModelFactory
import sc.stamp.appmaker.template.ui.RetryLambda

class MessageDialogFragment : DialogFragment() {
    private val viewModel: AuthErrorViewModel by viewModels { viewModelFactory() }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        viewModel.logoutResult.observeEvent(this, RetryLambda(this))

        val builder = AlertDialog.Builder(requireContext())
        val message = requireArguments().getString(PARAM_MESSAGE)!!
        with(builder) {
            setMessage(message)
            setPositiveButton(android.R.string.ok, null)
        }
        val dialog = builder.create()
        dialog.setOnShowListener(ColorizeOnShow(dialog, this@MessageDialogFragment))
        return dialog
    }

    companion object {
        private const val PARAM_MESSAGE = "param_message"
    }
}
