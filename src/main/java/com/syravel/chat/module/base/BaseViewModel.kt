/*
 * Holds paged list data for a list screen and reports progress through three LiveData fields: the
 * latest page of items, the load state, and whether more pages may follow. refresh and loadMore
 * set page and the state, then call the subclass's refreshData or loadMoreData. The paging
 * callbacks onSuccess and onLoadingChanged push the results and move Refresh or LoadMore to their
 * Done states. Every LiveData write uses value, so these calls must run on the main thread.
 */
package com.syravel.chat.module.base

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.net.paging.PagingCallback
import app.ui.ListLoadState

/**
 * 数据请求基类
 *
 * 自定义ViewModel，用来获取网路数据，用到LiveData
 * 三个LiveData，一个用来保存数据，一个用来管理状态，一个用来控制刷新
 */
abstract class BaseViewModel(application: Application) : LiveCoroutinesViewModel(), PagingCallback<ArrayList<Any>> {

    val listLiveData = MutableLiveData<ArrayList<Any>>()
    val stateLiveData = MutableLiveData<ListLoadState>()
    val refreshingLiveData = MutableLiveData<Boolean>()
    /**
     * Starts at 1; refresh resets it to 1 and loadMore increments it before the request is made.
     */
    var page = 1
        private set

    init {
        refreshingLiveData.value = true
        stateLiveData.value = ListLoadState.NONE
        listLiveData.value = ArrayList()
    }

    override fun onPageInfo(total: Int, pageIndex: Int, pageSize: Int) {

    }

    override fun onLoadingChanged(isLoading: Boolean) {
        if (isFirstPage && isLoading) {
            stateLiveData.value = ListLoadState.NetWorkError
        } else {
            updateLoadState()
        }
    }

    override fun onSuccess(data: ArrayList<Any>?) {
        postData(data)
        // A result of exactly 20 items sets refreshingLiveData to true, and any other count or
        // null sets it to false. The state moves to its Done value only in that case or on the
        // first page.
        val needLoadNext = data?.size == 20
        refreshingLiveData.value = (needLoadNext)
        if (needLoadNext || isFirstPage) {
            updateLoadState()
        }
    }


    open fun startRefreshing() {
        if (page <= 1) {
            refreshingLiveData.value = true
        }
    }

    open fun postData(data: ArrayList<Any>?) {
        data?.let {
            listLiveData.value = it
        }
    }

    open fun updateLoadState() {
        when (stateLiveData.value) {
            ListLoadState.Refresh -> stateLiveData.value = ListLoadState.RefreshDone
            ListLoadState.LoadMore -> stateLiveData.value = (ListLoadState.LoadMoreDone)
            ListLoadState.NONE -> stateLiveData.value = (ListLoadState.NONE)
            else -> {
            }
        }
    }


    open val isFirstPage: Boolean
        get() = page == 1

    open fun isLoading(): Boolean {
        return stateLiveData.value == ListLoadState.Refresh && stateLiveData.value == ListLoadState.LoadMore
    }

    open fun loadMore() {
        if (isLoading()) return
        page++
        stateLiveData.value = ListLoadState.LoadMore
        loadMoreData()
    }

    open fun refresh() {
        if (isLoading()) return
        page = 1
        stateLiveData.value = ListLoadState.Refresh
        refreshData()
    }

    abstract fun refreshData()

    abstract fun loadMoreData()
}
