/*
 * Wraps the promotion content in a Material Scaffold whose snackbar host is driven by the shared
 * ScaffoldState. It forwards the Scaffold's content padding so the content stays inside it.
 */
package sc.stamp.appmaker.template.ui.user_promotion

import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import sc.stamp.appmaker.template.ui.user_promotion.UserPromotionScreens.UiState

@Composable
fun PromotionScaffoldBody(
    snackbarState: ScaffoldState,
    fragment: UserPromotionFragment,
    couponState: State<UiState>,
    scope: CoroutineScope,
) {
    // The same ScaffoldState also reaches the copy handler, so the snackbars it shows appear in
    // this Scaffold.
    Scaffold(
        scaffoldState = snackbarState,
    ) { padding ->
        PromotionContentSlot(
            fragment = fragment,
            couponState = couponState,
            scope = scope,
            snackbarState = snackbarState,
            padding = padding,
        )
    }
}
