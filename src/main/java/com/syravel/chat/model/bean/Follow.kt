/*
 * Pairs a follower count and user id with a follow flag that is read from the JSON key follow.
 */
package com.syravel.chat.model.bean

import com.google.gson.annotations.SerializedName

data class Follow(
        @SerializedName("fansNum")
        var fansNum:Int,
        @SerializedName("userId")
        var userId:String?,
        @SerializedName("follow")
        var followed:Boolean = false
)
