/*
 * The paging matches the available list, but one USED_OR_EXPIRED query brings used and expired
 * coupons into a single list.
 */
package app.coupon.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import kotlinx.coroutines.flow.Flow
import sc.stamp.appmaker.data.UserCoupon
import sc.stamp.appmaker.data.base.ListPagingSource
import sc.stamp.appmaker.data.source.UserCouponRepositoryImpl
import sc.stamp.appmaker.data.type.UserCouponStatus

/**
 * クーポン履歴 (使用済み・期限切れのクーポン) の ViewModel。[UserCouponContent] が表示します。
 */
class CouponListViewModel(repository: UserCouponRepositoryImpl) : ViewModel() {
    /**
     * Cached in viewModelScope, so collecting again reuses the loaded pages until the view model
     * is cleared.
     */
    val userCoupons: Flow<PagingData<UserCoupon>> =
        ListPagingSource.pager { page, per -> repository.getUserCoupons(UserCouponStatus.USED_OR_EXPIRED, page, per) }.cachedIn(viewModelScope)
}
