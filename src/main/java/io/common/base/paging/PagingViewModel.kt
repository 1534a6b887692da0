package io.common.base.paging

import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import app.lifecycle.paging.PagedDataLoader
import io.common.base.BaseViewModel
import kotlinx.coroutines.flow.Flow

/**
 * Each pagingFlow call asks pager for a new flow and passes viewModelScope, which lives as long as
 * this ViewModel.
 */
open class PagingViewModel<T : Any> : BaseViewModel() {

    /**
     * 这货专门用来创建 Flow<PagingData<T>> 的，真不知道命名为啥
     */
    val pager = PagedDataLoader<T>()

    /**
     * 通过 [pager] 创建 Flow
     * @param loadMoreEnabled 是否支持加载更多
     * @param onRequest 服务器请求的接口
     * @param loadSize 页的大小
     */
    fun pagingFlow(
        loadMoreEnabled: Boolean,
        onRequest: suspend (page: Int) -> List<T>?,
        loadSize: Int
    ): Flow<PagingData<T>> = pager.loadData(
        onRequest,
        loadSize,
        viewModelScope,
        loadMoreEnabled
    )
}
