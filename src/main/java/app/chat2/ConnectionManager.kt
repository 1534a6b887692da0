package app.chat2

import app.rtc.RtmManager
import com.syravel.chat.common.rong.RongUtils

/**
 * Opens the signed-in user's live connections at start: RongCloud IM and Agora RTM.
 * Each one checks for the main process and a signed-in user itself, so without a user
 * nothing is connected.
 */
object ConnectionManager {

    @JvmStatic
    fun connect() {
        RongUtils.connect()
        RtmManager.instance.loginCurrentUser()
    }
}
