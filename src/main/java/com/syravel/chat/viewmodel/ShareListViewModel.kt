/*
 * Loads invites from RoomRepository; refresh and load-more both call fetchList, which starts
 * refreshing and passes keyword, cursor and the base page to loadInvites, with this view model as
 * receiver.
 */
package com.syravel.chat.viewmodel

import android.app.Application
import androidx.hilt.lifecycle.ViewModelInject
import app.account.RoomRepository
import com.syravel.chat.module.base.BaseViewModel

class ShareListViewModel @ViewModelInject constructor(
        application: Application,
        private val liveRepository: RoomRepository
) : BaseViewModel(application) {
    var cursor = -1
    var keyword = ""

    override fun loadMoreData() {
        fetchList()
    }

    override fun refreshData() {
        fetchList()
    }

    fun fetchList() {
        startRefreshing()
        liveRepository.loadInvites(keyword, cursor, page, this)
    }
}
