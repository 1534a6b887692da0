/*
 * Three mutable strings (message type, friend and user id), all empty by default.
 */
package com.syravel.chat.model.bean

data class FriendStatues(
        var messageType: String = "",
        var friend: String = "",
        var userId: String = ""
)
