package app.chat2

import android.os.Handler
import android.os.Looper
import app.rtc.RtmManager
import com.syravel.chat.common.rong.RongUtils

/**
 * Opens the signed-in user's live connections at start: RongCloud IM and Agora RTM.
 * Each one checks for the main process and a signed-in user itself, so without a user
 * nothing is connected. The connections open once the start has finished (after MMKV, which
 * holds the user, is initialized).
 */
object ConnectionManager {

    @JvmStatic
    fun connect() {
        Handler(Looper.getMainLooper()).post {
            RongUtils.connect()
            RtmManager.instance.loginCurrentUser()
        }
    }
}
