/*
 * Holds the details for joining a call; Gson reads channelName from whichever JSON key is present:
 * channelName, channel or join.
 */
package com.syravel.chat.model.bean

import com.google.gson.annotations.SerializedName

data class JoinCall(
    val callFrom: String? = null,
    val callType: String? = null, //1.纯语音 2.纯视频 3.语音转视频 4. 对方语音转换成视频
    @SerializedName(value = "channelName", alternate = ["channel", "join"])
    val channelName: String? = null,
    val time: Int,
    val token: String? = null,
    val userMoney: Int
)
