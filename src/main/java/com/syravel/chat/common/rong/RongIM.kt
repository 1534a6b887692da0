/*
 * Adds Kotlin extensions to the Rong IM kit and client for a default avatar URI, private-chat
 * sending and in-place text edits. Both sendMessage variants wrap content in a
 * PRIVATE-conversation Message and turn the SDK's send callback into one optional lambda.
 * updateTextMessage loads a stored message and rewrites its text through the handler from
 * RongIMHandler.getHandler().
 */
package com.syravel.chat.common.rong

import android.content.ContentResolver
import android.net.Uri
import com.syravel.chat.R
import com.blankj.utilcode.util.AppUtils
import io.rong.imkit.RongIM
import io.rong.imlib.IRongCallback
import io.rong.imlib.MessageTag
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.imlib.model.MessageContent
import io.rong.message.TextMessage

fun RongIM.getDefaultHeader(): Uri {
    // Builds an android.resource URI from the app package and the drawable's integer resource id,
    // so it resolves to the bundled drawable.
    val avatarUri = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + AppUtils.getAppPackageName() + "/" + R.drawable.ic_def_maletest)
    return avatarUri;
}

fun RongIM.sendMessage(
    targetId: String,
    content: MessageContent,
    block: ((Boolean, Message?) -> Unit)? = null
) {
    // The two nulls fill the push-content and push-data arguments; onAttached is ignored, so the
    // lambda fires once, on success or on error.
    sendMessage(
        Message.obtain(targetId, Conversation.ConversationType.PRIVATE, content),
        null, null, object : IRongCallback.ISendMessageCallback {
            override fun onAttached(p0: Message?) {

            }

            override fun onSuccess(p0: Message?) {
                block?.invoke(true, p0)
            }

            override fun onError(p0: Message?, p1: RongIMClient.ErrorCode?) {
                // The error code is dropped, so callers of this variant only learn that sending
                // failed.
                block?.invoke(false, p0)
            }
        }
    )
}

fun RongIMClient.updateTextMessage(
    messageId: Int,
    contentText: String
) {
    getMessage(messageId, object : RongIMClient.ResultCallback<Message>() {
        override fun onSuccess(message: Message?) {
            (message?.content as? TextMessage)?.let {
                it.content = contentText
                // The MessageTag value is passed along with the encoded bytes; if TextMessage
                // lacked the annotation, null would be passed instead.
                val annotation = TextMessage::class.java.getAnnotation(MessageTag::class.java)
                RongIMHandler.getHandler()?.setMessageContent(
                    message!!.messageId,
                    it.encode(),
                    annotation?.value
                )
            }
        }

        // A failed lookup is ignored, so the stored text stays unchanged and the caller is never
        // told.
        override fun onError(p0: RongIMClient.ErrorCode?) {
        }
    })
}

fun RongIMClient.sendMessage(
    senderUserId: String = "",
    targetId: String,
    content: MessageContent,
    block: ((Boolean, Message?, RongIMClient.ErrorCode?) -> Unit)? = null
) {
    val message = Message.obtain(targetId, Conversation.ConversationType.PRIVATE, content)
    // With the default empty string, no sender is set here and the SDK keeps whatever sender the
    // message already had.
    if(senderUserId.isNotEmpty()){
        message.senderUserId = senderUserId
    }
    sendMessage(
        message,
        null, null, object : IRongCallback.ISendMessageCallback {
            override fun onAttached(p0: Message?) {

            }

            override fun onSuccess(p0: Message?) {
                block?.invoke(true, p0, null)
            }

            override fun onError(p0: Message?, p1: RongIMClient.ErrorCode?) {
                block?.invoke(false, p0, p1)
            }
        }
    )
}
