/*
 * Result handler for a peer message about the host taking a user off a seat. It only logs success
 * with the uid, or failure with the SDK error code and description.
 */
package com.syravel.chat.module.room

import app.common.AppLogger
import io.agora.rtm.ErrorInfo
import io.agora.rtm.ResultCallback

class PointToPointCallback(private val uid: Int) : ResultCallback<Void?> {

    override fun onSuccess(result: Void?) {
        AppLogger.errorWithTag(
            "VoiceLiveFragment", "点对点消息，作为房主，下麦成功<UID>$uid"
        )
    }

    override fun onFailure(errorInfo: ErrorInfo?) {
        // If errorInfo is null, both fields print as null.
        AppLogger.errorWithTag(
            "VoiceLiveFragment",
            "点对点消息，作为房主，下麦失败：<CODE>${errorInfo?.errorCode} <DES>${errorInfo?.errorDescription}"
        )
    }
}
