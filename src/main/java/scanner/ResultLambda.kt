package scanner

import android.app.Activity
import android.content.Intent
import app.common.getErrorMessage
import app.util.showAlertDialog
import sc.stamp.appmaker.data.Checkin
import sc.stamp.appmaker.template.ui.codereader.CodeReaderActivity

/**
 * A check-in closes the reader and hands it back under "intent_checkin"; a failure is shown, and
 * the reader then takes codes again.
 */
class ResultLambda(private val activity: CodeReaderActivity) : (Result<Checkin>) -> Unit {
    override fun invoke(result: Result<Checkin>) {
        result.onSuccess { checkin ->
            activity.setResult(Activity.RESULT_OK, Intent().putExtra("sc.stamp.appmaker.template.intent_checkin", checkin))
            activity.finish()
        }.onFailure { error ->
            activity.showAlertDialog(message = getErrorMessage(activity, error)) { activity.viewModel.resumeScan() }
        }
    }
}
