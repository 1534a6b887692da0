package com.syravel.chat.model.bean

/**
 * userId is nullable yet starts at 0; the other fields start empty or false.
 */
class LiveChat {
    var userId: Int? = 0    //发生方ID
    var userName = ""   //发生方昵称
    var message = ""    //聊天内容
    var isGift = false  //是否是礼物
    var userHeader = ""
    var targetId = "" //被附送方ID
    var targetUserName = "" //被赠送方名称
    var editRoomStatus = "" //用来处理加锁 取消加锁 关闭麦克风 打开麦克风的消息，增加时有值
}
