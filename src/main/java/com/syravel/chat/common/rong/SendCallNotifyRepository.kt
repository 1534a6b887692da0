/*
 * Sends call-signalling commands to a single peer over RongCloud IM. Each sender builds a
 * CommandNotificationMessage whose name comes from a SendType value. Its data is empty, a bare
 * string, or JSON of an InviteInfo or Gift, and the message goes to targetId. Most send callbacks
 * then delete the sent message locally by its messageId, so these signals do not stay in the
 * conversation. sendRingCallMessage instead keeps a successful invite in mInviteMessage, which
 * recallMessage later recalls and clears; that field is the only state shared between calls.
 * sendCallStatusMessage sends a CallStatusMessage with JSON content through RongIM and deletes it
 * only when sending fails.
 */
package com.syravel.chat.common.rong

import com.blankj.utilcode.util.ToastUtils
import com.syravel.chat.App
import com.syravel.chat.R
import com.syravel.chat.common.rong.content.CallStatusMessage
import com.syravel.chat.common.rong.provider.MessageCallStatus
import com.syravel.chat.model.bean.Gift
import com.syravel.chat.model.bean.InviteInfo
import app.net.paging.JsonUtils
import app.common.AppLogger
import app.common.ToastHelper
import app.coroutine.logMessageDefault
import app.coroutine.toJsonOrEmpty
import io.rong.imkit.RongIM
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Message
import io.rong.message.CommandNotificationMessage

object SendCallNotifyRepository {
    /**
     * Holds the last invite that was sent successfully; it is set only in sendRingCallMessage's
     * success callback and cleared only by recallMessage.
     */
    private var mInviteMessage: Message? = null
    /**
     * Does nothing when no invite is held, and clears the field right after recalling, so a second
     * call is a no-op until another invite succeeds; no recall callback is passed.
     */
    fun recallMessage() {
        mInviteMessage?.let {
            RongIM.getInstance().recallMessage(it, null)
            mInviteMessage = null
        }
    }

    /**
     * 接听
     */
    fun sendAcceptMessage(targetId: String) {
        val commandNotificationMessage =
            CommandNotificationMessage.obtain(SendType.接听.value, "")
        RongIMClient.getInstance().sendMessage(
            targetId = targetId,
            content = commandNotificationMessage
        ) { isSuccess, message, errorCode ->
            logMessageDefault("接听  isSuccess = $isSuccess")
            // Deletes the local copy by its id whatever the send result; when the callback gives
            // no message, null is passed instead of an id array.
            RongIM.getInstance().deleteMessages(message?.run { intArrayOf(messageId) }, null)
        }
    }

    /**
     * 挂断
     */
    fun sendEndMessage(targetId: String, channelName: String?, type: String = "1") {
        // The second InviteInfo field is left empty and type, default "1", goes in the third; a
        // null channelName is serialized as given.
        val data = InviteInfo(channelName, "", type)
        val commandNotificationMessage =
            CommandNotificationMessage.obtain(SendType.挂断.value, toJsonOrEmpty(data))


        RongIMClient.getInstance().sendMessage(
            targetId = targetId,
            content = commandNotificationMessage
        ) { isSuccess, message, errorCode ->
            logMessageDefault("挂断  isSuccess = $isSuccess")
            RongIM.getInstance().deleteMessages(message?.run { intArrayOf(messageId) }, null)
        }
    }

    /**
     * 拒绝
     */
    fun sendRefuseMessage(targetId: String, channelName: String?) {
        // Only channelName and callType are set by name, so every other InviteInfo field keeps its
        // default.
        val data = InviteInfo(
            channelName = channelName,
            callType = ""
        )
        val commandNotificationMessage =
            CommandNotificationMessage.obtain(SendType.拒绝.value, toJsonOrEmpty(data))

        RongIMClient.getInstance().sendMessage(
            targetId = targetId,
            content = commandNotificationMessage
        ) { isSuccess, message, errorCode ->
            logMessageDefault("拒绝  isSuccess = $isSuccess")
            // The declined toast appears in the callback whether or not the send succeeded.
            ToastUtils.showShort(R.string.call_declined)
            RongIM.getInstance().deleteMessages(message?.run { intArrayOf(messageId) }, null)
        }
    }

    /**
     * 发起邀请
     */
    fun sendRingCallMessage(
        targetId: String, channelName: String?,
        callType: String,
        block: ((Boolean) -> Unit)? = null
    ) {
        // Unlike the other senders, this payload is serialized with JsonUtils.toJson rather than
        // toJsonOrEmpty, and the sent invite is not deleted locally.
        val data = InviteInfo(channelName, callType)
        val commandNotificationMessage =
            io.rong.message.CommandNotificationMessage.obtain(
                SendType.邀请.value,
                JsonUtils.toJson(data)
            )

        AppLogger.error("sendRingCallMessage:${targetId}")
        AppLogger.error("sendRingCallMessage:$channelName")
        AppLogger.error("sendRingCallMessage:${JsonUtils.toJson(commandNotificationMessage)}")

        RongIMClient.getInstance().sendMessage(
            targetId = targetId,
            content = commandNotificationMessage
        ) { isSuccess, message, errorCode ->
            logMessageDefault("发起邀请  isSuccess = $isSuccess")
            // On success the message is stored for recallMessage and block gets true; on failure
            // block is never called, so a caller waiting for false gets nothing.
            if (isSuccess) {
                mInviteMessage = message
                block?.invoke(true)
            } else {
                logMessageDefault("发起邀请  失败 = ${errorCode?.value}")
                // errorCode may be null, making it null here; only 405 shows a toast, and any
                // other code or null is only logged.
                errorCode?.value.let {
                    when (it) {
                        // 405: the receiver has blocked this user
                        405 -> {
                            ToastHelper.showToast(App.instance.getString(R.string.text_been_blocked_and_cannot_tip))
                        }
                    }
                }
            }
        }
    }

    /**
     * 取消模糊
     */
    fun sendCancelBlurMessage(targetId: String) {
        val commandNotificationMessage =
            CommandNotificationMessage.obtain(SendType.取消模糊.value, "")
        RongIMClient.getInstance().sendMessage(
            targetId = targetId,
            content = commandNotificationMessage
        ) { isSuccess, message, errorCode ->
            logMessageDefault("取消模糊  isSuccess = $isSuccess")
            RongIM.getInstance().deleteMessages(message?.run { intArrayOf(messageId) }, null)
        }
    }

    /**
     * 模糊
     */
    fun sendBlurMessage(targetId: String, type: String = "1") {
        val commandNotificationMessage =
            CommandNotificationMessage.obtain(SendType.模糊.value, type)
        RongIMClient.getInstance().sendMessage(
            targetId = targetId,
            content = commandNotificationMessage
        ) { isSuccess, message, errorCode ->
            RongIM.getInstance().deleteMessages(message?.run { intArrayOf(messageId) }, null)
        }
    }

    /**
     * 延长通话
     */
    fun sendRefreshTokenMessage(targetId: String) {
        val commandNotificationMessage =
            CommandNotificationMessage.obtain(SendType.刷新TOKEN.value, "")
        RongIMClient.getInstance().sendMessage(
            targetId = targetId,
            content = commandNotificationMessage
        ) { isSuccess, message, errorCode ->
            logMessageDefault("延长通话  isSuccess = $isSuccess")
            RongIM.getInstance().deleteMessages(message?.run { intArrayOf(messageId) }, null)
        }
    }


    /**
     * 请求礼物
     */
    fun sendGiftRequireMessage(targetId: String, gift: Gift, block: (Boolean) -> Unit) {
        val commandNotificationMessage =
            CommandNotificationMessage.obtain(SendType.请求礼物.value, toJsonOrEmpty(gift))
        RongIMClient.getInstance().sendMessage(
            targetId = targetId,
            content = commandNotificationMessage
        ) { isSuccess, message, errorCode ->
            logMessageDefault("请求礼物  isSuccess = $isSuccess")
            // block receives the raw success flag, so it also runs on failure, before the local
            // copy is deleted.
            block(isSuccess)
            RongIM.getInstance().deleteMessages(message?.run { intArrayOf(messageId) }, null)
        }
    }

    /**
     * 发送通话状态
     */
    fun sendCallStatusMessage(
        targetId: String,
        type: String,
        status: MessageCallStatus,
        time: Int = 0,
    ) {
        // time defaults to 0 and travels inside the JSON content together with type and the status
        // value.
        val message = CallStatusMessage()
        MessageCallStatus.Status(type, status.value, time).apply {
            AppLogger.error("sendCallStatusMessage =${toJsonOrEmpty(this)}")
            message.content = toJsonOrEmpty(MessageCallStatus.Status(status.value, type, time))

        }


        // This goes through RongIM with a two-argument callback rather than the RongIMClient
        // helper the command senders use.
        RongIM.getInstance().sendMessage(targetId, message) { isSuccess, message ->
            if (!isSuccess) {
                // Only a failed send is deleted; if the failure callback has no message,
                // return@sendMessage leaves the callback without deleting, and successful status
                // messages stay in the conversation.
                RongIM.getInstance().deleteMessages(intArrayOf(message?.messageId ?: return@sendMessage), null)
            }
        }
    }
}
