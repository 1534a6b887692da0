/*
 * Groups room users into seated and unseated lists, and either list may be null.
 */
package com.syravel.chat.model.bean

class RoomMember {
    var onSeat: List<RoomUser>? = null
    var offSeat: List<RoomUser>? = null
}
