/*
 * Holds a user id and name as strings, both empty by default.
 */
package com.syravel.chat.model.bean

class SendMember {
    var userId: String = ""
    var userName: String = ""
}
