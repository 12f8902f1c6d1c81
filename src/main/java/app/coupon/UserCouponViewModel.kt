/*
 * Only coupons with status AVAILABLE are listed, one repository call per page.
 */
package app.coupon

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
 * クーポン一覧 (使えるクーポン) の ViewModel。一覧はページごとに読み込みます。
 */
class UserCouponViewModel(repository: UserCouponRepositoryImpl) : ViewModel() {
    /**
     * cachedIn keeps the loaded pages in viewModelScope, so a screen that collects again reuses
     * them; the cache ends when the view model is cleared.
     */
    val userCoupons: Flow<PagingData<UserCoupon>> =
        ListPagingSource.pager { page, per -> repository.getUserCoupons(UserCouponStatus.AVAILABLE, page, per) }.cachedIn(viewModelScope)
}
