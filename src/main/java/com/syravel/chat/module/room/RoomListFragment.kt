package com.syravel.chat.module.room

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseBinderAdapter
import com.syravel.chat.R
import com.syravel.chat.common.style.recyclerviewdivier.GridSpacingItemDecoration
import app.account.RoomRepository
import com.syravel.chat.databinding.FragmentRoomListBinding
import com.syravel.chat.model.ui.live.LiveUIModel
import app.list.binders.RoomItemBinder
import com.syravel.chat.ui.view.LoadingLayout
import app.common.AppUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Shows the rooms for one tag, which it receives as the "tag" argument.
 */
@AndroidEntryPoint
class RoomListFragment : Hilt_RoomListFragment<RoomListViewModel, FragmentRoomListBinding>() {
    override fun getLayoutId2(): Int {
        return R.layout.fragment_room_list
    }

    @Inject
    lateinit var dataManager: RoomRepository

    /**
     * Stays "" when the fragment has no arguments.
     */
    private var tag: String = ""

    override fun initAdapter(adapter: BaseBinderAdapter) {
        // The decoration's span count of 2 must match the GridLayoutManager below.
        binding.baseRecycler.addItemDecoration(GridSpacingItemDecoration(2, AppUtils.dpToPx(8), AppUtils.dpToPx(6), false))
        binding.baseRecycler.layoutManager = GridLayoutManager(activity, 2)
        adapter.addItemBinder(LiveUIModel::class.java, RoomItemBinder())
    }

    override fun getLoadingLayout(): LoadingLayout {
        return binding.llLoad
    }

    override fun getViewModelClass2(): Class<RoomListViewModel> {
        return RoomListViewModel::class.java
    }

    override fun getRecyclerView(): RecyclerView {
        return binding.baseRecycler
    }

    override fun getRefreshLayout(): SmartRefreshLayout {
        return binding.srlRefresh
    }

    /**
     * Auto refresh is off. The first load starts in onViewCreated, after the search key is set.
     */
    override fun shouldAutoRefresh(): Boolean {
        return false
    }

    override fun isEnableLoadMore(): Boolean {
        return true
    }

    override fun isEnableOverScroll(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // This is read in onCreate so it is ready before onViewCreated uses it.
            tag = it.getString("tag", "")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The key is set before refreshData, so the first page is already filtered by this tag.
        getBaseViewModel().setSearchKey(tag)
        getBaseViewModel().refreshData()
    }

}
