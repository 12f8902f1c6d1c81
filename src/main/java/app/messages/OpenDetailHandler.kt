/*
 * Opens a tapped message's link in the app's web screen through the fragment's NavController, with
 * a fixed tracking screen name and the message's title.
 */
package app.messages

import androidx.navigation.fragment.findNavController
import app.core2.WebAction
import sc.stamp.appmaker.model.MessageModel
import sc.stamp.appmaker.template.ui.messages.MessagesFragment

/**
 * 押されたメッセージの詳細 (メッセージのリンク先のページ) をアプリの Web 画面で開きます。
 */
class OpenDetailHandler(private val fragment: MessagesFragment) : (MessageModel) -> Unit {
    override fun invoke(message: MessageModel) {
        // A message with an empty link opens nothing.
        if (message.link.isEmpty()) return
        fragment.findNavController().navigate(WebAction(message.link, TRACKING_SCREEN, message.attributes.title))
    }

    private companion object {
        const val TRACKING_SCREEN = "メッセージ詳細"
    }
}
