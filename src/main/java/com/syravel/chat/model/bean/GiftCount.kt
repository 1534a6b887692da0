/*
 * Immutable gift summary whose fields are all nullable yet carry non-null defaults.
 */
package com.syravel.chat.model.bean

data class GiftCount(//0-稀有 1-不稀有
    val common: Int? = 0,
        val giftName: String? = "",
        val id: Int? = 0,
        val num: Int? = 0,
        val thumbnailUrl: String? = "")
