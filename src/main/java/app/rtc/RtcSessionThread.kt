package app.rtc

import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import app.common.AppLogger
import io.agora.capture.preview.AgoraManager
import io.agora.rtc.RtcChannel
import io.agora.rtc.RtcEngine
import io.agora.rtc.models.ChannelMediaOptions
import io.agora.rtm.ErrorInfo
import io.agora.rtm.ResultCallback
import io.agora.rtm.RtmChannel

/**
 * The session of one live room: the room state, its event hub, the RTC engine and channel and
 * the RTM channel. LiveRtcManager starts it, then connects it (the engine is made on this
 * thread's looper), and on release quits and joins it.
 */
class RtcSessionThread(context: Context) : HandlerThread("RtcSessionThread") {

    val roomState = RoomState()

    val roomEventHub = RoomEventHub(context, roomState)

    @Volatile
    var engine: RtcEngine? = null
        private set

    @Volatile
    var channel: RtcChannel? = null
        private set

    @Volatile
    var rtmChannel: RtmChannel? = null
        private set

    private var handler: Handler? = null

    /**
     * Creates the voice engine with the hub's engine callback. Runs on this thread, so start()
     * must come first.
     */
    fun connect() {
        val h = handler ?: Handler(looper).also { handler = it }
        h.post {
            AgoraManager.instance.createVoiceRtcEngine(roomEventHub.engineCallback)
            engine = AgoraManager.rtcEngine
        }
    }

    /**
     * Joins the RTC channel (token from roomState) and the RTM channel of the room; both report
     * through roomEventHub.
     */
    @Synchronized
    fun joinChannel(channelName: String, userId: Int) {
        roomState.channelName = channelName
        if (engine == null) {
            AgoraManager.instance.createVoiceRtcEngine(roomEventHub.engineCallback)
            engine = AgoraManager.rtcEngine
        }
        if (channel == null || channel?.channelId() != channelName) {
            channel?.destroy()
            channel = engine?.createRtcChannel(channelName)
            channel?.setRtcChannelEventHandler(roomEventHub.channelHandler)
        }
        channel?.setClientRole(roomState.role)
        val ret = channel?.joinChannel(roomState.token, "", userId, ChannelMediaOptions())
        AppLogger.error("joinChannel $channelName result $ret")

        if (rtmChannel == null || rtmChannel?.id != channelName) {
            rtmChannel?.let {
                it.leave(null)
                it.release()
            }
            rtmChannel = RtmManager.instance.client?.createChannel(channelName, roomEventHub.rtmListener)
        }
        rtmChannel?.join(object : ResultCallback<Void> {
            override fun onSuccess(result: Void?) {
                AppLogger.error("rtm channel joined $channelName")
                // Listeners learn that the RTM channel is joined (VoiceLiveFragment then loads the
                // room's members).
                roomEventHub.dispatchConnectionLost()
            }

            override fun onFailure(errorInfo: ErrorInfo?) {
                AppLogger.error("rtm channel join failed $channelName ${errorInfo?.errorCode}")
            }
        })
    }

    /**
     * Leaves and frees both channels and clears the room state. A name other than the joined
     * channel's does nothing.
     */
    @Synchronized
    fun leaveChannel(channelName: String?) {
        if (channelName != null && roomState.channelName.isNotEmpty() && channelName != roomState.channelName) {
            return
        }
        channel?.let {
            it.unpublish()
            it.leaveChannel()
            it.destroy()
        }
        channel = null
        rtmChannel?.let {
            it.leave(null)
            it.release()
        }
        rtmChannel = null
        roomState.reset()
    }

    /**
     * Leaves what is still joined, lets the engine go and stops the looper.
     */
    override fun quit(): Boolean {
        leaveChannel(null)
        AgoraManager.instance.destroyEngine()
        engine = null
        return super.quit()
    }
}
