/*
 * Shows the user's friends in one of two modes, chosen by the "isInvite" boolean argument read in
 * onCreate. In the default mode, a header shows the pending request count and opens the
 * friend-request screen on tap, followed by friend rows, and the superclass may refresh
 * automatically. In invite mode, the list holds InviteUIModel rows with no header. Auto refresh is
 * turned off, and onViewCreated sets the view model's flag and then loads. Both initAdapter and
 * shouldAutoRefresh read invite, so it must be set before they run.
 */
package com.syravel.chat.module.friend

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseBinderAdapter
import com.syravel.chat.R
import com.syravel.chat.databinding.FragmentListBinding
import com.syravel.chat.databinding.LayoutFriendHeaderBinding
import com.syravel.chat.model.ui.info.InviteUIModel
import com.syravel.chat.model.ui.friend.FriendUIModel
import com.syravel.chat.ui.holder.base.GSYDataBindingComponent
import com.syravel.chat.ui.view.LoadingLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import dagger.hilt.android.AndroidEntryPoint
import app.ui.autoClearedValue
import app.list.binders.InviteItemBinder
import app.list.binders.FriendItemBinder
import app.user.UserManager

/**
 * 我的好友页面
 */
@AndroidEntryPoint
@Route(path = "/friend/MyFriendsFragment")
class MyFriendsFragment : Hilt_MyFriendsFragment<FragmentListBinding, MyFragmentsViewModel>() {

    /**
     * Set only in the default mode, when initAdapter binds the header. In invite mode it stays
     * null and the update in onResume is skipped.
     */
    var headerBinding by autoClearedValue<LayoutFriendHeaderBinding>()

    private var invite: Boolean = false

    override val recyclerView: RecyclerView?
        get() {
            binding?.recyclerView?.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            return binding?.recyclerView
        }

    /**
     * In invite mode the first load comes from onViewCreated, after the flag is set, rather than
     * from the superclass.
     */
    override fun shouldAutoRefresh(): Boolean = !invite

    override fun initAdapter(adapter: BaseBinderAdapter) {
        if (invite) {
            adapter.addItemBinder(InviteUIModel::class.java, InviteItemBinder())
        } else {
            // Inflated with a null parent because the adapter places it as a header view.
            val header = LayoutInflater.from(activity).inflate(R.layout.layout_friend_header, null, false)
            adapter.addHeaderView(header)
            headerBinding = DataBindingUtil.bind(header, GSYDataBindingComponent())
            headerBinding?.apply {
                lifecycleOwner = this@MyFriendsFragment
                // The count is read once here; onResume reads it again, so it updates after
                // returning from the request screen.
                setNotificationCount(UserManager.getPendingCount())
            }
            // A tap anywhere on the header opens the friend-request activity.
            header.setOnClickListener {
                openFriendRequests(it)
            }
            adapter.addItemBinder(FriendUIModel::class.java, FriendItemBinder())
        }
    }

    override fun getViewModelClass(): Class<MyFragmentsViewModel> = MyFragmentsViewModel::class.java

    override val isEnableOverScroll: Boolean
        get() = true

    override val isEnableLoadMore: Boolean
        get() = true

    fun onEmptyClick() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing bundle or key leaves the default mode.
        arguments?.let {
            invite = it.getBoolean("isInvite", false)
        }
    }

    override fun onResume() {
        super.onResume()
        headerBinding?.setNotificationCount(UserManager.getPendingCount())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (invite) {
            // The flag is set before loadFriends so that this first request already carries it.
            baseViewModel.setInvite(invite)
            baseViewModel.loadFriends()
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_list

    override val loadingLayout: LoadingLayout?
        get() = binding?.loadingLayout

    override val refreshLayout: SmartRefreshLayout?
        get() = binding?.refreshLayout

    companion object RouteNavigator {
        fun buildPostcard(uri: String): Postcard = ARouter.getInstance().build(uri)

        /**
         * Starts the friend-request activity through its ARouter route.
         */
        fun openFriendRequests(view: View) {
            FriendRequestActivity.buildPostcard("/friend/FriendRequestActivity").navigation()
        }
    }
}
