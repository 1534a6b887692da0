/*
 * The constructor needs time, userMoney and token, while gift and balanceEnough default to null.
 */
package com.syravel.chat.model.bean

class GivenGiftResult (
        //请求时间
        var time:Int,
        //明月余额
        var userMoney:Int,
        var token:String?,
        //送的礼物
        var gift: Gift? = null,
        var balanceEnough:String ?= null
)
