package com.syravel.chat.model.bean

/**
 * All fields have defaults, so any may be missing; needPrice defaults to empty, not null.
 */
data class IMStart(
    val friend: String? = null, //1好友 2非好友
    val playerType: String? = null, //0普通的 1实名的 2玉女 3金主
    val needPrice: String? = "",
    val state: Boolean = false,
    val gift: IMGift? = null, // 是否展示赠送礼物
)
