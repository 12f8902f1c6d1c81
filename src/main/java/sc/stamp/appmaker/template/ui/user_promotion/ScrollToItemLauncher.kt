package sc.stamp.appmaker.template.ui.user_promotion

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import z.l0_2

class ScrollToItemLauncher(
    private val scope: CoroutineScope,
    private val scrollState: l0_2,
    private val index: Int
) {
    operator fun invoke() {
        // Scrolling runs in a launched coroutine, so invoke returns immediately.
        scope.launch {
            l0_2.g(scrollState, index)
        }
    }
}
