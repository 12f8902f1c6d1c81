/*
 * Passes each new unread count, together with the fragment, to the fragment's listener.
 */
package app.messages

import androidx.lifecycle.Observer
import sc.stamp.appmaker.template.ui.messages.MessagesFragment

/**
 * 未読数が変わるたびに、画面のリスナー (TemplateActivity: タブのバッジ) に知らせます。
 */
class BindingPositionHandler(private val fragment: MessagesFragment) : Observer<Int> {
    override fun onChanged(value: Int) {
        // The count is dropped when no listener is set.
        fragment.listener?.onItemSelected(fragment, value)
    }
}
