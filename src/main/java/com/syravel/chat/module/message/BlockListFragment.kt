/*
 * Shows a paged list of blocked entries, backed by BlockViewModel, by overriding hooks of its base
 * class. The refresh layout, loading layout and list getters look views up by id in the inflated
 * layout, so they return null before the view exists. Rows are BlockUIModel items drawn by
 * BlockListBinder. Tapping a row's swipe action sends a status request for that row's id through
 * SafetyRepository. The row is then removed from the adapter at once, without waiting for the
 * request's result.
 */
package com.syravel.chat.module.message

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.ViewIds
import app.net.paging.ApiClient
import app.account.SafetyRepository
import app.list.binders.BlockListBinder
import app.ui.label.IconLabel
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseBinderAdapter
import com.syravel.chat.R
import com.syravel.chat.databinding.FragmentListBinding
import com.syravel.chat.model.ui.message.BlockUIModel
import com.syravel.chat.ui.view.LoadingLayout
import com.syravel.chat.ui.widget.qmui.recyclerView.QMUIRVItemSwipeAction
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Block List
 */
@Route(path = "/message/BlockListFragment")
@AndroidEntryPoint
class BlockListFragment : Hilt_BlockListFragment<FragmentListBinding, BlockViewModel>() {
    @Inject
    lateinit var commonRepository: SafetyRepository

    override fun getViewModelClass(): Class<BlockViewModel> {
        return BlockViewModel::class.java
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_list
    }

    override val isEnableOverScroll: Boolean
        get() = true

    override val isEnableLoadMore: Boolean
        get() = true

    override val refreshLayout: SmartRefreshLayout?
        get() = view?.findViewById(ViewIds.refreshLayout)

    /**
     * The binder is registered only while the fragment has a context; otherwise the adapter gets
     * no binder for BlockUIModel rows.
     */
    override fun initAdapter(adapter: BaseBinderAdapter) {
        context?.let {
            adapter.addItemBinder(BlockUIModel::class.java, BlockListBinder(it))
        }
    }

    override val loadingLayout: LoadingLayout?
        get() = view?.findViewById(ViewIds.loadingLayout)

    /**
     * Each read of this property builds a new swipe action and a new layout manager and attaches
     * both to the list before returning it.
     */
    override val recyclerView: RecyclerView?
        get() {
        val swipeAction: QMUIRVItemSwipeAction =
            QMUIRVItemSwipeAction(false, object : QMUIRVItemSwipeAction.Callback() {
                override fun getSwipeDirection(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
                    return 1
                }

                override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {

                }

                override fun onClickAction(
                    swipeAction: QMUIRVItemSwipeAction,
                    viewHolder: RecyclerView.ViewHolder,
                    action: IconLabel
                ) {
                    super.onClickAction(swipeAction, viewHolder, action)
                    // The row's data is read before removeAt, because removal shifts every later
                    // item down one position.
                    mAdapter?.data?.get(viewHolder.layoutPosition)?.let { blockFromSwipe(it) }
                    mAdapter?.removeAt(viewHolder.layoutPosition)
                }
            })
        swipeAction.attachToRecyclerView(view?.findViewById<RecyclerView>(ViewIds.recyclerView))
        // Rows created without their own layout params get full width and content height.
        val layoutManager: LinearLayoutManager = object : LinearLayoutManager(context) {
            public override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
                return RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        }
        val recyclerView: RecyclerView? = view?.findViewById(ViewIds.recyclerView)
        // The `!!` throws if the view is not yet created or has no view with this id.
        recyclerView!!.layoutManager = layoutManager
        return view?.findViewById(ViewIds.recyclerView)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * If data is not a BlockUIModel, item is null and userIds becomes the text "null". No request
     * is sent while the fragment is detached from a context. The result goes to
     * BlockResultObserver.
     */
    fun blockFromSwipe(data: Any?) {
        val item: BlockUIModel? = data as? BlockUIModel
        context?.let {
            ApiClient.subscribe(
                commonRepository.queryUserStatus(
                    userIds = item?.id.toString(),
                    type = "0"
                ),
                BlockResultObserver(it)
            )
        }
    }

    companion object BlockListRouter {
        /**
         * This builds an ARouter postcard for whatever path is passed. BlockedListActivity calls
         * it with this fragment's route to get a fragment instance.
         */
        fun buildPostcard(navUrl: String): Postcard {
            return ARouter.getInstance().build(navUrl)
        }
    }

}
