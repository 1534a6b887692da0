/*
 * Logs how sending a gift as a peer-to-peer RTM message turned out; success and failure each only
 * write one line under the VoiceLiveFragment tag.
 */
package com.syravel.chat.module.room

import app.common.AppLogger
import io.agora.rtm.ErrorInfo
import io.agora.rtm.ResultCallback

class GiftPeerCallback : ResultCallback<Void> {

    override fun onSuccess(result: Void?) {
        AppLogger
            .errorWithTag(
                "VoiceLiveFragment",
                "发送礼物点对点消息成功"
            )
    }

    /**
     * A null error prints as "null" for both code and description.
     */
    override fun onFailure(error: ErrorInfo?) {
        AppLogger
            .errorWithTag(
                "VoiceLiveFragment",
                "发送礼物点对点消息失败:" + error?.errorCode + " <DES>" + error?.errorDescription
            )
    }
}
