/*
 * Holds one room's data in mutable fields that default to empty strings or zero when not set.
 */
package com.syravel.chat.model.bean

class Room {
    var hot: Long = 0
    var roomId: String = ""
    var userId = 0
    var nickName: String = ""
    var roomName: String = ""
    var roomTag: String = ""
    var roomCover: String = ""
    var roomBackground: String = ""
    var token: String = ""
    var status: String = ""
    var userMoney = 0
}
