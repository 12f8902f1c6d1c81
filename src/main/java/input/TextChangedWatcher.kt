/*
 * Adapts Android's TextWatcher to one callback that gets the full text after each edit, ignoring
 * the before and during notifications.
 */
package input

import android.text.Editable
import android.text.TextWatcher

class TextChangedWatcher(
    // A function that is called with the updated string.
    private val listener: (String) -> Unit
) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {
        // A null Editable reaches the listener as an empty string.
        listener(s?.toString() ?: "")
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }
}
