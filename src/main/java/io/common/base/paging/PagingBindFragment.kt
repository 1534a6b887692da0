/*
 * Loads pages of T through a PagingViewModel and shows them in a RecyclerView with a footer that
 * tracks the append load state, while driving a swipe-refresh spinner and a state view for empty,
 * content and error. initData wires refresh, starts the load-state observers and the paging
 * collector, lets the subclass configure views, then sets the adapter. Subclasses supply loadPage,
 * isSameItem, itemLayoutId and bindItem; PageAdapter and PageViewHolder call back into them.
 */
package io.common.base.paging

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.paging.PagingData
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.syravel.chat.R
import io.common.base.BaseBindingFragment
import io.common.databinding.FragmentPagingBinding
import app.util.ColorUtils
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy

/**
 * 分页加载的 Fragment
 *
 * 通过[viewModel]调用[PagingViewModel.pagingFlow]进行分页数据加载
 */
abstract class PagingBindFragment<T : Any, VB : ViewDataBinding>(
    private val enableLoadMore: Boolean = true,
    private val enableRefresh: Boolean = true,
    private val loadSize: Int = 20
) : BaseBindingFragment<FragmentPagingBinding>(R.layout.fragment_paging) {
    private val viewModel by viewModels<PagingViewModel<T>>()

    /**
     * Lazy, so an overridden createPageAdapter runs on first use, once the fragment instance that
     * inner PageAdapter needs exists.
     */
    val pageAdapter: PageAdapter by lazy { createPageAdapter() }

    final override fun initData(savedInstanceState: Bundle?) {
        mBinding.refreshLayout.run {
            isEnabled = enableRefresh
            setColorSchemeColors(ColorUtils.getColor(R.color.colorPrimary))
            // refresh() reloads from the first page, so loadPage is called with 1 again and the
            // state view is re-evaluated.
            setOnRefreshListener { pageAdapter.refresh() }
        }
        observeLoadStates()
        setupViews()
        // Runs after setupViews, so any adapter that setupViews puts on recyclerView is replaced
        // here.
        mBinding.recyclerView.adapter = pageAdapter.withFooter(FootAdapter(pageAdapter))
    }

    private fun observeLoadStates() {
        pageAdapter.addLoadStateListener { load ->
            //错误
            if (load.refresh is LoadState.Error) {
                // The error view appears only when no items are loaded; a failed refresh over an
                // existing list leaves the list visible.
                if (pageAdapter.snapshot().isEmpty()) mBinding.stateView.showError()
            }
        }
        // 仅创建去重后的 Flow，未收集
        lifecycleScope.launchWhenCreated {
            pageAdapter.loadStateFlow
                .distinctUntilChangedBy { it.refresh }
        }
        //列表状态
        lifecycleScope.launchWhenCreated {
            // The spinner follows the refresh state: it shows while Loading and stops on
            // NotLoading or Error.
            pageAdapter.loadStateFlow
                .collectLatest {
                    // 下拉刷新中
                    mBinding.refreshLayout.isRefreshing = it.refresh is LoadState.Loading
                }
        }
        //分页数据
        lifecycleScope.launchWhenResumed {
            // Paging starts once the fragment is resumed; the lambda passed here is the page
            // loader the view model calls with a page number.
            viewModel.pagingFlow(enableLoadMore, { p ->
                val list = loadPage(p, loadSize)
                // Only page 1 decides the state view. For example, loadPage(1, 20) returning null
                // or an empty list shows empty, and 5 items show content; later empty pages change
                // nothing.
                if (p == 1) {
                    if (list.isNullOrEmpty()) {
                        //加载第一页发现数据为空
                        mBinding.stateView.showEmpty()
                    } else {
                        // 显示有数据的视图
                        mBinding.stateView.showContent()
                    }
                }
                list
            }, loadSize).collectLatest {
                // collectLatest cancels handling of the previous PagingData when a newer one
                // arrives.
                pageAdapter.submitData(lifecycle, it)
                onPagingDataSubmitted(it)
            }
        }
        //重试
        mBinding.stateView.setOnRetryListener({ pageAdapter.retry() }, false)
    }

    /**
     * 请求接口加载分页数据，请在此实现
     */
    abstract suspend fun loadPage(pager: Int, pageSize: Int): List<T>?

    /**
     * 配置[mBinding.recyclerView][androidx.recyclerview.widget.RecyclerView]，注意`mBinding.recyclerView.adapter`
     */
    abstract fun setupViews()

    open fun createPageAdapter(): PageAdapter {
        return PageAdapter()
    }

    /**
     * Called right after each PagingData is handed to the adapter.
     */
    open fun onPagingDataSubmitted(pagingData: PagingData<T>) {}

    abstract fun isSameItem(oldItem: T, newItem: T): Boolean

    abstract val itemLayoutId: Int

    abstract fun bindItem(holder: PageViewHolder, item: T?, binding: VB?)

    inner class PageAdapter : PagingDataAdapter<T, PageViewHolder>(object : DiffUtil.ItemCallback<T>() {
        // Identity comes from the subclass. Contents use equals, so item types without value
        // equality are rebound on every diff.
        override fun areItemsTheSame(oldItem: T, newItem: T): Boolean = isSameItem(oldItem, newItem)

        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: T, newItem: T): Boolean = oldItem == newItem
    }) {
        override fun onBindViewHolder(holder: PageViewHolder, position: Int) {
            // getItem may return null, hence the nullable item given to bindItem.
            val item = getItem(position)
            val binding = holder.binding
            bindItem(holder, item, binding)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageViewHolder {
            val itemView = layoutInflater.inflate(itemLayoutId, parent, false)
            return PageViewHolder(itemView)
        }

        fun withFooter(footer: LoadStateAdapter<*>): ConcatAdapter {
            // The footer mirrors the append state; each call adds one more listener.
            addLoadStateListener { loadStates ->
                footer.loadState = loadStates.append
            }
            // With isolateViewTypes false, the list and footer share view-type ids.
            return ConcatAdapter(
                ConcatAdapter.Config.Builder().setIsolateViewTypes(false).build(),
                this,
                footer
            )
        }
    }

    inner class PageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The binding is created once per holder and reused every time the holder is rebound.
         */
        val binding = DataBindingUtil.bind<VB>(itemView)
    }
}
