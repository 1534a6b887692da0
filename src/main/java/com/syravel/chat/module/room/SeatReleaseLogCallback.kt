/*
 * Logs the outcome of releasing seats: on success one line per user id in the given list, on
 * failure a single line with the error code and description.
 */
package com.syravel.chat.module.room

import app.common.AppLogger
import io.agora.rtm.ErrorInfo
import io.agora.rtm.ResultCallback

class SeatReleaseLogCallback(private val userIds: List<String>) : ResultCallback<Void> {

    override fun onSuccess(result: Void?) {
        // An empty list logs nothing on success.
        for (userId in userIds) {
            AppLogger
                .errorWithTag(
                    "VoiceLiveFragment",
                    "下麦成功<userId>:$userId"
                )
        }
    }

    override fun onFailure(error: ErrorInfo?) {

        AppLogger
            .errorWithTag(
                "VoiceLiveFragment",
                "下麦失败<EditText>:" + error?.errorCode + " <DES>" + error?.errorDescription
            )
    }
}
