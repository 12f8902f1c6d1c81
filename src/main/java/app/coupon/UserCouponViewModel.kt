package app.coupon

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.cachedIn
import kotlinx.coroutines.flow.Flow
import sc.stamp.appmaker.data.UserCoupon
import sc.stamp.appmaker.data.source.UserCouponRepository
import sc.stamp.appmaker.data.source.UserCouponRepositoryImpl
import sc.stamp.appmaker.data.type.UserCouponStatus

/**
 * クーポン一覧 (使えるクーポン) の ViewModel。一覧はページごとに読み込みます。
 */
class UserCouponViewModel(repository: UserCouponRepositoryImpl) : ViewModel() {
    val userCoupons: Flow<PagingData<UserCoupon>> =
        UserCouponPagingSource.pager(repository, UserCouponStatus.AVAILABLE).cachedIn(viewModelScope)
}

/**
 * [status] のクーポンを 1 ページ目から [PER_PAGE] 件ずつ読みます。次のページは has_next があるときだけ読みます。
 */
class UserCouponPagingSource(
    private val repository: UserCouponRepository,
    private val status: UserCouponStatus,
) : PagingSource<Int, UserCoupon>() {

    // 更新はいつも 1 ページ目から
    override fun getRefreshKey(state: PagingState<Int, UserCoupon>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, UserCoupon> {
        val page = params.key ?: 1
        return repository.getUserCoupons(status, page, PER_PAGE).fold(
            onSuccess = { response ->
                LoadResult.Page(
                    response.data.map { it.attributes },
                    if (page > 1) page - 1 else null,
                    if (response.hasNext) page + 1 else null,
                )
            },
            onFailure = { LoadResult.Error(it) },
        )
    }

    companion object {
        const val PER_PAGE = 20

        fun pager(repository: UserCouponRepository, status: UserCouponStatus): Flow<PagingData<UserCoupon>> =
            Pager(PagingConfig(pageSize = PER_PAGE, initialLoadSize = PER_PAGE)) {
                UserCouponPagingSource(repository, status)
            }.flow
    }
}
