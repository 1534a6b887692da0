package com.syravel.chat.model.bean

/**
 * scores stays null when absent; the other fields default to false or 0.
 */
class InAward {
    /**
     * 是否今日已签到 true:是 false:否
     */
    var exists = false

    /**
     * 今日签到积分
     */
    var score = 0

    /**
     * 连续签到 签到周期累计金额
     */
    var signDayNum = 0

    /**
     * 签到的积分
     */
    var scores: List<Int>? = null
}
