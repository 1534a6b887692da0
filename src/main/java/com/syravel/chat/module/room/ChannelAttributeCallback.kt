/*
 * Turns the result of an RTM channel-attribute query into a string answer for the optional
 * callback: "y" or "n" for whether an attribute keyed by userId exists, "empty" for no attributes
 * and "error" on failure.
 */
package com.syravel.chat.module.room

import android.text.TextUtils
import app.common.AppLogger
import app.net.paging.Callback
import io.agora.rtm.ErrorInfo
import io.agora.rtm.ResultCallback
import io.agora.rtm.RtmChannelAttribute

class ChannelAttributeCallback(private val callback: Callback<String>?, private val userId: String) : ResultCallback<List<RtmChannelAttribute>> {

    override fun onSuccess(attributeList: List<RtmChannelAttribute>?) {

        // A null or empty list gives "empty" rather than "n", so a caller can tell a channel with
        // no attributes from one without this user.
        if (attributeList.isNullOrEmpty()) {
            callback?.accept("empty")
        } else {

            // The user is matched by attribute key only, not by value.
            val find = attributeList.find {
                TextUtils.equals(userId, it.key)
            }

            val isContain = if (find != null) {
                "y"
            } else {
                "n"
            }

            callback?.accept(isContain)

            AppLogger
                .errorWithTag(
                    "VoiceLiveFragment",
                    "获取频道信息人数成功，用户是否存在<userId>:" + userId + " <isContain>:" + isContain
                )
        }
    }

    override fun onFailure(errorInfo: ErrorInfo?) {
        callback?.accept("error")

        AppLogger
            .errorWithTag(
                "VoiceLiveFragment",
                "获取频道信息人数失败<ERROR>:" + errorInfo?.errorCode + " <DES>：" + errorInfo?.errorDescription
            )
    }
}
