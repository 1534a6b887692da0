/*
 * Handles the result of joining the RTM room. On success the given user is seated in seat 0
 * through the fragment, using the room state's token.
 */
package com.syravel.chat.module.room

import app.common.AppLogger
import app.rtc.LiveRtcManager
import app.rtc.RoomState
import com.syravel.chat.model.bean.User
import io.agora.rtm.ErrorInfo
import io.agora.rtm.ResultCallback

class JoinRoomCallback(
    private val user: User?,
    private val fragment: VoiceLiveFragment,
    private val config: RoomState
) : ResultCallback<Void> {

    override fun onSuccess(result: Void?) {

        AppLogger
            .errorWithTag(
                "VoiceLiveFragment",
                "加入房间成功并且清除数据完成，开始上麦"
            )

        // A null user means no seat is taken after joining.
        user?.let {
            fragment.joinSeat(it, 0, config.token, true)
        }
    }

    override fun onFailure(error: ErrorInfo?) {

        // Only error code 102 triggers recovery: the current room state is marked loaded and the
        // current user is logged in again; every failure is logged.
        if (error?.errorCode == 102) {
            LiveRtcManager.getRoomState()?.loaded = true
            app.rtc.RtmManager.instance.loginCurrentUser()
        }

        AppLogger
            .errorWithTag(
                "VoiceLiveFragment",
                "加入房间成功清除数据失败<code>:" + error?.errorCode + " <DES>" + error?.errorDescription
            )
    }
}
