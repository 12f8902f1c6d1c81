/*
 * Writes each received string into the Compose state, replacing its previous value.
 */
package sc.stamp.appmaker.template.ui.coupon

import androidx.compose.runtime.MutableState

class CouponTextUpdater(
    private val state: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(text: String) {
        state.value = text
    }
}
