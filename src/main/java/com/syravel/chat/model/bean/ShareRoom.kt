/*
 * Holds a shared room's fields; compared with Room it adds id and createTime and lacks tag, token
 * and money.
 */
package com.syravel.chat.model.bean

class ShareRoom {
    var createTime: Long = 0
    var hot: Long = 0
    var id = 0
    var roomId: String = ""
    var userId = 0
    var nickName: String = ""
    var roomName: String = ""
    var roomCover: String = ""
    var roomBackground: String = ""
    var status: String = ""
}
