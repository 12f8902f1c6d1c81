/*
 * Wraps a date callback as a function object, forwarding each date unchanged.
 */
package app.dialogs

import java.util.Date

class DateSelectionAction(private val onDateSelected: (Date) -> Unit) : ((Date) -> Unit) {
    override fun invoke(date: Date) {
        onDateSelected.invoke(date)
    }
}
