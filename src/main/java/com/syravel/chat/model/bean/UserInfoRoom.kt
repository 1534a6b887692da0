/*
 * Pairs a room id with its cover image, as held in User.joinedRoom.
 */
package com.syravel.chat.model.bean

class UserInfoRoom {

    var roomId: String = ""
    var roomCover: String = ""

}
