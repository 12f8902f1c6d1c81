/*
 * Copies a code string to the system clipboard as plain text. When a clipboard manager is found,
 * it then emits true on the view model's copy event flow from the view model's scope.
 */
package app.prirelio

import android.content.ClipData
import android.content.ClipboardManager

import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class CopyCodeToClipboardLambda(
    private val viewModel: PrireLioViewModel,
) : Function1<String, Unit> {
    override fun invoke(code: String) {
        // Nothing happens if the weakly held context has already been collected.
        viewModel.contextRef.get()?.let { context ->
            ContextCompat.getSystemService(context, ClipboardManager::class.java)
                ?.setPrimaryClip(
                    ClipData.newPlainText(
                        "",
                        code
                    )
                )?.let {
                    // The launch is needed because emit suspends.
                    viewModel.viewModelScope.launch {
                        viewModel.copyEvents.emit(true)
                    }
                }
        }
    }
}
