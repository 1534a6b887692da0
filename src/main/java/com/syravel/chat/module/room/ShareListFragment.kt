/*
 * Shows a loadable, over-scrollable list of invite rows for one room. The room id and an integer
 * type travel in the fragment arguments and are copied into the view model as keyword and cursor
 * once the view exists, followed by one explicit refresh. Each InviteUIModel row is drawn by an
 * InviteItemBinder given the same room id.
 */
package com.syravel.chat.module.room

import android.os.Bundle
import androidx.core.os.bundleOf
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.list.binders.InviteItemBinder
import com.chad.library.adapter.base.BaseBinderAdapter
import com.syravel.chat.R
import com.syravel.chat.databinding.FragmentListBinding
import com.syravel.chat.model.ui.info.InviteUIModel
import com.syravel.chat.ui.view.LoadingLayout
import com.syravel.chat.viewmodel.ShareListViewModel
import com.scwang.smart.refresh.layout.SmartRefreshLayout

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ShareListFragment() :
    Hilt_ShareListFragment<FragmentListBinding, ShareListViewModel>() {

    /** Both values are kept in arguments, so a fragment the system recreates reads them too. */
    constructor(roomId: String, type: Int) : this() {
        arguments = bundleOf("roomId" to roomId, "type" to type)
    }

    val roomId: String get() = arguments?.getString("roomId") ?: ""

    /**
     * Yields -1 when arguments are null or hold no type entry.
     */
    val type: Int get() = arguments?.getInt("type", -1) ?: -1

    override val loadingLayout: LoadingLayout?
        get() = (binding as FragmentListBinding?)?.loadingLayout

    /**
     * Every read of this getter installs a fresh vertical LinearLayoutManager before returning the
     * view.
     */
    override val recyclerView: RecyclerView?
        get() {
            (binding as FragmentListBinding?)?.recyclerView?.layoutManager =
                LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            return (binding as FragmentListBinding?)?.recyclerView
        }

    override val refreshLayout: SmartRefreshLayout?
        get() = (binding as FragmentListBinding?)?.refreshLayout

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These assignments must precede refreshData so the first request already carries this
        // fragment's type and room id.
        baseViewModel.cursor = type
        baseViewModel.keyword = roomId
        baseViewModel.refreshData()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_list
    }

    override fun initAdapter(adapter: BaseBinderAdapter) {
        adapter.addItemBinder(InviteUIModel::class.java, InviteItemBinder(roomId))
    }

    /**
     * Loading is instead started from onViewCreated after the query fields are set.
     */
    override fun shouldAutoRefresh(): Boolean {
        return false
    }

    override val isEnableLoadMore: Boolean
        get() = true

    override val isEnableOverScroll: Boolean
        get() = true

    override fun getViewModelClass(): Class<ShareListViewModel> {
        return ShareListViewModel::class.java
    }

    fun onRetry() {
    }
}
