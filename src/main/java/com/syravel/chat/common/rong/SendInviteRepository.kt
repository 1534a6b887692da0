/*
 * Sends a room invite to one user as a private Rong IM message. The ShareRoom is serialized to
 * JSON once, and that string is used both as the LiveInviteMessage payload and as the push data.
 * The optional block receives true from onSuccess only. On the error path nothing calls it: a
 * toast appears for error code 405, and the code is logged.
 */
package com.syravel.chat.common.rong

import android.content.ContentResolver
import android.net.Uri
import app.common.ToastHelper.showToast
import app.net.paging.JsonUtils
import com.syravel.chat.App
import com.syravel.chat.R
import com.syravel.chat.common.rong.content.LiveInviteMessage
import com.syravel.chat.model.bean.ShareRoom
import io.rong.imkit.RongIM
import io.rong.imlib.IRongCallback
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import app.coroutine.logMessage

object SendInviteRepository {

    private fun getUriFromDrawableRes(id: Int): Uri {
        val resources = App.instance.resources
        val path =
            (ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + resources.getResourcePackageName(id)
                    + '/' + resources.getResourceTypeName(id) + '/' + resources.getResourceEntryName(
                id
            ))
        return Uri.parse(path)
    }

    /**
     * 发送邀请
     * @param targetId 邀请的用户ID
     * @param shareRoom 分享的房间信息
     */
    fun sendInviteMessage(targetId: String, shareRoom: ShareRoom,block:((Boolean)->Unit)?=null) {
        // This single JSON string feeds both the message content and the push data, so the
        // receiver can rebuild the same ShareRoom from either.
        val shareRoomStr: String = JsonUtils.toJson(shareRoom)
        val obtain = LiveInviteMessage.obtain(
            App.instance.getString(R.string.text_invite_to_room),
            shareRoomStr
        )
        // A PRIVATE conversation type means targetId is read as a user ID, not a group or room ID.
        val message = Message.obtain(targetId, Conversation.ConversationType.PRIVATE, obtain)
        // The localized invite text is passed as the push content, and the room JSON is passed as
        // the push data.
        RongIM.getInstance().sendMessage(
            message,
            App.instance.getString(R.string.text_invite_to_room),
            shareRoomStr,
            object : IRongCallback.ISendMessageCallback {
                override fun onAttached(message: Message?) {}
                override fun onSuccess(message: Message?) {
                    logMessage("发起邀请  isSuccess = true")
                    block?.invoke(true)
                }

                override fun onError(message: Message?, errorCode: RongIMClient.ErrorCode?) {
                    // Error code 405 is the only case that shows a toast. Every error, including a
                    // null code, is still logged below.
                    if (errorCode?.value == 405) {
                        showToast(App.instance.getString(R.string.text_been_blocked_and_cannot_tip))
                    }
                    logMessage("发起邀请  失败 = " + errorCode?.value)
                }
            })
    }
}
