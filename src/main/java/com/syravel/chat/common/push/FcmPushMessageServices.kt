/*
 * Receives Firebase Cloud Messaging callbacks and hands both kinds to the Rong PushManager under
 * PushType.GOOGLE_FCM. An incoming message passes on only its "message" data entry. A new token is
 * first stored in FcmPushManager.token and then handed on.
 */
package com.syravel.chat.common.push

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import app.common.AppLogger
import app.data.FcmPushManager
import io.rong.push.PushManager
import io.rong.push.PushType

class FcmPushMessageServices: FirebaseMessagingService() {
    val tag = "FcmPushMessageServices"
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        AppLogger.errorWithTag(tag, "onMessageReceived")
        // Map lookup gives null when the data has no "message" key, and that null is passed on as
        // it is.
        val token = remoteMessage.data["message"];
        PushManager.getInstance().onPushRawData(this, PushType.GOOGLE_FCM, token);
    }

    /**
     * 当检测到token需要更新时调用
     *
     * @param s 手机设备token
     */
    override fun onNewToken(s: String) {
        super.onNewToken(s)
        FcmPushManager.token = s
        PushManager.getInstance().onReceiveToken(this, PushType.GOOGLE_FCM, s)
    }
}
