package com.syravel.chat.common.rong.content

/**
 * A received gift as posted on the NormalGiftMessage channel: the gift message and the id of the
 * user who sent it.
 */
class GiftMessageModel {
    lateinit var message: GiftMessage
    var senderId: String? = null
}
