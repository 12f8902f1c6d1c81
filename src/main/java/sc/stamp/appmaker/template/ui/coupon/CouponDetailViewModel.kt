/*
 * Keeps the coupon detail screen's state in a MutableStateFlow and rewrites it from repository
 * calls run in viewModelScope. The first state comes from navigation arguments rebuilt out of the
 * SavedStateHandle. openCoupon fetches or refetches a coupon, useCoupon hands off to
 * consumeCoupon, and setUiStateAsLoaded returns to plain display.
 */
package sc.stamp.appmaker.template.ui.coupon

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavArgsLazy
import app.coupon.CouponDetailFragmentArgs
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import sc.stamp.appmaker.data.UserCoupon
import sc.stamp.appmaker.data.source.TemplateAppMetaRepository
import sc.stamp.appmaker.data.source.TemplateAppMetaRepositoryImpl
import sc.stamp.appmaker.data.source.UserCouponRepository
import sc.stamp.appmaker.data.source.UserCouponRepositoryImpl

class CouponDetailViewModel(
    handle: SavedStateHandle,
    userCouponRepositoryImpl: UserCouponRepositoryImpl,
    templateConfig: TemplateAppMetaRepositoryImpl,
) : ViewModel() {

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var templateAppMeta: TemplateAppMetaRepository

    val userCouponRepository: UserCouponRepository = userCouponRepositoryImpl

    // Navigation arguments built from the saved state entries
    private val couponStateDelegate =
        NavArgsLazy(CouponDetailFragmentArgs::class) {
            // Every saved key is copied into one Bundle so NavArgsLazy can parse the arguments
            // from it; the bundle is built only when value is first read.
            Bundle().apply {
                handle.keys().forEach { key -> putAll(bundleOf(key to handle.get<Any>(key))) }
            }
        }

    /**
     * Prefers the full coupon argument (LoadedState with 1), falls back to the id (InitState), and
     * throws IllegalStateException if both are null.
     */
    val uiState: MutableStateFlow<CouponUi.CouponState> by lazy {
        MutableStateFlow(
            (couponStateDelegate.value.userCoupon?.let {
                CouponUi.CouponState.LoadedState(it, 1)
            } ?: couponStateDelegate.value.userCouponId?.let {
                CouponUi.CouponState.InitState(it)
            } ?: error("Unknown state"))
        )
    }
    /**
     * This assignment reads uiState during construction, so the lazy block, and any
     * missing-argument error, runs when the ViewModel is created.
     */
    val uiStateFlow = uiState

    /**
     * Read once at construction, so later changes to the config value are not reflected.
     */
    val discountEnabled: Boolean = templateConfig.enablePointDiscount


    fun openCoupon(
        userCouponId: String,
        coupon: UserCoupon?,
    ) {
        // A null coupon takes the id path and shows LoadingState; a given coupon takes the elvis
        // branch and stays visible in ReloadingState while it is fetched again.
        userCouponId.takeIf { coupon == null }?.let { _ ->
            uiState.value = CouponUi.CouponState.LoadingState(userCouponId)
            viewModelScope.launch {
                userCouponRepository.getUserCoupon(couponId = userCouponId)
                    .apply {
                        onSuccess {
                            uiState.value = CouponUi.CouponState.LoadedState(it.data.attributes, 1)
                        }
                        onFailure {
                            uiState.value = CouponUi.CouponState.GenericErrorState(
                                userCouponId, null, null, it
                            )
                        }
                    }

            }
        } ?: coupon.let { _ ->
            uiState.value = CouponUi.CouponState.ReloadingState(coupon!!)
            viewModelScope.launch {
                userCouponRepository.getUserCoupon(couponId = coupon!!.id)
                    .apply {
                        onSuccess {
                            uiState.value = CouponUi.CouponState.LoadedState(it.data.attributes, 1)
                        }
                        onFailure {
                            uiState.value = CouponUi.CouponState.ReadFailedState(coupon, it)
                        }
                    }
            }
        }

    }

    /**
     * 確認ダイアログやエラーダイアログを閉じて、クーポンの表示に戻します。既読の送信はやり直しません。
     */
    fun setUiStateAsLoaded(coupon: UserCoupon) {
        uiState.value = CouponUi.CouponState.LoadedState(coupon, 0)
    }

    /**
     * クーポンを使います (パスコードが不要なら空文字)。結果は [consumeCoupon] が状態にします。
     */
    fun useCoupon(coupon: UserCoupon, passcode: String) {
        // Set before the launch so the requesting state is shown before any result arrives.
        uiState.value = CouponUi.CouponState.ConsumeRequestingState(coupon)
        viewModelScope.launch { consumeCoupon(coupon, passcode) }
    }
}
