package com.syravel.chat.model.bean

class LiveSeat {
    var seatId = 0    //座位号，0是主播
    /**
     * userId cannot be null, so an empty seat cannot be marked by null.
     */
    var userId = 0    //座位用户ID，如果为空则是空座位
    var roleName = ""   //用户角色
}
