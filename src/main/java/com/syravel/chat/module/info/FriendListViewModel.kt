/*
 * Loads one id's follow list through FollowRepository. Refresh and load-more both mark the view
 * model as refreshing and request the current page, passing this view model to the repository.
 */
package com.syravel.chat.module.info

import android.app.Application
import androidx.hilt.lifecycle.ViewModelInject
import com.syravel.chat.module.base.BaseViewModel
import app.account.FollowRepository

class FriendListViewModel @ViewModelInject constructor(
    application: Application,
    private val followRepository: FollowRepository
) : BaseViewModel(application) {

  var uid = ""

  override fun loadMoreData() {
    loadFriends()
  }

  override fun refreshData() {
    loadFriends()
  }

  private fun loadFriends() {
    startRefreshing()
    followRepository.loadFollows(uid, page, this)
  }
}
