/*
 * Shows the points record as a paged list of RecordUIModel rows, with pull-to-refresh, over-scroll
 * and load-more turned on. The base class gets the layout id and the view-model class from this
 * fragment. It also gets the loading, list and refresh views, each read from the binding. The data
 * comes from RecordFragmentViewModel.
 */
package com.syravel.chat.module.point

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseBinderAdapter
import com.syravel.chat.R
import com.syravel.chat.databinding.FragmentListBinding
import com.syravel.chat.module.base.BaseListFragment
import com.syravel.chat.model.ui.point.RecordUIModel
import com.syravel.chat.ui.view.LoadingLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import dagger.hilt.android.AndroidEntryPoint
import app.list.binders.RecordItemBinder

@AndroidEntryPoint
@Route(path = "/point/RecordFragment")
class RecordFragment : Hilt_RecordFragment<FragmentListBinding, RecordFragmentViewModel>() {

    companion object RecordFragmentFactory {

        fun create(): RecordFragment {
            return RecordFragment()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_list
    }

    override fun getViewModelClass(): Class<RecordFragmentViewModel> {
        return RecordFragmentViewModel::class.java
    }

    /**
     * Returning true turns over-scroll on.
     */
    override val isEnableOverScroll: Boolean
        get() = true

    /**
     * Returning true turns load-more on.
     */
    override val isEnableLoadMore: Boolean
        get() = true

    /**
     * Each RecordUIModel item is drawn by RecordItemBinder, and null means no DiffUtil item
     * callback is given.
     */
    override fun initAdapter(adapter: BaseBinderAdapter) {
        adapter.addItemBinder(RecordUIModel::class.java, RecordItemBinder(), null)
    }

    fun onLoadStateChanged() {
    }

    /**
     * Read from the binding, which exists only once the view has been created.
     */
    override val loadingLayout: LoadingLayout?
        get() = binding.loadingLayout

    /**
     * The getter has a side effect, because the binding must already exist.
     */
    override val recyclerView: RecyclerView?
        get() {
            // Each read of this property sets a new vertical, non-reversed LinearLayoutManager
            // before the list is returned.
            binding.recyclerView.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            return binding.recyclerView
        }

    override val refreshLayout: SmartRefreshLayout?
        get() = binding.refreshLayout
}
