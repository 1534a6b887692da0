/*
 * Copies nickname, header, user id and signature from a FollowUserInfo into a new FriendUIModel,
 * producing the same model type that FriendConversion creates for friends.
 */
package com.syravel.chat.model.conversion

import android.app.Application
import com.syravel.chat.model.bean.FollowUserInfo
import com.syravel.chat.model.ui.friend.FriendUIModel

object FollowConversion {
    fun followsToFriendUIModel(application: Application , followUserInfo: FollowUserInfo): FriendUIModel {
        val friendUIModel = FriendUIModel()
        friendUIModel.nickName = followUserInfo.nickName
        friendUIModel.userHeader = followUserInfo.userHeader
        friendUIModel.userId = followUserInfo.userId
        friendUIModel.userSign = followUserInfo.userSign
        return friendUIModel
    }
}
