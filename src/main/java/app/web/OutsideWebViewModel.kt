/*
 * Fetches a destination URL from the repository and publishes it as a one-shot event. A loading
 * flag both drives the progress dialog and refuses new requests until the current one ends.
 */
package app.web

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.support.ConsumableEvent
import kotlinx.coroutines.launch
import sc.stamp.appmaker.data.source.NoveraRepository
import sc.stamp.appmaker.data.source.NoveraRepositoryImpl

class OutsideWebViewModel(repository: NoveraRepositoryImpl) : ViewModel() {
    private val repository: NoveraRepository = repository
    val loadingState = MutableLiveData<Boolean>()
    val loadingStateReadonly: LiveData<Boolean> = loadingState
    val urlEvent = MutableLiveData<ConsumableEvent<String>>()
    val urlEventReadonly: LiveData<ConsumableEvent<String>> = urlEvent

    /**
     * 遷移先URLを取得して通知する
     * 取得に失敗した場合は元のURLを通知する
     */
    fun getHadashindanUrl(targetUrl: String) {
        // A call made while a fetch is running is dropped, not queued.
        if (loadingState.value == true) {
            return
        }

        viewModelScope.launch {
            loadingState.value = true
            repository.getHadashindanUrl()
                    .onSuccess {
                        urlEvent.value = ConsumableEvent(it.url)
                    }
                    .onFailure {
                        // On failure the URL passed in is emitted instead, so the caller still
                        // navigates.
                        urlEvent.value = ConsumableEvent(targetUrl)
                    }
            // The flag clears after either branch, which allows the next request.
            loadingState.value = false
        }
    }
}
