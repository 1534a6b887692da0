/*
 * Mutable bean for a seated user, with zero or empty-string defaults.
 */
package com.syravel.chat.model.bean

class LiveUser {
    var seatId = 0
    var userId = 0
    var roleName = ""
    var nickName = ""
    var userHeader = ""
    var userInformation = ""
}
