/*
 * Suspends for a fixed timeout, then shows a network-timeout toast and finishes the activity;
 * cancelling the coroutine during the delay prevents both.
 */
package com.syravel.chat.module.room

import app.common.ToastHelper
import app.rtc.RoomState
import com.syravel.chat.R
import kotlinx.coroutines.delay

internal suspend fun VoiceLiveFragment.awaitNetTimeout(roomState: RoomState) {

    // Room owners wait 280 s, everyone else 40 s.
    delay(
        if (roomState.isOwner()) {
            280_000
        } else {
            40_000
        }
    )

    ToastHelper.showToast(getString(R.string.netTimeout))

    activity?.finish()
}
