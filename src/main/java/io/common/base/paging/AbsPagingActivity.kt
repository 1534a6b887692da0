/*
 * Drives a paged RecyclerView screen. Subclasses supply views, item layout, identity check,
 * binding and a suspend page loader, and initData wires them together. The view model turns
 * fetchPage into a paging flow whose PagingData is submitted to PageAdapter. Load-state listeners
 * put refresh progress on the swipe spinner, turn a failed first load into StateView error pages
 * and pass append state to a footer. cacheEnabled and pageSize are read when bindLoadStates builds
 * the flow, after init() runs, so init() can still set them.
 */
package io.common.base.paging

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.syravel.chat.R
import app.coroutine.launchSimple
import app.coroutine.setNoAlphaItemAnimator
import com.blankj.utilcode.util.ColorUtils
import com.bumptech.glide.Glide
import io.common.base.BaseBindingActivity
import io.common.widget.state.StateView
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy

/**
 * T is the item type, AVB the activity's binding and VB each item's binding, which PageViewHolder
 * casts to without a check.
 */
abstract class AbsPagingActivity<T: Any, AVB: ViewDataBinding, VB: ViewDataBinding>: BaseBindingActivity<AVB>(0) {

    protected var cacheEnabled = false
    private val viewModel by viewModels<PagingViewModel<T>>()
    protected var pageSize = 0
    /**
     * Read at the start of initData, before init() is called, so it must already hold its value by
     * then.
     */
    protected var swipeEnabled = false
    val pageAdapter by lazy { PageAdapter() }
    /**
     * Final so the order holds: spinner setup, subclass init(), load-state wiring and flow
     * collection, then the adapter with its footer.
     */
    final override fun initData(bundle: Bundle?) {
        swipeRefreshLayout.isEnabled = swipeEnabled
        swipeRefreshLayout.setColorSchemeColors(ColorUtils.getColor(R.color.swipe_refresh))
        // The swipe gesture asks the adapter to reload; the spinner then follows the refresh state
        // collected in bindLoadStates.
        swipeRefreshLayout.setOnRefreshListener { pageAdapter.refresh() }
        init()
        bindLoadStates()
        // The list shows pageAdapter followed by a FootAdapter built from it, joined in one
        // ConcatAdapter.
        recyclerView.adapter = pageAdapter.attachFooter(FootAdapter(pageAdapter))
        // Glide requests pause while the list is dragged or settling and resume when it goes idle;
        // Glide failures here are only printed.
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                when(newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> try {
                        Glide.with(mActivity).resumeRequests()
                    } catch (e: Exception) { e.printStackTrace() }
                    RecyclerView.SCROLL_STATE_DRAGGING,
                    RecyclerView.SCROLL_STATE_SETTLING -> try {
                        Glide.with(mActivity).pauseRequests()
                    } catch (e: Exception) { e.printStackTrace() }
                }
            }
        })
        recyclerView.setNoAlphaItemAnimator()
    }

    /**
     * Called once from initData; a second call would add another listener and start another
     * collection of the paging flow.
     */
    protected fun bindLoadStates() {
        // An error page appears only when refresh fails and no items are shown, so a failed
        // refresh keeps existing items; e.g. a SocketTimeoutException shows the network error
        // page, an IllegalStateException the generic one.
        pageAdapter.addLoadStateListener { loadStates ->
            if (loadStates.refresh is LoadState.Error && pageAdapter.itemCount == 0) {
                val error = (loadStates.refresh as LoadState.Error).error
                if (error is SocketTimeoutException || error is UnknownHostException || error is ConnectException) stateView.showNetworkError()
                else stateView.showError()
            }
        }

        lifecycleScope.launchWhenCreated {
            pageAdapter.loadStateFlow
                .distinctUntilChangedBy { it.refresh }
        }

        // Keeps the swipe spinner on exactly while a refresh load is in progress.
        lifecycleScope.launchWhenCreated {
            pageAdapter.loadStateFlow
                .collectLatest { swipeRefreshLayout.isRefreshing = it.refresh is LoadState.Loading }
        }

        // collectLatest drops the previous PagingData when a new one arrives, and submitData
        // suspends until it is replaced.
        lifecycleScope.launchSimple {
            viewModel.pagingFlow(cacheEnabled, {
                val result = fetchPage(it, pageSize)
                // Only the request for page 1 chooses between the empty and content screens, so
                // later pages never change the state view; a null or empty first page shows empty.
                if (it == 1) {
                    if (result.isNullOrEmpty() == true) stateView.showEmpty()
                    else stateView.showContent()
                }
                result
            }, pageSize).collectLatest {
                pageAdapter.submitData(lifecycle, it)
            }
        }
        // Retry re-runs the failed loads of pageAdapter rather than rebuilding the flow.
        stateView.setOnRetryListener({ pageAdapter.retry() }, false)
    }

    abstract suspend fun fetchPage(page: Int, pageSize: Int): List<T>?

    abstract val recyclerView: RecyclerView

    abstract val swipeRefreshLayout: SwipeRefreshLayout

    abstract val stateView: StateView

    abstract fun init()

    abstract fun isSameItem(oldItem: T, newItem: T): Boolean

    /**
     * item is nullable because getItem can return null for placeholder positions.
     */
    abstract fun bindItem(holder: PageViewHolder, item: T?, binding: VB?)

    abstract fun getItemLayoutId(): Int

    inner class PageViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

        /**
         * Bound once when the holder is created, so every onBindViewHolder on this holder reuses
         * the same binding.
         */
        private val dataBinding: ViewDataBinding? = DataBindingUtil.bind(itemView)

        /**
         * VB must match the binding generated for getItemLayoutId(); the erased cast fails only
         * later, where the subclass uses the binding.
         */
        @Suppress("UNCHECKED_CAST")
        fun getBinding() = dataBinding as VB?
    }

    inner class PageAdapter: PagingDataAdapter<T, PageViewHolder>(object : DiffUtil.ItemCallback<T>() {

        /**
         * Relies on T's equals; with identity equality a new instance holding the same data counts
         * as changed and is rebound.
         */
        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: T, newItem: T) = oldItem == newItem

        override fun areItemsTheSame(oldItem: T, newItem: T) = isSameItem(oldItem, newItem)
    }) {

        override fun onBindViewHolder(holder: PageViewHolder, position: Int) = bindItem(holder, getItem(position), holder.getBinding())

        // Inflates against the parent for layout params without attaching, since RecyclerView
        // attaches the view itself.
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = PageViewHolder(layoutInflater.inflate(getItemLayoutId(), parent, false))

        // The footer follows the append state of this adapter
        fun attachFooter(footer: LoadStateAdapter<*>): ConcatAdapter {
            addLoadStateListener { loadStates -> footer.loadState = loadStates.append }
            // View types are not isolated, so both adapters share one view-type space and the item
            // and footer types must not collide.
            return ConcatAdapter(ConcatAdapter.Config.Builder().setIsolateViewTypes(false).build(), this, footer)
        }
    }
}
