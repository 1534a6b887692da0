/*
 * Holds user id, nickname, sign and header, defaulting to empty strings or zero.
 */
package com.syravel.chat.model.bean

data class FollowUserInfo(
        var userSign:String = "",
        var userId:Int = 0,
        var nickName:String  = "",
        var userHeader:String  = ""
) {
}
