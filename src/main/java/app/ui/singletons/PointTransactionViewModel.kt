package app.ui.singletons

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.cachedIn
import app.core2.Appmaker
import kotlinx.coroutines.flow.Flow
import sc.stamp.appmaker.data.PointTransaction
import sc.stamp.appmaker.data.source.PointTransactionRepository
import sc.stamp.appmaker.data.source.PointTransactionRepositoryImpl

/**
 * ポイント履歴の ViewModel。このアプリのポイント取引を新しい順にページごとに読み込みます。
 */
class PointTransactionViewModel(repository: PointTransactionRepositoryImpl) : ViewModel() {
    private val repository: PointTransactionRepository = repository
    private val miniAppId = Appmaker.requireAppmaker().config.miniAppId

    val items: Flow<PagingData<PointTransaction>> =
        Pager(PagingConfig(pageSize = PER_PAGE, initialLoadSize = PER_PAGE)) {
            PointTransactionPagingSource(this.repository, miniAppId)
        }.flow.cachedIn(viewModelScope)

    /** 1 ページ目から順に読み、has_next が無くなったら止めます。 */
    class PointTransactionPagingSource(
        private val repository: PointTransactionRepository,
        private val miniAppId: String,
    ) : PagingSource<Int, PointTransaction>() {
        override fun getRefreshKey(state: PagingState<Int, PointTransaction>): Int? = null

        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, PointTransaction> {
            val page = params.key ?: 1
            return repository.getPointTransactions(miniAppId, page, PER_PAGE).fold(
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
    }

    private companion object {
        const val PER_PAGE = 20
    }
}
