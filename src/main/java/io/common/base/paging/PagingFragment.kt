/*
 * Shows a pull-to-refresh, paged list whose pages come from the subclass's loadPage. The data
 * flows through the view model's pagingFlow into a PagingDataAdapter that has a load-state footer.
 * initData wires the refresh control, the load-state listeners and the data collection, then calls
 * loadInitialData, and finally attaches the adapter and footer to the RecyclerView. The adapter's
 * load states drive the spinner, the footer and the error view, while the page-1 result drives the
 * empty and content views. Subclasses supply the item layout, the binding, item identity and the
 * page request.
 */
package io.common.base.paging

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.paging.PagingData
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ColorIds
import app.LayoutIds
import app.lifecycle.FragmentViewModelFactoryGetter
import app.lifecycle.FragmentViewModelStoreGetter
import io.common.base.BaseBindingFragment
import io.common.databinding.FragmentPagingBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import app.util.ColorUtils
import kotlin.reflect.KClass

/**
 * The flags and loadSize are fixed per instance; loadSize goes both to loadPage and to the view
 * model as the page size, so the default asks for 20 items per page.
 */
abstract class PagingFragment<T : Any>(
    private val loadMoreEnabled: Boolean = true,
    private val refreshEnabled: Boolean = true,
    private val loadSize: Int = 20
) : BaseBindingFragment<FragmentPagingBinding>(
    LayoutIds.fragment_paging
) {

    /**
     * The unchecked cast gives the class literal the element type T, which a KClass cannot carry
     * at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    private val viewModel: PagingViewModel<T> by ViewModelLazy(
        PagingViewModel::class as KClass<PagingViewModel<T>>,
        FragmentViewModelStoreGetter(this),
        FragmentViewModelFactoryGetter(this)
    )
    /**
     * Built lazily on first use, so the overridable createPageAdapter runs after construction
     * instead of during it.
     */
    val pageAdapter: PageAdapter by lazy { createPageAdapter() }

    abstract fun getItemLayoutRes(): Int

    /**
     * Final, so every subclass keeps this order: listeners are registered before loadInitialData
     * runs and before the adapter reaches the RecyclerView.
     */
    final override fun initData(bundle: Bundle?) {
        mBinding.refreshLayout.isEnabled = refreshEnabled
        mBinding.refreshLayout.setColorSchemeColors(ColorUtils.getColor(ColorIds.colorPrimary))
        mBinding.refreshLayout.setOnRefreshListener { pageAdapter.refresh() }
        bindLoadStates()
        loadInitialData()

        mBinding.recyclerView.adapter = pageAdapter.withFooter(
            FootAdapter(pageAdapter)
        )
    }

    fun bindLoadStates() {
        pageAdapter.addLoadStateListener { states ->
            if (states.refresh is LoadState.Error) {
                // The error view appears only when a refresh fails with nothing loaded; rows
                // already on screen stay visible.
                if (pageAdapter.snapshot().isEmpty()) {
                    mBinding.stateView.showError()
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            // 只构建按刷新状态去重的 Flow，并不收集
            pageAdapter.loadStateFlow
                .distinctUntilChangedBy { it.refresh }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            // 监听刷新状态变更事件
            pageAdapter.loadStateFlow.collectLatest { states ->
                mBinding.refreshLayout.isRefreshing = states.refresh is LoadState.Loading
            }
        }

        // The flow is collected once per view, after its first resume. Collection suspends while
        // the view is not resumed.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            viewModel.pagingFlow(
                loadMoreEnabled,
                { page ->
                    val pageData = loadPage(page, loadSize)
                    // Only the first page chooses between the empty and content views; later
                    // pages, even empty ones, leave the state view unchanged.
                    if (page == 1) {
                        if (pageData.isNullOrEmpty()) {
                            mBinding.stateView.showEmpty()
                        } else {
                            mBinding.stateView.showContent()
                        }
                    }
                    return@pagingFlow pageData
                },
                loadSize
            ).collectLatest { data ->
                pageAdapter.submitData(viewLifecycleOwner.lifecycle, data)
                // Subclasses see each new PagingData right after it is handed to the adapter.
                onPageDataSubmitted(data)
            }
        }

        // 显示错误提示，点击重试
        mBinding.stateView.setOnRetryListener({ pageAdapter.retry() }, false)
    }

    /**
     * 加载真实的分页数据，子类实现这个方法即可，不需要任何意号，这货自己判断;
     * @param page 第几页
     * @param loadSize 加载的数量
     */
    abstract suspend fun loadPage(page: Int, loadSize: Int): List<T>?

    abstract fun loadInitialData()

    open fun createPageAdapter(): PageAdapter {
        return PageAdapter()
    }

    open fun onPageDataSubmitted(pageData: PagingData<T>) {

    }

    inner class PageAdapter : PagingDataAdapter<T, PageViewHolder>(
        object : DiffUtil.ItemCallback<T>() {
            /**
             * The suppression covers comparing generic items with ==, so content equality rests on
             * T's equals.
             */
            @SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(oldItem: T, newItem: T): Boolean {
                return oldItem == newItem
            }

            override fun areItemsTheSame(oldItem: T, newItem: T): Boolean {
                // DiffUtil calls areContentsTheSame only for pairs this returns true for.
                return isSameItem(oldItem, newItem)
            }
        }
    ) {
        override fun onBindViewHolder(holder: PageViewHolder, position: Int) {
            // getItem may return null for placeholders, which is why bindItem takes a nullable
            // item.
            bindItem(holder, getItem(position))
        }

        // Every row inflates the same subclass layout, so viewType is ignored.
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageViewHolder {
            return PageViewHolder(
                layoutInflater.inflate(getItemLayoutRes(), parent, false)
            )
        }

        fun withFooter(footer: LoadStateAdapter<*>): ConcatAdapter {
            // Each append state is copied into the footer, so it shows loading, error or nothing
            // at the end of the list.
            addLoadStateListener {
                footer.loadState = it.append
            }
            // With view types not isolated, both adapters share one view-type space, so their view
            // types must not clash.
            return ConcatAdapter(
                ConcatAdapter.Config.Builder()
                    .setIsolateViewTypes(false)
                    .build(),
                this,
                footer
            )
        }
    }

    /**
     * 绑定数据
     * @param holder VH
     * @param item item数据
     */
    abstract fun bindItem(holder: PageViewHolder, item: T?)

    abstract fun isSameItem(oldItem: T, newItem: T): Boolean

    inner class PageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
