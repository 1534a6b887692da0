/*
 * Shows a pageable list of incoming friend requests and lets the user accept or refuse each one. A
 * click on the confirm or refuse view calls the view model's respondToRequest with status "1" or
 * "2". When the server call succeeds, the view model posts a FriendReqsponse. This fragment
 * observes that value and passes it to updateRequestStatus, which changes the matching row's
 * status and redraws the list. Paging, over-scroll and the loading and refresh views are handed to
 * the superclass through the overridden members.
 */
package com.syravel.chat.module.friend

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseBinderAdapter
import com.syravel.chat.R
import com.syravel.chat.databinding.FragmentListBinding
import com.syravel.chat.model.bean.FriendReqsponse
import com.syravel.chat.model.ui.friend.FriendRequestUIModel
import com.syravel.chat.ui.view.LoadingLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import dagger.hilt.android.AndroidEntryPoint
import app.friend.binder.FriendRequestBinder

/**
 * 好友请求页面
 */
@AndroidEntryPoint
@Route(path = "/friend/FriendRequestFragment")
class FriendRequestFragment : Hilt_FriendRequestFragment<FragmentListBinding, FriendRequestViewModel>() {


    override fun initAdapter(adapter: BaseBinderAdapter) {
        // Only FriendRequestUIModel rows have a binder here.
        adapter.addItemBinder(FriendRequestUIModel::class.java, FriendRequestBinder())

        // 按钮点击
        adapter.setOnItemClickListener { adapter, view, position ->
            val uiModel = adapter.data[position] as? FriendRequestUIModel
            when (view.id) {
                R.id.textConfirm -> {
                    uiModel?.shipId?.let {
                        // "1" is the accept status; the view model's callback checks for exactly
                        // "1" before sending the friendship message.
                        baseViewModel.respondToRequest(view.context, it, uiModel.userId.toString(), "1")
                    }
                }
                R.id.textRefuse -> {
                    uiModel?.shipId?.let {
                        // "2" is the refuse status; any status other than "1" takes the callback's
                        // refuse branch.
                        baseViewModel.respondToRequest(view.context, it, uiModel.userId.toString(), "2")
                    }
                }
            }
        }
    }

    companion object RouteNavigator {
        fun buildPostcard(uri: String): Postcard = ARouter.getInstance().build(uri)

        /**
         * Copies the server-confirmed status onto every row whose shipId matches. TextUtils.equals
         * also counts two nulls as equal. For example, a response with shipId "7" and status "1"
         * sets status "1" on the row with shipId "7". A null response changes nothing.
         */
        fun updateRequestStatus(that: FriendRequestFragment, reqsponse: FriendReqsponse?) {
            reqsponse?.let {
                that.mAdapter?.data?.forEach { any ->
                    val uiModel = any as? FriendRequestUIModel
                    if (TextUtils.equals(uiModel?.shipId, reqsponse.shipId)) {
                        // The row object is already mutated in place, so the set at this index
                        // stores the same reference back.
                        val index = that.mAdapter?.data?.indexOf(any)
                        uiModel?.status = reqsponse.status
                        index?.let {
                            uiModel?.let { it1 -> that.mAdapter?.data?.set(it, it1) }
                        }
                    }
                }
                // A single full redraw after the loop covers every row that changed.
                that.mAdapter?.notifyDataSetChanged()
            }
        }
    }

    override fun getViewModelClass(): Class<FriendRequestViewModel> = FriendRequestViewModel::class.java

    override val isEnableOverScroll: Boolean
        get() = true

    override val isEnableLoadMore: Boolean
        get() = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to viewLifecycleOwner, so updates stop when the view is destroyed. A recreated view
        // receives the last posted response again, because LiveData delivers its latest value to a
        // new observer.
        baseViewModel.getResponseLiveData().observe(viewLifecycleOwner, Observer {
            updateRequestStatus(this, it)
        })
    }

    override val recyclerView: RecyclerView?
        get() {
            // Each read of this property installs a new vertical LinearLayoutManager before
            // returning the list. It returns null when binding is null.
            binding?.recyclerView?.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            return binding?.recyclerView
        }

    override fun getLayoutId(): Int = R.layout.fragment_list

    override val loadingLayout: LoadingLayout?
        get() = binding?.loadingLayout

    override val refreshLayout: SmartRefreshLayout?
        get() = binding?.refreshLayout
}
