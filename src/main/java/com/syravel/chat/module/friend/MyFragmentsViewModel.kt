/*
 * Loads pages of the user's friends from FriendRepository, passing an invite flag with each
 * request. Load-more and refresh both go through loadFriends.
 */
package com.syravel.chat.module.friend

import android.app.Application
import androidx.hilt.lifecycle.ViewModelInject
import com.syravel.chat.module.base.BaseViewModel
import app.account.FriendRepository

/**
 * 我的好友页面
 */
class MyFragmentsViewModel @ViewModelInject constructor(
    application: Application,
    val friendRepository: FriendRepository
) : BaseViewModel(application) {

    /**
     * Stays false until setInvite is called; it must be set before loadFriends to affect the
     * request.
     */
    private var invite: Boolean = false

    override fun loadMoreData() = loadFriends()

    override fun refreshData() = loadFriends()

    fun loadFriends() {
        friendRepository.loadFriends(page, invite, this)
    }

    fun setInvite(invite: Boolean) {
        this.invite = invite
    }
}
