package com.syravel.chat.model.bean

/**
 * 通话聊天
 */
data class CallChat(

    val isSound: String = "0",
    val message: String? = null,
    val userId: String? = null,
    var head: String? = null,
    var localeTranslate: String? = null

)
