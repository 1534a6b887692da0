/*
 * Finishes taking a seat after the channel attribute write succeeds: it marks the view model's UI
 * model as seated, switches the RTC role to broadcaster for that seat, then updates the fragment's
 * seat display with the user. Failures are only logged, leaving the seat flag unchanged.
 */
package com.syravel.chat.module.room

import app.common.AppLogger
import app.rtc.LiveRtcManager
import com.syravel.chat.model.bean.User
import io.agora.rtm.ErrorInfo
import io.agora.rtm.ResultCallback

class SeatUpCallback(
    private val seatId: Int,
    private val fragment: VoiceLiveFragment,
    private val user: User
) : ResultCallback<Void> {

    override fun onSuccess(result: Void?) {

        AppLogger
            .errorWithTag(
                "VoiceLiveFragment",
                "上麦成功<seatId>:" + seatId
            )

        fragment.viewModel.liveUIModel.seat = true

        LiveRtcManager.switchToBroadcaster(seatId)

        fragment.updateSeatUser(user, seatId)
    }

    override fun onFailure(error: ErrorInfo?) {

        AppLogger
            .errorWithTag(
                "VoiceLiveFragment",
                "上麦失败:" + error?.errorCode + " <DES>" + error?.errorDescription
            )
    }
}
