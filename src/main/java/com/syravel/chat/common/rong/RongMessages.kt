package com.syravel.chat.common.rong

import io.rong.imkit.RongIM
import io.rong.imlib.model.Message
import io.rong.imlib.model.MessageContent

/**
 * Plain-function form of [RongIM.sendMessage] for callers that pass the RongIM instance as the
 * first argument: sends in a private conversation, the callback gets success and the message.
 */
fun sendMessage(
    rongIM: RongIM,
    targetId: String,
    content: MessageContent,
    block: ((Boolean, Message?) -> Unit)? = null
) {
    rongIM.sendMessage(targetId, content, block)
}
