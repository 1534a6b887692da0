package com.syravel.chat.model.bean

import com.google.gson.annotations.SerializedName

/**
 * 接口异常bean
 */
data class CallException(

    @SerializedName("friend")
    val friend: String = "",
    @SerializedName("status")
    val status: Int = 0,
    @SerializedName("price")
    val price: Int = 0,
    @SerializedName("roomAdmin")
    val roomAdmin: Int = 0,
    @SerializedName("balanceEnough")
    val balanceEnough: String = ""
)
