/*
 * Passes the current UI state and three callbacks to UserPromotionContent: reload goes through the
 * view model, while copy and share use the fragment. The scaffold's inner padding becomes the
 * content's modifier.
 */
package sc.stamp.appmaker.template.ui.user_promotion

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import kotlinx.coroutines.CoroutineScope
import sc.stamp.appmaker.template.ui.user_promotion.UserPromotionScreens.UiState

@Composable
fun PromotionContentSlot(
    fragment: UserPromotionFragment,
    couponState: State<UiState>,
    scope: CoroutineScope,
    snackbarState: ScaffoldState,
    padding: PaddingValues,
) {
    // Reading couponState.value here makes this slot recompose on each state change, and new
    // callback objects are built on every recomposition.
    UserPromotionScreens.UserPromotionContent(
        state = couponState.value,
        onLoad = LoadPromotionReference(fragment.viewModel),
        onCopy = PromotionCopyHandler(snackbarState, scope, fragment),
        onShare = PromotionShareReference(fragment),
        modifier = Modifier.padding(padding)
    )
}
