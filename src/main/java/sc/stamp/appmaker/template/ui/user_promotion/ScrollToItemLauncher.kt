/*
 * Jumps a lazy list to a fixed index without animation. Each call launches the suspending scroll
 * in the given scope.
 */
package sc.stamp.appmaker.template.ui.user_promotion

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.foundation.lazy.LazyListState

class ScrollToItemLauncher(
    private val scope: CoroutineScope,
    private val scrollState: LazyListState,
    private val index: Int
) {
    operator fun invoke() {
        scope.launch {
            scrollState.scrollToItem(index)
        }
    }
}
