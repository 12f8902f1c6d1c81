/*
 * Runs the side effect for each detail-screen state passed in. The initial state starts loading
 * the coupon by id. A consumed state shows a long snackbar and then becomes a loaded state. A
 * loaded unread coupon with retries left sends a read confirmation. Every other state needs no
 * action here.
 */
package sc.stamp.appmaker.template.ui.coupon

import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarDuration
import androidx.lifecycle.viewModelScope
import jp.co.amiyakitei_group.amiyakitei.R
import kotlinx.coroutines.launch
import sc.stamp.appmaker.template.ui.coupon.CouponUi.CouponState

@Suppress("FunctionName")
internal suspend fun CouponStateCollector(
    fragment: CouponDetailFragment,
    scaffoldState: ScaffoldState,
    state: CouponState
) {
    val uiState = state

    when (uiState) {
        is CouponState.InitState -> {
            CouponDetailFragment.viewModelOf(fragment)
                .openCoupon(uiState.userCouponId, null)
        }
        is CouponState.LoadingState,
        is CouponState.ConsumeConfirmState,
        is CouponState.ConfirmPasscodeState -> {
            // Do nothing
        }
        is CouponState.ConsumedState -> {
            // showSnackbar suspends until the snackbar is dismissed or times out, so the switch to
            // LoadedState happens only afterwards.
            scaffoldState.snackbarHostState.showSnackbar(
                fragment.getString(R.string.message_coupon_used),
                duration = SnackbarDuration.Long
            )
            // A retryCount of 1 lets the reloaded state send one read confirmation if the coupon
            // is still unread.
            CouponDetailFragment.viewModelOf(fragment)
                .uiStateFlow
                .value = CouponState.LoadedState(uiState.userCoupon, 1)
        }
        is CouponState.LoadedState -> {
            if (uiState.userCoupon.isUnread) {
                val retryCount = uiState.retryCount
                // A count of zero or less leaves the state alone. For example, LoadedState(coupon,
                // 1) with isUnread moves to ReadRequestingState and sends the request with 1.
                if (retryCount > 0) {
                    val viewModel = CouponDetailFragment.viewModelOf(fragment)
                    // The state is replaced before the request starts, so this branch is not
                    // entered again while the request runs.
                    viewModel.uiStateFlow
                        .value = CouponState.ReadRequestingState(
                            userCoupon = uiState.userCoupon
                        )
                    // The request runs in viewModelScope, so it is not cancelled with the
                    // composition that collects these states.
                    viewModel.viewModelScope.launch {
                        viewModel.dispatchConfirmRequest(
                            uiState.userCoupon,
                            retryCount
                        )
                    }
                }
            }
        }
        is CouponState.GenericErrorState,
        is CouponState.ConsumeFailedState,
        is CouponState.ReadFailedState -> {
        }
        else -> {
        }
    }
}
