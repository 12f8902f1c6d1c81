/*
 * Writes each picked date into the given Compose state, replacing any earlier value.
 */
package sc.stamp.appmaker.template.ui.account

import androidx.compose.runtime.MutableState
import java.util.Date

private class BirthdateSetter(private val birthdateState: MutableState<Date?>) : (Date) -> Unit {
    override fun invoke(date: Date) {
        birthdateState.value = date
    }
}
