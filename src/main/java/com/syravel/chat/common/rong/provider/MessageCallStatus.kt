/*
 * Call outcome codes "1" to "6", each kept by a singleton in value, plus Status, a mutable holder
 * of status, type and time.
 */
package com.syravel.chat.common.rong.provider

sealed class MessageCallStatus(val value: String) {
    //接通
    object Connected : MessageCallStatus("1")

    //取消
    object Cancel : MessageCallStatus("2")

    //拒绝
    object Refuse : MessageCallStatus("3")

    //超时
    object Timeout : MessageCallStatus("4")

    //对方忙
    object Busy : MessageCallStatus("5")

    //通话中
    object Disturb : MessageCallStatus("6")

    /**
     * This keeps the default, so it prints the class name and hash, not value.
     */
    override fun toString(): String {
        return super.toString()
    }

    data class Status(
        var status: String? = null,
        var type: String? = null,
        var time: Int = 0,
    )
}
