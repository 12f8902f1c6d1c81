/*
 * Callback that runs loadScreen again for the stored ids, so a retry moves through the same ready,
 * loaded or error states.
 */
package app.meltezo

import kotlin.jvm.internal.Lambda

class ComponentReloadAction(
    val viewModel: MelteZoViewModel,
    val shopCardId: String,
    val screenId: String
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() = viewModel.loadScreen(shopCardId = shopCardId, screenId = screenId)
}
