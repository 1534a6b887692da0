/*
 * Holds the app's single Agora RTM client and routes its events. init must run first to create the
 * client. loginCurrentUser then logs in with a cached token or one fetched from the room API, and
 * LoginCallback caches or clears that token. Connection state changes and JSON text messages go to
 * the current room from LiveRtcManager.
 */
package app.rtc

import android.content.Context
import android.text.TextUtils
import app.common.AppLogger
import app.common.SessionStore
import app.net.paging.ApiCallback
import app.net.paging.ApiClient
import app.net.paging.JsonUtils
import app.remote.api.RoomApi
import app.user.UserManager
import com.syravel.chat.App
import com.syravel.chat.model.bean.RTMToken
import com.syravel.chat.model.bean.RtmChat
import io.agora.rtm.RtmClient
import io.agora.rtm.RtmClientListener
import io.agora.rtm.RtmFileMessage
import io.agora.rtm.RtmImageMessage
import io.agora.rtm.RtmMediaOperationProgress
import io.agora.rtm.RtmMessage
import io.rong.common.SystemUtils

class RtmManager : RtmClientListener {
    private var mClient: RtmClient? = null

    /**
     * Read-only view of the client; null before init or when creation failed.
     */
    val client: RtmClient?
        get() = mClient

    /**
     * The instance is created when Holder is first touched, which happens on the first read of the
     * companion's instance.
     */
    private object Holder {
        val instance = RtmManager()
    }

    fun init(context: Context, key: String) {
        try {
            // Any Throwable from createInstance is printed and leaves the client null, so later
            // logins do nothing.
            try {
                mClient = RtmClient.createInstance(context, key, this)

            } catch (e: Throwable) {
                e.printStackTrace()
                this.mClient = null
            }
        } catch (e: Exception) {
            throw RuntimeException("You need to check the RTM init process.")
        }

    }

    fun loginCurrentUser() {
        // Only the process whose name equals the package name logs in; other processes of the app
        // return here.
        if (TextUtils.equals(SystemUtils.getCurrentProcessName(App.instance), App.instance.packageName).not()) {
            return
        }
        val currentUser = UserManager.getCurrentUser() ?: return
        // Users with id 0 or an empty token are skipped.
        if (currentUser.id == 0 || TextUtils.isEmpty(currentUser.token)) {
            return
        }
        val agoraToken = SessionStore.getInstance().getAgoraToken()
        // A cached token is used directly; LoginCallback stores it only after a successful login.
        if (!TextUtils.isEmpty(agoraToken)) {
            agoraToken?.let { login(it, currentUser.id.toString()) }
        } else {
            // Otherwise a token is requested from the server. Failures are ignored, so no login
            // happens until this method is called again.
            ApiClient.subscribe3(ApiClient.createService(RoomApi::class.java).getRtmToken(), object : ApiCallback<RTMToken>() {
                override fun onFailure(e: Throwable, isNetWorkError: Boolean) {

                }

                override fun onSuccess(data: RTMToken?) {
                    data?.token?.let {
                        login(it, currentUser.id.toString())
                    }
                }
            })
        }
    }

    fun login(agoraToken: String, currentUser: String) {
        // Does nothing when the client is null. The callback keeps the token so it can be cached
        // on success.
        mClient?.login(agoraToken, currentUser, LoginCallback(agoraToken, this))
    }

    override fun onConnectionStateChanged(state: Int, reason: Int) {
        AppLogger.error("agora 声网连接状态:$state <reason>:$reason")
        // Forwarded only when there is a current room; otherwise it is only logged.
        LiveRtcManager.getRoomInfo()?.dispatchPeerState(state, reason)
    }

    override fun onPeersOnlineStatusChanged(peersStatus: MutableMap<String, Int>?) {

    }

    override fun onTokenExpired() {
    }


    override fun onMessageReceived(message: RtmMessage?, peerId: String?) {
        // A null message or text leaves chat null, which falls through to the else branch.
        val chat = message?.text?.let { JsonUtils.fromJson(it, RtmChat::class.java) }
        AppLogger.error("onMessageReceived:" + chat?.type)
        // Only GIFT and LOWERWHEAT are handled, going to dispatchSignal and dispatchCustom
        // respectively; other types are logged and ignored.
        when (chat?.type) {
            SeatEventType.GIFT.label -> LiveRtcManager.getRoomInfo()?.dispatchSignal(chat.message)

            SeatEventType.LOWERWHEAT.label -> LiveRtcManager.getRoomInfo()?.dispatchCustom(chat.message)

            else -> {
                //nothing
            }
        }
    }

    override fun onImageMessageReceivedFromPeer(image: RtmImageMessage?, peerId: String?) {
    }

    override fun onFileMessageReceivedFromPeer(file: RtmFileMessage?, peerId: String?) {
    }

    override fun onMediaUploadingProgress(progress: RtmMediaOperationProgress?, transfered: Long) {
    }

    override fun onMediaDownloadingProgress(progress: RtmMediaOperationProgress?, transfered: Long) {
    }


    companion object {

        /**
         * Always returns the single Holder instance.
         */
        val instance: RtmManager
            get() = Holder.instance
    }
}
