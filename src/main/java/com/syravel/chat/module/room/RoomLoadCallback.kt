/*
 * Receives a room-load API result and ignores it: both success and failure are empty.
 */
package com.syravel.chat.module.room

import com.syravel.chat.model.bean.Room
import app.net.paging.ApiCallback

class RoomLoadCallback : ApiCallback<Room>() {

    override fun onSuccess(room: Room?) {
    }

    override fun onFailure(throwable: Throwable, isNetWorkError: Boolean) {
    }
}
