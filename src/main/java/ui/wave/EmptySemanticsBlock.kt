package ui.wave

import t1.b0_2

/**
 * Holds no state, so one shared instance serves every caller.
 */
object EmptySemanticsBlock : (b0_2) -> Unit {
    // Sets no semantics properties
    override fun invoke(semantics: b0_2) {
    }
}
