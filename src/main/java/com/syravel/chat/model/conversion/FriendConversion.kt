/*
 * Turns Friend beans into two UI models: friendToFriendRequest builds a request entry carrying
 * status, shipId and a localized time label, while friendToFriendUIModel builds a plain friend
 * entry with nickname, id, signature and header. Both methods are stateless and create a new model
 * on each call.
 */
package com.syravel.chat.model.conversion

import android.app.Application
import com.syravel.chat.R
import com.syravel.chat.model.bean.Friend
import com.syravel.chat.model.ui.friend.FriendRequestUIModel
import com.syravel.chat.model.ui.friend.FriendUIModel
import app.common.TimeUtils

object FriendConversion {
    fun friendToFriendRequest(
        application: Application,
        data: Friend
    ): FriendRequestUIModel {
        val friendUIModel = FriendRequestUIModel()
        friendUIModel.nickName = data.nickName
        friendUIModel.userId = data.userId
        friendUIModel.userHeader = data.userHeader
        friendUIModel.status = data.status
        friendUIModel.shipId = data.shipId
        // TimeUtils formats createTime, and getString passes the result as the format argument of
        // text_time_, so the resource supplies the wording around the date. The outer
        // String.format receives only that finished text.
        friendUIModel.time = String.format(
            application.getString(R.string.text_time_ , TimeUtils.formatDate(data.createTime))
        )

        return friendUIModel
    }

    fun friendToFriendUIModel(
        application: Application,
        data: Friend
    ): FriendUIModel {
        val friendUIModel = FriendUIModel()
        friendUIModel.nickName = data.nickName
        friendUIModel.userId = data.userId
        friendUIModel.userSign = data.userSign
        friendUIModel.userHeader = data.userHeader

        return friendUIModel
    }
}
