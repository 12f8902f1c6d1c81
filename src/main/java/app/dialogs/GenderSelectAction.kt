/*
 * Gender choice handler: it first sets the shared selected flag to false, then reports its fixed
 * gender to the callback.
 */
package app.dialogs

import androidx.compose.runtime.MutableState
import sc.stamp.appmaker.data.type.Gender

class GenderSelectAction (private val onGenderSelected: (Gender) -> Unit, private val gender: Gender, private val selectedState: MutableState<Boolean>): (() -> Unit) {
    override fun invoke() {
        selectedState.value = false
        onGenderSelected(gender)
    }
}
