/*
 * Builds the MelteZo root from fragment arguments, passing a null screen id as empty and routing
 * destinations through DestinationNavigator.
 */
package sc.stamp.appmaker.template.ui.screen

import androidx.compose.runtime.Composable
import app.meltezo.MelteZo

@Composable
fun MelteZoContent(
    fragment: MelteZoFragment
) {
    MelteZo.Root(
        fragment.viewModel.shopCardId,
        fragment.viewModel.screenId.orEmpty(),
        DestinationNavigator(fragment)
    )
}
