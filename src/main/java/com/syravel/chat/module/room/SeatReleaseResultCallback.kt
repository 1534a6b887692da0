/*
 * Reports a seat release to the optional callback as a Boolean: true on success, false on failure
 * after logging the error.
 */
package com.syravel.chat.module.room

import app.common.AppLogger
import app.net.paging.Callback
import io.agora.rtm.ErrorInfo
import io.agora.rtm.ResultCallback

class SeatReleaseResultCallback(private val callback: Callback<Boolean>?) : ResultCallback<Void> {

    override fun onSuccess(result: Void?) {
        callback?.accept(true)
    }

    override fun onFailure(error: ErrorInfo?) {
        AppLogger
            .errorWithTag(
                "VoiceLiveFragment",
                "下麦失败<error>：" + error?.errorCode + " <DES>:" + error?.errorDescription
            )

        // With a null callback, only the failure log remains of either outcome.
        callback?.accept(false)
    }
}
