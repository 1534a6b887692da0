/*
 * Holds a refreshed token plus time and userMoney; token and userMoney may be null.
 */
package com.syravel.chat.model.bean

data class RefreshTokenResult(
    val time: Int = 0,
    val token: String? = "",
    val userMoney: Int? = 0
)
