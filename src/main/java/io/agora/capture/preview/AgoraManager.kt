/*
 * Keeps one shared RTC engine for the app and sets it up for either a video call or a voice call.
 * A create method builds the engine once through createEngine, points the single AgoraCallback
 * handler at the caller's EngineCallback, then applies that mode's settings. joinChannel joins,
 * and destroyEngine leaves the channel without releasing the engine, so a later create call reuses
 * the same engine and only applies the settings again. The isRtcDestroyed flag lets destroyEngine
 * act once per join, because joinChannel clears it.
 */
package io.agora.capture.preview

import app.media.Logger
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.Utils
import com.syravel.chat.R
import io.agora.rtc.RtcEngine
import io.agora.rtc.video.VideoEncoderConfiguration

class AgoraManager {

    companion object {
        @get:JvmName("instance")
        val instance: AgoraManager by lazy {
            AgoraManager()
        }

        /** The same shared instance, for callers that ask for it by getInstance(). */
        fun getInstance(): AgoraManager = instance

        /**
         * Static shortcut to the shared instance's engine; it stays null until a create call
         * succeeds.
         */
        val rtcEngine: RtcEngine?
            get() = instance.mRtcEngine
    }

    /**
     * Set only by the create methods and never cleared in this class, so the engine outlives
     * destroyEngine.
     */
    private var mRtcEngine: RtcEngine? = null
        private set
    /**
     * The engine gets this one handler when it is created; later callers only change which
     * EngineCallback it forwards to.
     */
    private val mRtcEngineHandler by lazy { AgoraCallback() }

    /**
     * True from a destroyEngine call until the next joinChannel, which makes repeated
     * destroyEngine calls return early.
     */
    private var isRtcDestroyed = false

    val rtcEngine: RtcEngine?
        get() = mRtcEngine

    private fun leaveChannel() {
        mRtcEngine?.stopPreview()
        mRtcEngine?.leaveChannel()
    }

    var mRemoteUid = 0

    /**
     * Gives the new engine, or null if creation throws; the error is printed and not rethrown. The
     * app id comes from string resources.
     */
    fun createEngine() = runCatching {
        return@runCatching io.agora.rtc.RtcEngine.create(
            Utils.getApp(),
            StringUtils.getString(R.string.agora_app_id),
            mRtcEngineHandler
        )
    }.getOrElse {
        it.printStackTrace()
        null
    }

    /**
     * If no engine can be created, every later step is skipped by the safe calls and the method
     * still returns normally.
     */
    fun createVideoRtcEngine(callback: EngineCallback?) {
        mRtcEngineHandler.setEventCallback(callback)
        if (mRtcEngine == null) {
            createEngine()?.also {
                mRtcEngine = it
            }
        }
        mRtcEngine?.setChannelProfile(1)
        mRtcEngine?.setClientRole(1)
        mRtcEngine?.setDefaultAudioRoutetoSpeakerphone(true)
        mRtcEngine?.setAudioProfile(5, 0)
        // Encodes at 1280x720 and 24 fps in fixed portrait orientation.
        var videoEncoderConfiguration = VideoEncoderConfiguration(
            VideoEncoderConfiguration.VD_1280x720,
            VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_24,
            VideoEncoderConfiguration.STANDARD_BITRATE,
            VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT
        )
        mRtcEngine?.setVideoEncoderConfiguration(videoEncoderConfiguration)
        mRtcEngine?.enableVideo()
        mRtcEngine?.enableDualStreamMode(true)
    }

    fun createVoiceRtcEngine(callback: EngineCallback?) {
        mRtcEngineHandler.setEventCallback(callback)
        if (mRtcEngine == null) {
            createEngine()?.also {
                mRtcEngine = it
            }
        }
        // Same role and speaker setup as the video path. disableVideo also turns video off on an
        // engine that createVideoRtcEngine set up earlier.
        mRtcEngine?.setChannelProfile(1)
        mRtcEngine?.setClientRole(1)
        mRtcEngine?.setDefaultAudioRoutetoSpeakerphone(true)
        mRtcEngine?.enableAudio()
        mRtcEngine?.disableVideo()
    }

    fun destroyEngine() {
        if (isRtcDestroyed) {
            //避免重复的销毁
            return
        }
        isRtcDestroyed = true
        // Detaches the caller's callback, unmutes remote audio, stops mixing and the preview, then
        // leaves the channel.
        mRtcEngineHandler.clearCallback()
        mRtcEngine?.muteAllRemoteAudioStreams(false)
        mRtcEngine?.stopAudioMixing()
        leaveChannel()
        mRemoteUid = 0
    }

    fun joinChannel(token: String, channelName: String, userId: Int) {
        // Passes an empty optional-info string. ret is null when there is no engine, and it is
        // only logged.
        val ret = mRtcEngine?.joinChannel(token, channelName, "", userId)
        Logger.log("joinChannel result $ret")
        // Re-arms destroyEngine even when the join result was an error.
        isRtcDestroyed = false
    }

    fun setCallback(callback: EngineCallback?) {
        mRtcEngineHandler.setEventCallback(callback)
    }

}
