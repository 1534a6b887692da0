/*
 * Immutable trio of free-call and recharge-alert integers, each defaulting to zero.
 */
package com.syravel.chat.model.bean

data class FreeCallCreate(
    val freeCallNum:Int = 0,
    val freeCallTime:Int = 0,
    val rechargeAlert:Int = 0
)
