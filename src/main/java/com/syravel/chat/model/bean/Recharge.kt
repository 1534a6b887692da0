/*
 * Holds one recharge option as read from JSON, with each property bound by @SerializedName to the
 * key of the same name.
 */
package com.syravel.chat.model.bean

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so a key missing from the JSON leaves null, an empty string or 0.
 * payDesc is the only var, so it alone can be changed after parsing.
 */
data class Recharge(
    /*赠送豆子说明*/
    @SerializedName("beansBase")
    val beansBase: String? = null,

    @SerializedName("beansOff")
    val beansOff: Int = 0,

    /*赠送豆子*/
    @SerializedName("getBeans")
    val getBeans: String? = null,

    /*id*/
    @SerializedName("id")
    val id: String? = null,

    /*支付信息描述*/
    @SerializedName("payDesc")
    var payDesc: String? = null,

    @SerializedName("leftTag")
    val leftTag: String? = null,

    /*金额*/
    @SerializedName("payMoney")
    val payMoney: String? = null,

    /*友好描述*/
    @SerializedName("rightTag")
    val rightTag: String = "",

    @SerializedName("repeat")
    val repeat: String? = "",

    @SerializedName("userMoney")
    val userMoney: Int? = 0
)
