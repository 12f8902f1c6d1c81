package app.checkin

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.codereader.CodeReaderType
import app.core2.Appmaker
import app.support.ConsumableEvent
import kotlinx.coroutines.launch
import sc.stamp.appmaker.data.Checkin
import sc.stamp.appmaker.data.source.CardRepository
import sc.stamp.appmaker.data.source.CardRepositoryImpl
import sc.stamp.appmaker.data.source.CheckinRepository
import sc.stamp.appmaker.data.source.CheckinRepositoryImpl

/**
 * The code reader's state. A read code is taken once: reading stops while it is sent (a check-in,
 * or loading a physical card, by [readerType]) and starts again after a failure.
 */
class CheckinViewModel(
    handle: SavedStateHandle,
    checkinRepository: CheckinRepositoryImpl,
    cardRepository: CardRepositoryImpl,
) : ViewModel() {
    private val checkinRepository: CheckinRepository = checkinRepository
    private val cardRepository: CardRepository = cardRepository

    val readerType: CodeReaderType =
        handle.get<CodeReaderType>("sc.stamp.appmaker.template.intent_code_reader_type") ?: CodeReaderType.CHECKIN

    private val mutableRequestScan = MutableLiveData(true)

    /**
     * Whether the reader takes codes; false while a read code is being sent.
     */
    val requestScan: LiveData<Boolean> = mutableRequestScan

    private val mutableViewfinderVisibility = MutableLiveData<ConsumableEvent<Boolean>>()
    val viewfinderVisibility: LiveData<ConsumableEvent<Boolean>> = mutableViewfinderVisibility

    /**
     * The check-in's result, or the failure of either kind of read.
     */
    private val mutableCheckinResult = MutableLiveData<ConsumableEvent<Result<Checkin>>>()
    val checkinResult: LiveData<ConsumableEvent<Result<Checkin>>> = mutableCheckinResult

    /**
     * Posted when a physical card was loaded: the reader closes.
     */
    private val mutableDismiss = MutableLiveData<ConsumableEvent<Unit>>()
    val dismiss: LiveData<ConsumableEvent<Unit>> = mutableDismiss

    fun onCodeRead(code: String) {
        if (mutableRequestScan.value != true) return
        mutableRequestScan.value = false
        mutableViewfinderVisibility.value = ConsumableEvent(false)
        val config = Appmaker.requireAppmaker().config
        viewModelScope.launch {
            when (readerType) {
                CodeReaderType.CHECKIN -> {
                    val result = checkinRepository.checkinTemplate(config.miniAppId, Uri.parse(code), config.deepLinkScheme)
                    mutableCheckinResult.value = ConsumableEvent(result.map { it.checkin })
                }
                CodeReaderType.LOAD_PHYSICAL_CARD_CODE_128 -> {
                    cardRepository.loadTemplatePhysicalCard(config.miniAppId, code)
                        .onSuccess { mutableDismiss.value = ConsumableEvent(Unit) }
                        .onFailure { mutableCheckinResult.value = ConsumableEvent(Result.failure(it)) }
                }
            }
        }
    }

    /**
     * Takes codes again, after a failure has been shown.
     */
    fun resumeScan() {
        mutableViewfinderVisibility.value = ConsumableEvent(true)
        mutableRequestScan.value = true
    }
}
