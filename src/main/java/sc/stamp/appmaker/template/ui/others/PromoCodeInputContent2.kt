/*
 * Renders the promo code input screen from the view model's state, collected only while the
 * lifecycle is at least started. The real code reaches the scaffold only in EditingState and is
 * null otherwise. Each state change cancels and reruns PromoCodeResultCollector, and text
 * selection uses the theme's secondary color, highlighted at 40% opacity.
 */
package sc.stamp.appmaker.template.ui.others

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material.MaterialTheme

@Composable
fun PromoCodeInputContent2(
    fragment: PromoCodeInputFragment
) {
    val state by fragment.viewModel.state.collectAsStateWithLifecycle()
    val realPromotionCode = (state as? PromotionCodeContent.PromotionUiState.EditingState)?.realPromotionCode
    LaunchedEffect(state) {
        PromoCodeResultCollector(fragment, state)
    }
    val accent = MaterialTheme.colors.secondary
    CompositionLocalProvider(LocalTextSelectionColors provides TextSelectionColors(accent, accent.copy(alpha = 0.4f))) {
        PromoCodeInputScaffold(fragment, realPromotionCode, state)
    }
}
