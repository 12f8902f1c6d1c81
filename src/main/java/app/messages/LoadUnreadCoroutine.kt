/*
 * Lets a caller start the view model's unread-count reload as a suspend function that takes a
 * scope.
 */
package app.messages

import kotlinx.coroutines.CoroutineScope

/**
 * 未読メッセージの数を読み直すコルーチン。
 */
class LoadUnreadCoroutine(private val viewModel: MessagesViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.loadUnread()
    }
}
