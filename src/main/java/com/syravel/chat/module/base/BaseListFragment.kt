/*
 * Builds a pull-to-refresh, paged list screen on top of BaseFragment by wiring a
 * SmartRefreshLayout, an optional LoadingLayout and a BaseBinderAdapter to a BaseViewModel
 * subclass. onViewCreated gets the ViewModel, sets up the views and observes the ViewModel's
 * state, list and refreshing LiveData, then fires the first refresh. Refresh and load-more
 * gestures call back into the ViewModel. Its LiveData updates flow into handleState, handleData
 * and handleRefreshing, which end the spinners, fill or clear the adapter and toggle the
 * no-more-data footer. baseViewModel can only be read after onViewCreated has assigned it.
 */
package com.syravel.chat.module.base

import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.ui.ListLoadState
import app.ui.autoClearedValue
import com.chad.library.adapter.base.BaseBinderAdapter
import com.syravel.chat.R
import com.syravel.chat.ui.view.LoadingLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

/**
 * 继承BaseFragment时，用泛型约束它以及它的ViewModel
 */
abstract class BaseListFragment<T : ViewDataBinding, M : BaseViewModel> : BaseFragment<T>(),
    OnRefreshLoadMoreListener {

    /**
     * Assigned in onViewCreated; reading it earlier, for example through currentPage, throws
     * because it is lateinit.
     */
    open lateinit var baseViewModel: M
    /**
     * Held through autoClearedValue and read null-safely everywhere, so it may be null before
     * initViews runs or when recyclerView is null.
     */
    var mAdapter by autoClearedValue<BaseBinderAdapter>()

    open val currentPage: Int
        get() = baseViewModel.page

    open val isEnableLoadMore: Boolean
        get() = false

    open val isShowEmptyLayout: Boolean
        get() = true

    /**
     * Falls back to a new empty list when there is no adapter, so callers never get null.
     */
    val adapterData: List<Any>
        get() = mAdapter?.data ?: ArrayList()

    abstract fun getViewModelClass(): Class<M>

    /**
     * Subclasses return false to skip the refresh that autoRefresh fires from onViewCreated.
     */
    open fun shouldAutoRefresh(): Boolean {
        return true
    }

    open val loadingLayout: LoadingLayout?
        get() = null

    open val isEnableOverScroll: Boolean
        get() = false

    abstract val refreshLayout: SmartRefreshLayout?

    abstract val recyclerView: RecyclerView?

    abstract fun initAdapter(adapter: BaseBinderAdapter)

    /**
     * Returns early when no activity is attached, which leaves mAdapter unset. Each block is
     * skipped when the subclass returns null for that view, so a screen may leave out the loading
     * layout or the refresh layout.
     */
    fun initViews() {
        if (activity == null) {
            return
        }
        if (loadingLayout != null && isShowEmptyLayout) {
            setupLoadingLayout()
            loadingLayout?.showEmpty()
        }
        if (refreshLayout != null) {
            refreshLayout?.setEnableOverScrollDrag(isEnableOverScroll)
            refreshLayout?.setEnableLoadMore(isEnableLoadMore)
            // Auto load-more is switched on, but no load-more happens unless isEnableLoadMore is
            // true, and it never fires while the content does not fill the screen.
            refreshLayout?.setEnableAutoLoadMore(true)
            refreshLayout?.setEnableLoadMoreWhenContentNotFull(false)
            // Registers this fragment so the gestures reach onRefresh and onLoadMore.
            refreshLayout?.setOnRefreshLoadMoreListener(this)
            refreshLayout?.setPrimaryColorsId(R.color.colorPrimary)
        }
        if (recyclerView != null) {
            // A new adapter is created on each call, and initAdapter registers its item binders
            // before the adapter is attached.
            mAdapter = BaseBinderAdapter()
            initAdapter(mAdapter!!)
            recyclerView?.adapter = mAdapter
        }

    }

    /**
     * Hook called at the end of handleData with the non-null list just delivered, even when that
     * list is empty.
     */
    open fun onDataLoaded(data: ArrayList<Any>) {}

    override fun onRefresh(refreshLayout: RefreshLayout) {
        baseViewModel.refresh()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        baseViewModel.loadMore()
    }

    open fun finishRefresh() {
        refreshLayout?.finishRefresh()
    }

    open fun finishLoadMore() {
        refreshLayout?.finishLoadMore()
    }

    /**
     * Retry starts the refresh layout's own refresh animation, which in turn calls onRefresh;
     * nothing happens when refreshLayout is null.
     */
    private fun onRetryClick(view: View) {
        refreshLayout?.autoRefresh()
    }

    fun setupLoadingLayout() {
        loadingLayout?.setEmptyText(context?.getString(R.string.text_no_data))
        loadingLayout?.setEmptyImage(R.drawable.no_data_placeholder)
        loadingLayout?.setErrorText(context?.getString(R.string.text_network_error))
        loadingLayout?.setErrorImage(R.drawable.no_network_placeholder)
        loadingLayout?.setRetryText(context?.getString(R.string.text_click_retry))
        // Looks up the retry button inside the error layout and underlines it when it is a
        // TextView.
        loadingLayout?.let { layout ->
            val layView = layout.errorLayoutId
            val retryBtn = loadingLayout?.findViewInLayout(layView, R.id.retry_button)

            (retryBtn as? TextView)?.let {
                // Assigning flags replaces any existing paint flags, which is why anti-aliasing is
                // set again on the next line.
                it.paint?.flags = Paint.UNDERLINE_TEXT_FLAG
                it.paint?.isAntiAlias = true
            }
        }

        loadingLayout?.setRetryListener { onRetryClick(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to this fragment, so the ViewModel outlives configuration changes but is not
        // shared with the activity.
        baseViewModel = ViewModelProvider(this)[getViewModelClass()]
        initViews()
        // The observers use viewLifecycleOwner so they detach when the view is destroyed. They are
        // added after initViews so the adapter and layouts exist before any value is delivered.
        baseViewModel.stateLiveData.observe(viewLifecycleOwner) { listLoadState -> handleState(listLoadState) }
        baseViewModel.listLiveData.observe(viewLifecycleOwner) { list -> handleData(list) }
        baseViewModel.refreshingLiveData.observe(viewLifecycleOwner) { refreshing -> handleRefreshing(refreshing) }
        autoRefresh()
    }

    open fun autoRefresh() {
        if (shouldAutoRefresh()) {
            baseViewModel.refresh()
        }
    }

    /**
     * RefreshDone and LoadMoreDone only stop the matching spinner. NetWorkError also empties the
     * list and shows the error view. NONE and any other state are ignored.
     */
    private fun handleState(listLoadState: ListLoadState?) {
        when (listLoadState) {
            ListLoadState.RefreshDone -> {
                finishRefresh()
            }
            ListLoadState.LoadMoreDone -> {
                finishLoadMore()
            }
            ListLoadState.NetWorkError -> {
                finishRefresh()
                mAdapter?.data?.clear()
                notifyAdapterChanged()
                loadingLayout?.showError()
            }
            else -> {
            }
        }
    }

    /**
     * Null is ignored. A non-empty first page replaces the content, and later pages are appended.
     * Example: with 20 rows shown and 20 more arriving on page 2, count is 20 and positions 20 to
     * 39 are announced as inserted. An empty first page shows the empty view, and an empty later
     * page leaves the list unchanged.
     */
    private fun handleData(list: ArrayList<Any>?) {
        if (list == null) {
            return
        }
        if (list.size > 0) {
            loadingLayout?.showContent()
            if (baseViewModel.isFirstPage) {
                mAdapter?.data?.clear()
            }

            val count = mAdapter?.data?.size ?: 0
            mAdapter?.data?.addAll(list)
            // A full refresh is used when the adapter was empty, including right after a
            // first-page clear.
            if (count == 0) {
                notifyAdapterChanged()
            } else {
                notifyItemsInserted(count, list.size)
            }

        } else {
            if (baseViewModel.isFirstPage) {
                loadingLayout?.showEmpty()
                mAdapter?.data?.clear()
                notifyAdapterChanged()
            }
        }
        onDataLoaded(list)
    }

    /**
     * true clears the footer's no-more-data mark so loading more can resume; false marks the list
     * as exhausted.
     */
    private fun handleRefreshing(refreshing: Boolean?) {
        if (refreshing == null) {
            return
        }
        if (refreshing) {
            refreshLayout?.resetNoMoreData()
        } else {
            refreshLayout?.finishLoadMoreWithNoMoreData()
        }
    }

    open fun notifyAdapterChanged() {
        mAdapter?.notifyDataSetChanged()
    }

    open fun notifyItemsInserted(front: Int, count: Int) {
        mAdapter?.let {
            // Shifts the start position by the adapter's header count so the inserted rows line up
            // with adapter positions.
            it.notifyItemRangeInserted(front + it.headerLayoutCount, count)
        }
    }
}
