package app.shopify.webview

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/**
 * Sets [resultLiveData] to the logical OR of the three source flags once the result
 * and all three sources hold values.
 */
class CombinedFlagsObserver(
    private val resultLiveData: MediatorLiveData<Boolean>,
    private val firstSource: LiveData<Boolean?>,
    private val secondSource: LiveData<Boolean?>,
    private val thirdSource: LiveData<Boolean?>,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val current = resultLiveData.value
        val first = firstSource.value
        val second = secondSource.value
        val third = thirdSource.value
        // The result must already hold a value. For example, false, false, true gives true, but
        // false with a null second source changes nothing.
        if (current != null &&
            first != null &&
            second != null &&
            third != null
        ) {
            resultLiveData.value = first || second || third
        }
    }
}
