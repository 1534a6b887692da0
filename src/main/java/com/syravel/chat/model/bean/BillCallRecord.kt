/*
 * Immutable call record with money amounts and start and end times; Serializable, with nullable
 * text fields defaulting to null.
 */
package com.syravel.chat.model.bean

import java.io.Serializable

data class BillCallRecord(
    val callMoney: Int,
    val callType: Int,
    val endTime: Long,
    val giftMoney: Int,
    val id: String? = null,
    val nickName: String? = null,
    val startTime: Long,
    val status: String? = null,
    val userHeader: String? = null,
    val userId: Int
): Serializable
