/*
 * Shows a paged, pull-to-refresh list of follow rows for one id, backed by FriendListViewModel.
 * newFragment stores the id in the fragment's arguments. onViewCreated copies the id into the view
 * model's uid and starts the first load itself, because shouldAutoRefresh returns false. The base
 * class reads the layout, adapter and view properties declared here. Tapping a row opens that
 * user's info screen.
 */
package com.syravel.chat.module.info

import android.os.Bundle
import androidx.core.os.bundleOf
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseBinderAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.syravel.chat.R
import com.syravel.chat.databinding.FragmentListBinding
import com.syravel.chat.model.ui.friend.FriendUIModel
import com.syravel.chat.model.ui.info.FollowUIModel
import com.syravel.chat.ui.view.LoadingLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import app.friend.binder.FriendBinder
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class FriendListFragment : Hilt_FriendListFragment<FragmentListBinding, FriendListViewModel>() {

  /** Kept in arguments, so a fragment the system recreates from saved state reads it too. */
  var type: String
    get() = arguments?.getString("type") ?: ""
    set(value) { arguments = bundleOf("type" to value) }

  companion object {
    /**
     * The setter replaces the whole arguments bundle with one holding only "type", so any
     * arguments set before it are dropped.
     */
    fun newFragment(type: String): Fragment {
      val fragment = FriendListFragment()
      fragment.type = type
      return fragment
    }
  }

  override fun getLayoutId(): Int {
    return R.layout.fragment_list
  }

  override fun initAdapter(adapter: BaseBinderAdapter) {
    // FriendBinder draws each row whose model is a FriendUIModel.
    adapter.addItemBinder(FriendUIModel::class.java, FriendBinder())
    adapter.setOnItemClickListener(ItemClickNavigator())
  }

  override fun shouldAutoRefresh(): Boolean {
    return false
  }

  override val loadingLayout: LoadingLayout?
    get() = binding?.loadingLayout

  override val recyclerView: RecyclerView?
    get() {
      // Every read of this property installs a new vertical LinearLayoutManager before the view is
      // returned.
      binding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
      return binding?.recyclerView
    }

  override val refreshLayout: SmartRefreshLayout?
    get() = binding?.refreshLayout

  override val isEnableLoadMore: Boolean
    get() = true

  override val isEnableOverScroll: Boolean
    get() = true

  override fun getViewModelClass(): Class<FriendListViewModel> {
    return FriendListViewModel::class.java
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // uid must be set before refreshData, because the load reads uid when it sends the request.
    baseViewModel.uid = type
    baseViewModel.refreshData()
  }

  class ItemClickNavigator : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
      // A row that is not a FollowUIModel gives null, and the tap is ignored; a null userId also
      // skips navigation.
      val user = adapter.data[position] as? FollowUIModel?
      user?.userId?.let {
        UserInfoActivity.buildPostcard(it).navigation()
      }
    }
  }
}
