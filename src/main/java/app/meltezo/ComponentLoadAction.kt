/*
 * Zero-argument callback that makes the stored view model load the screen named by shopCardId and
 * screenId.
 */
package app.meltezo

import kotlin.jvm.internal.Lambda

class ComponentLoadAction(
    val viewModel: MelteZoViewModel,
    val shopCardId: String,
    val screenId: String
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() = viewModel.loadScreen(shopCardId = shopCardId, screenId = screenId)
}
