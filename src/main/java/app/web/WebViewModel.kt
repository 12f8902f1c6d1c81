/*
 * Runs a check-in through the repository in viewModelScope and publishes the outcome as
 * ConsumableEvent values. A success carries the returned check-in; a failure is logged and carries
 * the exception. The loading flag is lowered when the request finishes; mutableLoading is public,
 * and checkin itself never raises it.
 */
package app.web

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core2.Appmaker
import logging.ErrorLogger
import app.support.ConsumableEvent
import kotlinx.coroutines.launch
import sc.stamp.appmaker.data.Checkin
import sc.stamp.appmaker.data.source.CheckinRepositoryImpl

class WebViewModel(private val repository: CheckinRepositoryImpl) : ViewModel() {

    val mutableLoading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = mutableLoading

    private val mutableCheckin = MutableLiveData<ConsumableEvent<Checkin>>()
    val checkin: LiveData<ConsumableEvent<Checkin>> = mutableCheckin

    private val mutableError = MutableLiveData<ConsumableEvent<Throwable>>()
    val error: LiveData<ConsumableEvent<Throwable>> = mutableError

    fun checkin(contents: Uri) {
        viewModelScope.launch {
            repository.checkinTemplate(Appmaker.requireAppmaker().config.miniAppId, contents).apply {
                // Success and failure are read separately from the returned object; the failure is
                // logged before it is posted as an error.
                getOrNull()?.let { mutableCheckin.value = ConsumableEvent(it.checkin) }
                exceptionOrNull()?.let {
                    ErrorLogger.e(it)
                    mutableError.value = ConsumableEvent(it)
                }
            }
            // Runs after either outcome is posted, so observers see the check-in or error before
            // loading turns false.
            mutableLoading.value = false
        }
    }

}
