package app.template

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import app.util.observeEvent
import app.util.getViewModelFactory
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import sc.stamp.appmaker.template.ui.RetryLambda

class MessageDialogFragment : DialogFragment() {
    private val viewModel: AuthErrorViewModel by viewModels { getViewModelFactory() }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        viewModel.logoutResult.observeEvent(this, RetryLambda(this))

        val builder = AlertDialog.Builder(requireContext())
        val message = requireArguments().getString(PARAM_MESSAGE)!!
        with(builder) {
            setMessage(message)
            setPositiveButton(android.R.string.ok, null)
        }
        val dialog = builder.create()
        dialog.setOnShowListener(DialogColorizer(dialog, this@MessageDialogFragment, 0))
        return dialog
    }

    /**
     * The OK button: signs the member out; the app then starts again (RetryLambda).
     */
    fun logout() {
        viewModel.viewModelScope.launch { LogoutCoroutine(viewModel).invoke() }
    }

    companion object {
        private const val PARAM_MESSAGE = "param_message"
    }
}
