/*
 * Holds the store web view's observable state and runs the multipass token request in
 * viewModelScope. fetchMultipassToken raises the loading flag, calls the user repository, then
 * publishes either the token paired with the uuid or the error as one-shot events that the
 * fragment consumes. The cart badge count and its derived visibility flag live here too, and the
 * repositories are exposed as interfaces for other helpers such as the web view client and message
 * handler.
 */
package brarizo.web

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import sc.stamp.appmaker.data.source.CartBadgeRepository
import sc.stamp.appmaker.data.source.CartBadgeRepositoryImpl
import sc.stamp.appmaker.data.source.StoresEcUserRepository
import sc.stamp.appmaker.data.source.StoresEcUserRepositoryImpl
import sc.stamp.appmaker.data.brarizo.MultipassToken
import app.support.ConsumableEvent

/**
 * ## StoresEcWebViewModel - StoresEcWebViewFragment で使用される ViewModel
 *
 * StoresEcWebViewFragment の表示に必要なデータを保持し、ビジネスロジックを実行します。
 *
 * ### 保持データ
 * - マルチパストークン
 *
 * ### 実行可能なアクション
 * - マルチパストークンの取得
 */
class StoresEcWebViewModel(
    userRepository: StoresEcUserRepositoryImpl,
    cartBadgeRepository: CartBadgeRepositoryImpl
) : ViewModel() {

    val userRepository: StoresEcUserRepository = userRepository
    val cartBadgeRepository: CartBadgeRepository = cartBadgeRepository

    /**
     * Starts at 100, so the badge stays hidden until a lower count is set: through the below-100
     * predicate, 99 shows it and 100 or more hides it.
     */
    private val _cartBadgeCount = MutableLiveData(100)
    val cartBadgeCountLive: MutableLiveData<Int> = _cartBadgeCount
    val cartBadgeVisible: LiveData<Boolean> = cartBadgeCountLive.map(IsProgressIncompletePredicate)

    // ローディング状態
    private val _loadingState = MutableLiveData(false)
    val loadingStateLive: MutableLiveData<Boolean> = _loadingState

    // マルチパストークン
    private val _multipassTokenResult = MutableLiveData<ConsumableEvent<Pair<MultipassToken, String>>>()
    val multipassTokenResultLive: MutableLiveData<ConsumableEvent<Pair<MultipassToken, String>>> = _multipassTokenResult

    // エラーイベント
    private val _errorEvent = MutableLiveData<ConsumableEvent<Throwable>>()
    val errorEventLive: MutableLiveData<ConsumableEvent<Throwable>> = _errorEvent

    // region 公開

    /**
     * マルチパストークンを取得します。
     * 結果は、[multipassTokenResultLive]にセットされます。
     * エラーの場合は、[errorEventLive]にセットされます。
     */
    fun fetchMultipassToken(accessToken: String, uuid: String) {
        viewModelScope.launch {
            // setValue must run on the main thread, which holds here because viewModelScope
            // dispatches on the main dispatcher.
            _loadingState.setValue(true)
            val result = userRepository.createMultipassToken(accessToken, uuid)
            result.onSuccess {
                _loadingState.setValue(false)
                // 結果イベント
                _multipassTokenResult.postValue(ConsumableEvent(it to uuid))
            }
            // onSuccess and exceptionOrNull exclude each other, so exactly one branch runs for
            // each call.
            result.exceptionOrNull()?.apply {
                _loadingState.setValue(false)
                // エラーイベント
                _errorEvent.postValue(ConsumableEvent(this))
            }
        }
    }
    // endregion 公開
}
