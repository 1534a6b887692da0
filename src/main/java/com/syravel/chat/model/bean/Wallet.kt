/*
 * Holds a user's wallet as Int counters, with two balances each paired with a lifetime total, all
 * starting at zero.
 */
package com.syravel.chat.model.bean

data class Wallet(
    /**
     * 用户id
     */
    var id: Int = 0,
    /**
     * 金豆余额
     */
    var userMoney: Int = 0,
    /**
     * 累计获得金豆数量
     */
    var userMoneyAll: Int = 0,
    /**
     * 积分余额
     */
    var userScore: Int = 0,
    /**
     * 累计获得积分数量
     */
    var userScoreAll: Int = 0
)
