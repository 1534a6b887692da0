/*
 * Receives a list of RTM attributes and logs each attribute's value at error level. A null list
 * and any failure are silently ignored.
 */
package com.syravel.chat.module.room

import app.common.AppLogger
import io.agora.rtm.ErrorInfo
import io.agora.rtm.ResultCallback
import io.agora.rtm.RtmAttribute

class JoinedUsersCallback : ResultCallback<List<RtmAttribute>> {
    override fun onSuccess(list: List<RtmAttribute>?) {
        if (list != null) {
            for (att in list) {
                AppLogger.error("onUserJoined =" + att.value)
            }
        }
    }

    override fun onFailure(errorInfo: ErrorInfo?) {}
}
