/*
 * Fetches a list of room strings inside viewModelScope and posts it to rooms; loadingState
 * receives false when the attempt finishes.
 */
package com.syravel.chat.viewmodel

import androidx.hilt.lifecycle.ViewModelInject
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.account.RoomRepository
import app.coroutine.launchSafely
import app.media.upload.StringListLoader
import io.common.base.BaseViewModel

class RoomViewModel @ViewModelInject constructor(
    liveRepository: RoomRepository
) : BaseViewModel() {

    val rooms = MutableLiveData<ArrayList<String>>()

    val loadingState = MutableLiveData<Boolean>()

    /**
     * onCompletion posts false to loadingState whether the fetch succeeds or fails, so observers
     * stop loading either way.
     */
    fun loadRooms() {
        viewModelScope.launchSafely(
            block = {
                rooms.postValue(StringListLoader.fetchStringList())
            },
            onCompletion = {
                loadingState.postValue(false)
            }
        )
    }
}
