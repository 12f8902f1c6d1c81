/*
 * Root composable of the promotion screen. It collects the view model's state, remembers the
 * scaffold state and a coroutine scope, starts the first load, and renders the scaffold under a
 * 16sp typography.
 */
package sc.stamp.appmaker.template.ui.user_promotion

import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.unit.sp
import theme.AppTypography as TypographySettings
import theme.LocalTypography

@Composable
fun PromotionScreenContent(fragment: UserPromotionFragment) {
    val viewModel = fragment.viewModel
    val couponState = viewModel.uiState.collectAsState()
    val snackbarState = rememberScaffoldState()
    // This scope belongs to the composition, so snackbar and scroll coroutines launched with it
    // are cancelled when the screen leaves composition.
    val scope = rememberCoroutineScope()

    // Keyed on the state value, so this reruns on every state change. PromotionStateEffect acts
    // only on Initial, which prevents repeated loads.
    LaunchedEffect(couponState.value) {
        PromotionStateEffect(fragment, couponState)()
    }

    CompositionLocalProvider(LocalTypography provides TypographySettings(16.sp))
    {
        PromotionScaffoldBody(
            snackbarState = snackbarState,
            fragment = fragment,
            couponState = couponState,
            scope = scope,
        )
    }
}
