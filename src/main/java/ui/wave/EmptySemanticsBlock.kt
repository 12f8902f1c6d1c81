/*
 * A semantics lambda, held as a single object, that leaves the receiver untouched.
 */
package ui.wave

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

object EmptySemanticsBlock : (SemanticsPropertyReceiver) -> Unit {
    // Sets no semantics properties
    override fun invoke(semantics: SemanticsPropertyReceiver) {
    }
}
