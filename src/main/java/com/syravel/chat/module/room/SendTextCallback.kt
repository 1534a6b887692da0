/*
 * Result handler for sending a text message. Success is only logged, while failure logs the error
 * and restores the message into the given EditText so it can be resent.
 */
package com.syravel.chat.module.room

import android.text.TextUtils
import android.widget.EditText
import app.common.AppLogger
import io.agora.rtm.ErrorInfo
import io.agora.rtm.ResultCallback

class SendTextCallback (private val message: CharSequence, private val editText: EditText) : ResultCallback<Void?> {

    override fun onSuccess(result: Void?) {
        AppLogger.errorWithTag(
            "VoiceLiveFragment", "发送文本消息成功<EditText>:$message"
        )
    }

    override fun onFailure(errorInfo: ErrorInfo?) {
        AppLogger.errorWithTag(
            "VoiceLiveFragment", "发送文本消息失败<EditText>:${errorInfo?.errorCode} <DES>${errorInfo?.errorDescription}"
        )
        // Put the unsent text back into the input field
        if (!TextUtils.isEmpty(message)) {
            editText.setText(message)
        }
    }
}
