/*
 * Both paging hooks call loadRooms, which starts the refreshing state and asks the repository for
 * rooms matching searchKey at the current page, passing this view model itself.
 */
package com.syravel.chat.module.room

import android.app.Application

import androidx.hilt.lifecycle.ViewModelInject

import app.account.RoomRepository
import com.syravel.chat.module.base.BaseViewModel

class RoomListViewModel @ViewModelInject constructor(
    application: Application,
    val liveRepository: RoomRepository
) : BaseViewModel(application) {

    var searchKey = ""

    override fun loadMoreData() {
        loadRooms()
    }

    override fun refreshData() {
        loadRooms()
    }

    fun loadRooms() {
        startRefreshing()
        // searchKey is read at call time, so set it before refreshData or loadMoreData to change
        // the query.
        liveRepository.loadRoomsByTag(searchKey, page, this)
    }
}
