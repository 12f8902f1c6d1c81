/*
 * Exposes the configured mini app's orders as a paging flow cached in the view model's scope. The
 * Pager builds the nested source, whose load fetches one repository page, maps each entry's
 * attributes to an order and sets the next key only while the response reports more. Failures
 * become paging errors rather than exceptions.
 */
package app.order

import androidx.lifecycle.ViewModel
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.cachedIn
import androidx.lifecycle.viewModelScope
import app.core2.Appmaker
import sc.stamp.appmaker.data.Order
import sc.stamp.appmaker.data.source.OrderRepository
import sc.stamp.appmaker.data.source.OrderRepositoryImpl

class OrderListViewModel(repository: OrderRepositoryImpl): ViewModel() {
    private val repository: OrderRepository = repository
    /**
     * Read once at construction and shared by every paging source the Pager creates.
     */
    private val miniAppId = Appmaker.requireAppmaker().config.miniAppId
    val pagingData = Pager(PagingConfig(pageSize = 10)) {
        OrdersPagingSource(this.repository, miniAppId)
    }.flow.cachedIn(viewModelScope)

    class OrdersPagingSource(
        private val orderRepository: OrderRepository,
        private val miniAppId: String
    ) : PagingSource<Int, Order>() {

        // Refresh always restarts from page 1, ignoring scroll position.
        override fun getRefreshKey(state: PagingState<Int, Order>): Int? {
            return 1
        }

        override suspend fun load(
            params: LoadParams<Int>
        ): LoadResult<Int, Order> {
            // The first load has no key, so page 1 is fetched; hasNext then makes the next key 2.
            val currentPage = params.key ?: 1
            return orderRepository.getOrders(
                miniAppId,
                currentPage
            ).fold(
                onSuccess = { orderResponse ->
                    val nextPage = if (orderResponse.hasNext) currentPage + 1 else null

                    LoadResult.Page(
                        orderResponse.data.map { it.attributes as Order },
                        null,
                        nextPage
                    )
                },
                onFailure = { exception ->
                    LoadResult.Error(exception)
                }
            )
        }
    }

}
