/*
 * Logs how sending a gift message into the RTM channel turned out; neither outcome does anything
 * beyond writing a line under the VoiceLiveFragment tag.
 */
package com.syravel.chat.module.room

import app.common.AppLogger
import io.agora.rtm.ErrorInfo
import io.agora.rtm.ResultCallback

class GiftChannelCallback : ResultCallback<Void> {
    override fun onSuccess(result: Void?) {
        AppLogger
            .errorWithTag(
                "VoiceLiveFragment",
                "发送礼物在频道内消息成功"
            )
    }

    /**
     * A null error prints as "null" for both code and description.
     */
    override fun onFailure(error: ErrorInfo?) {
        AppLogger
            .errorWithTag(
                "VoiceLiveFragment",
                "发送礼物在频道内消息失败:" + error?.errorCode + " <DES>" + error?.errorDescription
            )
    }
}
