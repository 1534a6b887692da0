/*
 * Mutable record of one call: the other party, start and end times, status, money amounts and call
 * type.
 */
package com.syravel.chat.model.bean

/**
 * 通话记录bean
 */
class CallLog {
    var id: String = ""
    var nickName: String = ""
    var userHeader: String = ""
    var callMoney: Int = 0
    var startTime: Long = 0
    var endTime: Long = 0
    var status: String = ""
    var userId: Int = 0
    var callType: Int = 0
    var giftMoney: Int = 0
}
