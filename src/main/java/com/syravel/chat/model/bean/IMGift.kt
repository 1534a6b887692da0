/*
 * Immutable gift name and thumbnail URL pair, both nullable and null by default.
 */
package com.syravel.chat.model.bean

data class IMGift(
    val giftName:String? = null,
    val thumbnailUrl:String? = null
)
