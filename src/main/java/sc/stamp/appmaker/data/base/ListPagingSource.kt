package sc.stamp.appmaker.data.base

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import kotlinx.coroutines.flow.Flow

/**
 * A list read page by page from page 1, [PER_PAGE] items a page ([fetch] gets the page and its size).
 * The next page is read only while the response has has_next.
 */
class ListPagingSource<T : Any>(
    private val fetch: suspend (page: Int, per: Int) -> Result<ListResponse<T>>,
) : PagingSource<Int, T>() {

    // 更新はいつも 1 ページ目から
    override fun getRefreshKey(state: PagingState<Int, T>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, T> {
        val page = params.key ?: 1
        return fetch(page, PER_PAGE).fold(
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

        fun <T : Any> pager(fetch: suspend (page: Int, per: Int) -> Result<ListResponse<T>>): Flow<PagingData<T>> =
            Pager(PagingConfig(pageSize = PER_PAGE, initialLoadSize = PER_PAGE)) { ListPagingSource(fetch) }.flow
    }
}
