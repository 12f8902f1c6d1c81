package sc.stamp.appmaker.template.ui.others

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import f0.j0_2
import lf.i0_2

/**
 * Hosts the promo code screen for the fragment. realPromotionCode is non-null only while the state
 * is EditingState.
 */
@Composable
fun PromoCodeInputContent2(
    fragment: PromoCodeInputFragment
) {
    val state by fragment.viewModel.state.collectAsStateWithLifecycle()
    val realPromotionCode = (state as? PromotionCodeContent.PromotionUiState.EditingState)?.realPromotionCode
    // Keyed on state, so each new state cancels the previous collector run and starts a new one
    // for the new value.
    LaunchedEffect(state) {
        PromoCodeResultCollector(fragment, state)
    }
    CompositionLocalProvider(j0_2.a_5 provides i0_2.l(currentComposer)) {
        PromoCodeInputScaffold(fragment, realPromotionCode, state)
    }
}
