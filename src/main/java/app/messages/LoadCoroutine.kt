/*
 * Lets a caller start the view model's reload from page one as a suspend function that takes a
 * scope.
 */
package app.messages

import kotlinx.coroutines.CoroutineScope

/**
 * メッセージ一覧を 1 ページ目から読むコルーチン (画面に戻るたびに起動します)。
 */
class LoadCoroutine(private val viewModel: MessagesViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.load()
    }
}
