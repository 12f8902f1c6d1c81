/*
 * The pager asks the repository for each page by page number and page size, for the configured
 * mini app. cachedIn keeps the loaded pages in viewModelScope, so a new collector reuses them.
 */
package app.ui.singletons

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.core2.Appmaker
import kotlinx.coroutines.flow.Flow
import sc.stamp.appmaker.data.PointTransaction
import sc.stamp.appmaker.data.base.ListPagingSource
import sc.stamp.appmaker.data.source.PointTransactionRepository
import sc.stamp.appmaker.data.source.PointTransactionRepositoryImpl

/**
 * ポイント履歴の ViewModel。このアプリのポイント取引を新しい順にページごとに読み込みます。
 */
class PointTransactionViewModel(repository: PointTransactionRepositoryImpl) : ViewModel() {
    private val repository: PointTransactionRepository = repository
    /**
     * miniAppId is read once, when the ViewModel is built. A later change in the config does not
     * reach this ViewModel.
     */
    private val miniAppId = Appmaker.requireAppmaker().config.miniAppId

    val items: Flow<PagingData<PointTransaction>> =
        ListPagingSource.pager { page, per -> this.repository.getPointTransactions(miniAppId, page, per) }.cachedIn(viewModelScope)
}
