/*
 * Acts on the channel-membership answer for a seat request. If the user is already in the channel
 * and replacement is not allowed, the fragment is told and nothing is written. Otherwise the
 * user's seat attribute is added or updated on the RTM channel for roomId, and SeatUpCallback
 * handles the result.
 */
package com.syravel.chat.module.room

import android.text.TextUtils
import app.coroutine.logWarning
import app.coroutine.toJsonOrEmpty
import app.common.AppLogger
import app.net.paging.Callback
import com.syravel.chat.model.bean.User
import com.syravel.chat.model.conversion.LiveConversion
import io.agora.rtm.ChannelAttributeOptions
import io.agora.rtm.RtmChannelAttribute

class SeatCheckCallback(
    private val allowReplace: Boolean,
    private val fragment: VoiceLiveFragment,
    private val user: User,
    private val seatId: Int
) : Callback<String> {

    override fun accept(isContain: String) {

        AppLogger.errorWithTag(
            "VoiceLiveFragment",
            "上麦，查询频道内是否存这个用户<isContain>:" + isContain
        )

        // Only "y" with allowReplace false blocks; every other answer, including "empty" and
        // "error", goes on to write the seat, as does "y" when allowReplace is true.
        if (
            TextUtils.equals("y", isContain)
            &&
            !allowReplace
        ) {
            fragment.onAlreadyInChannel()
        } else {

            // The list holds exactly one attribute, built from the user and seatId, so the size
            // logged below is always 1.
            val list = ArrayList<RtmChannelAttribute>()

            list.add(LiveConversion.userToRtmChannelAttribute(user, seatId))

            val options = ChannelAttributeOptions()

            logWarning("上麦 addOrUpdateChannelAttributes=${list.size}")

            list.forEach {
                logWarning("上麦 =${it.toJsonOrEmpty()}")
            }

            // Other channel members are notified of the attribute change.
            options.enableNotificationToChannelMembers = true
            // Nothing is sent, and no SeatUpCallback fires, when rtmClient is null.
            fragment.rtmClient?.addOrUpdateChannelAttributes(
                fragment.roomId,
                list,
                options,
                SeatUpCallback(
                    seatId,
                    fragment,
                    user
                )
            )
        }
    }
}
