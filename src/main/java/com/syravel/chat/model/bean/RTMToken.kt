package com.syravel.chat.model.bean

/**
 * Plain class, not data class: no generated equals or toString; token starts empty.
 */
class RTMToken {
    /*rtm token*/
    var token: String = ""
}
