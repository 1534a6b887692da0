/*
 * Finishes the hosting activity once leaving succeeds; a failed leave is ignored, so the screen
 * stays open.
 */
package com.syravel.chat.module.room

import io.agora.rtm.ErrorInfo
import io.agora.rtm.ResultCallback

class LeaveRoomCallback(private val fragment: VoiceLiveFragment) : ResultCallback<Void> {

    override fun onSuccess(result: Void?) {
        fragment.activity?.finish()

    }

    override fun onFailure(error: ErrorInfo?) {
    }
}
