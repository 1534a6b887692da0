/*
 * Handles an RTM login result: the token is cached on success, and on failure it is discarded and
 * a new login is started.
 */
package app.rtc

import app.common.AppLogger
import app.common.SessionStore
import io.agora.rtm.ErrorInfo
import io.agora.rtm.ResultCallback

class LoginCallback(private val token: String, private val rtmManager: RtmManager) : ResultCallback<Void> {
    override fun onSuccess(result: Void?) {
        SessionStore.getInstance().setAgoraToken(token)
        AppLogger.errorWithTag("AgoraIM", "声网连接成功")
    }

    override fun onFailure(errorInfo: ErrorInfo?) {
        AppLogger.errorWithTag("AgoraIM", "声网连接失败:<code>: ${errorInfo?.errorCode} <des>:${errorInfo?.errorDescription}")
        // 8: already logged in
        if (errorInfo?.errorCode != 8) {
            // Cleared before retrying so that loginCurrentUser requests a fresh token from the
            // server instead of reusing this one.
            SessionStore.getInstance().clearAgoraToken()
            rtmManager?.loginCurrentUser()
        }

    }

}
