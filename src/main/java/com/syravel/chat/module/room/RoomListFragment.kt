/*
 * Shows the rooms for one tag as a two-column grid with pull-to-refresh and load-more, on top of a
 * base list fragment that supplies the adapter, the view model and the loading layout. The tag
 * arrives as the "tag" argument and is read in onCreate. In onViewCreated it is given to the view
 * model as searchKey before the first refresh, so that request carries it.
 */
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

@AndroidEntryPoint
class RoomListFragment : Hilt_RoomListFragment<FragmentRoomListBinding, RoomListViewModel>() {
    override fun getLayoutId(): Int {
        return R.layout.fragment_room_list
    }

    @Inject
    lateinit var liveRepository: RoomRepository

    /**
     * This stays empty when there are no arguments or no "tag" key, and an empty searchKey is then
     * sent.
     */
    private var tag: String = ""

    override fun initAdapter(adapter: BaseBinderAdapter) {
        // The decoration's span count of 2 matches the two columns of the GridLayoutManager on the
        // next line.
        binding.recyclerView.addItemDecoration(GridSpacingItemDecoration(2, AppUtils.dpToPx(8), AppUtils.dpToPx(6), false))
        binding.recyclerView.layoutManager = GridLayoutManager(activity, 2)
        adapter.addItemBinder(LiveUIModel::class.java, RoomItemBinder())
    }

    override val loadingLayout: LoadingLayout
        get() = binding.loadingLayout

    override fun getViewModelClass(): Class<RoomListViewModel> {
        return RoomListViewModel::class.java
    }

    override val recyclerView: RecyclerView
        get() = binding.recyclerView

    override val refreshLayout: SmartRefreshLayout
        get() = binding.refreshLayout

    /**
     * Automatic refresh is off because onViewCreated starts the first load itself, after setting
     * the search key.
     */
    override fun shouldAutoRefresh(): Boolean {
        return false
    }

    override val isEnableLoadMore: Boolean
        get() = true

    override val isEnableOverScroll: Boolean
        get() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            tag = it.getString("tag", "")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        baseViewModel.searchKey = tag
        baseViewModel.refreshData()
    }

}
