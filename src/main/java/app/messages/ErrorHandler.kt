/*
 * Shows a load failure as a readable message in the fragment's header binding and makes that
 * header visible.
 */
package app.messages

import android.view.View
import app.common.getErrorMessage
import sc.stamp.appmaker.template.ui.messages.MessagesFragment

/**
 * 読み込みの失敗を一覧の上のエラー欄 (error_item) に出します。
 */
class ErrorHandler(private val fragment: MessagesFragment) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        // Nothing is shown while the fragment has no context, because the message text needs one.
        val context = fragment.context ?: return
        fragment.binding.headerBinding.setText(getErrorMessage(context, error))
        fragment.binding.headerBinding.root.visibility = View.VISIBLE
    }
}
