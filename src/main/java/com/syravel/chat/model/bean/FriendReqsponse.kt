/*
 * Mutable pair of a ship id and a status string, both empty by default.
 */
package com.syravel.chat.model.bean

data class FriendReqsponse(
        var shipId: String = "",
        var status: String = ""
)
