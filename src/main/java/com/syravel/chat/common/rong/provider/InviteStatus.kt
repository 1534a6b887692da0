/*
 * String codes for invite states, plus Status, the shape parsed from invite content JSON.
 */
package com.syravel.chat.common.rong.provider

sealed class InviteStatus(val value: String) {
    //接通
    object Connected : InviteStatus("1")

    //取消
    object Cancel : InviteStatus("2")

    data class Status(
        var type: String? = null,
        var status: String? = null,
        var time: Int = 0,
    )
}
