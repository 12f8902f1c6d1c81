package sc.stamp.appmaker.template.ui.coupon

import app.core.r1_2

class CouponTextUpdater(
    private val state: r1_2<String>,
) : (String) -> Unit {
    /**
     * Each call replaces the state's text with the new value.
     */
    override fun invoke(text: String) {
        state.value = text
    }
}
