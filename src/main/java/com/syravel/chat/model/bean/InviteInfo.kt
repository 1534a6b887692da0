/*
 * Carries a channel name and call type; endType defaults to null.
 */
package com.syravel.chat.model.bean

data class InviteInfo(
    val channelName: String?,
    val callType: String?,
    val endType:String? = null
)
