/*
 * Loads pages numbered from 1 by calling onRequest, and appends forward only because prevKey is
 * null.
 */
package io.common.base.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState

class PageDataSource<T : Any>(
    private val hasMore: Boolean,
    private val onRequest: suspend (Int) -> List<T>?
) : PagingSource<Int, T>() {

    override fun getRefreshKey(state: PagingState<Int, T>): Int? {
        return 1
    }

    override suspend fun load(
        params: LoadParams<Int>
    ): LoadResult<Int, T> {
        // A null key means the first load, so it asks for page 1; a refresh also starts at page 1.
        val pageNumber = params.key ?: 1
        val result = runCatching {
            onRequest.invoke(pageNumber)
        }.getOrElse {
            it.printStackTrace()
            return LoadResult.Error(it)
        } ?: emptyList()

        // Paging only goes on after a full page: with loadSize 20 and hasMore true, 20 items on
        // page 3 give next key 4, but 15 give null and end the list.
        val nextPageNumber = if (result.isNotEmpty() && result.size >= params.loadSize && hasMore) {
            pageNumber + 1
        }else{
            null
        }
        setNextKey(nextPageNumber)
        return LoadResult.Page(
            data = result,
            prevKey = null,
            nextKey = nextPageNumber
        )

    }

    fun setNextKey(nextPageNumber: Int?) {

    }


}
