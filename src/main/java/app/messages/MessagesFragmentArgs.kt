/*
 * Holds the message screen's navigation arguments, read from a Bundle; a missing key gives an
 * empty string.
 */
package app.messages

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * メッセージ一覧画面の引数 (タブ・メニューの題名と計測用の画面名)。どちらも無ければ空文字です。
 */
data class MessagesFragmentArgs(
    val title: String = "",
    val trackingScreen: String = "",
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MessagesFragmentArgs {
            // The bundle uses this class's class loader before any value is read from it.
            bundle.classLoader = MessagesFragmentArgs::class.java.classLoader
            return MessagesFragmentArgs(
                bundle.getString("title") ?: "",
                bundle.getString("tracking_screen") ?: "",
            )
        }
    }
}
