/*
 * Turns the onRequest page fetcher into a Paging 3 flow cached in the given scope. Each refresh
 * calls the source factory, which builds a new PageDataSource and keeps it in dataSource.
 */
package app.lifecycle.paging

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import io.common.base.paging.PageDataSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class PagedDataLoader<T : Any> {

    private var dataSource: PageDataSource<T>? = null

    fun loadData(
        onRequest: suspend (pageNumber: Int) -> List<T>?,
        pageSize: Int,
        scope: CoroutineScope,
        initialLoad: Boolean
    ): Flow<PagingData<T>> {
        // With pageSize 20, the first load requests 20 items rather than Paging's default of three
        // pages, and the next page loads once within 3 items of the end.
        return Pager(
            config = PagingConfig(
                pageSize = pageSize,
                prefetchDistance = 3,
                initialLoadSize = pageSize
            ),
            pagingSourceFactory = {
                val sourceHasMore = initialLoad
                val source = PageDataSource<T>(sourceHasMore, onRequest)
                this.dataSource = source
                source
            }
        ).flow.cachedIn(scope)
    }
}
