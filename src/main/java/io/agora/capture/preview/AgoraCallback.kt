/*
 * Receives the RTC engine's events through one IRtcEngineEventHandler subclass and handles them in
 * two ways: most handlers only write a debug line when debugEnable is set, while a smaller set
 * posts a call to an EngineCallback on the UI thread through ThreadUtils.runOnUiThread. The
 * listener is held only through mCallbackReference, a WeakReference installed by setEventCallback
 * and emptied by clearCallback, so this handler never keeps the listener alive. Each forwarding
 * handler resolves that reference inside its Runnable, when the UI thread runs it, and not when
 * the engine fires the event. A listener cleared or collected in between therefore receives
 * nothing. onFacePositionChanged is the one handler that pushes state anywhere else, updating
 * LoadingState directly on the thread that delivered the event.
 */
package io.agora.capture.preview

import android.graphics.Rect
import app.coroutine.logMessageDefault
import app.coroutine.logWarningDefault
import app.media.JsonCodec
import app.media.LoadingState
import app.media.Logger
import app.util.ThreadUtils
import io.agora.rtc.IRtcEngineEventHandler
import io.agora.rtc.models.UserInfo
import java.lang.ref.WeakReference

/**
 * Instances are handed to the engine as its event handler. Every call into the listener is
 * re-posted to the UI thread rather than made inline, so listener code runs on the UI thread
 * however the engine delivers its events.
 */
class AgoraCallback : IRtcEngineEventHandler() {
    /**
     * Null until the first non-null setEventCallback. After that it stays non-null, and only its
     * referent can go away, either through clearCallback or through garbage collection. Every
     * forwarding site uses ?.get()?., so a missing reference and an empty referent both become a
     * silent no-op.
     */
    var mCallbackReference: WeakReference<EngineCallback>? = null
    /**
     * Gates only the Logger.debug lines. It starts false, and the private setter means only this
     * class can change it. Lines written through logMessageDefault or logWarningDefault ignore it.
     */
    var debugEnable = false
        private set

    /**
     * Empties the current WeakReference in place instead of nulling the field. Runnables still
     * queued for the UI thread then find get() == null and drop their event. A later
     * setEventCallback installs a fresh reference, so the handler can be attached again.
     */
    fun clearCallback() {
        mCallbackReference?.clear()
    }

    /**
     * events
     */
    override fun onActiveSpeaker(uid: Int) {
        // Like most handlers below, this one only logs, so debugEnable changes output but never
        // listener behaviour. Because the string template sits inside the if, the message is not
        // even built when logging is off.
        if (debugEnable)
            Logger.debug("onActiveSpeaker $uid")
    }

    override fun onApiCallExecuted(error: Int, api: String?, result: String?) {
        if (debugEnable)
            Logger.debug("onApiCallExecuted error = $error")
    }

    override fun onAudioEffectFinished(soundId: Int) {
        if (debugEnable)
            Logger.debug("onAudioEffectFinished")
    }

    override fun onAudioMixingFinished() {
        if (debugEnable)
            Logger.debug("onAudioMixingFinished")
    }

    override fun onAudioMixingStateChanged(state: Int, errorCode: Int) {
        if (debugEnable)
            Logger.debug("onAudioMixingStateChanged state = $state")
    }

    override fun onAudioQuality(uid: Int, quality: Int, delay: Short, lost: Short) {
        if (debugEnable)
            Logger.debug("onAudioQuality uid = $uid")
    }

    override fun onAudioRouteChanged(routing: Int) {
        if (debugEnable)
            Logger.debug("onAudioRouteChanged routing = $routing")
    }

    override fun onAudioVolumeIndication(speakers: Array<out AudioVolumeInfo>?, totalVolume: Int) {
        if (debugEnable)
            Logger.debug("onAudioVolumeIndication")
        // The speakers array is handed to the listener as the same object, without a copy here,
        // and a null array passes through unchanged.
        ThreadUtils.runOnUiThread(Runnable {
            mCallbackReference?.get()?.onAudioVolumeIndication(speakers, totalVolume)
        })
    }

    override fun onCameraExposureAreaChanged(rect: Rect?) {
        if (debugEnable)
            Logger.debug("onCameraExposureAreaChanged rect = $rect")
    }

    override fun onCameraFocusAreaChanged(rect: Rect?) {
        if (debugEnable)
            Logger.debug("onCameraFocusAreaChanged")
    }

    override fun onCameraReady() {
        if (debugEnable)
            Logger.debug("onCameraReady")
    }

    override fun onChannelMediaRelayEvent(code: Int) {
        if (debugEnable)
            Logger.debug("onChannelMediaRelayEvent code = $code")
    }

    override fun onChannelMediaRelayStateChanged(state: Int, code: Int) {
        if (debugEnable)
            Logger.debug("onChannelMediaRelayStateChanged")
    }

    override fun onClientRoleChanged(oldRole: Int, newRole: Int) {
        if (debugEnable)
            Logger.debug("onClientRoleChanged oldRole = $oldRole")
    }

    override fun onConnectionBanned() {
        // Unlike the other forwarding handlers, this one posts before writing its debug line. The
        // order does not affect the listener, because the post only queues the Runnable.
        ThreadUtils.runOnUiThread(Runnable {
            mCallbackReference?.get()?.onConnectionBanned()
        })
        if (debugEnable)
            Logger.debug("onConnectionBanned")
    }

    override fun onConnectionInterrupted() {
        if (debugEnable)
            Logger.debug("onConnectionInterrupted")
    }

    override fun onConnectionLost() {
        if (debugEnable)
            Logger.debug("onConnectionLost")
        // Forwarded with no arguments. onConnectionInterrupted above only logs, so the listener
        // hears of lost connections from this path alone.
        ThreadUtils.runOnUiThread(Runnable {
            mCallbackReference?.get()?.onConnectionLost()
        })
    }

    override fun onConnectionStateChanged(state: Int, reason: Int) {
        if (debugEnable)
            Logger.debug("onConnectionStateChanged state = $state reason = $reason")
        // Only the state value 9 is acted on; every other state, and the reason in all cases, is
        // just logged. It reuses the listener's onConnectionBanned, so the listener receives the
        // same call from here and from the onConnectionBanned override and cannot tell them apart.
        if (state == 9) {
            ThreadUtils.runOnUiThread(Runnable {
                mCallbackReference?.get()?.onConnectionBanned()
            })
        }
    }

    override fun onError(err: Int) {
        // Logged as a warning on every call, regardless of debugEnable. Every error code except 18
        // is then forwarded, while code 18 stops after the log line.
        logWarningDefault("onError err = $err")
        if (err != 18) {
            ThreadUtils.runOnUiThread {
                mCallbackReference?.get()?.onError(err)
            }
        }
    }

    override fun onFacePositionChanged(
        imageWidth: Int,
        imageHeight: Int,
        faces: Array<out IRtcEngineEventHandler.AgoraFacePositionInfo>?
    ) {
        // Logged on every call. faces?.size prints null for a null array, while the count stored
        // below uses 0 in that case. For example, a null array logs faceCount:null and sets the
        // count to 0.
        logMessageDefault("onFacePositionChanged imageWidth:$imageWidth imageHeight:$imageHeight faceCount:${faces?.size}")
        // Called directly on the delivering thread rather than posted to the UI thread.
        // LoadingState therefore sees updates in event order and has to accept calls from that
        // thread.
        LoadingState.setCount(faces?.size ?: 0)
    }

    override fun onFirstLocalAudioFrame(elapsed: Int) {
        if (debugEnable)
            Logger.debug("onFirstLocalAudioFrame elapsed = $elapsed")
    }

    override fun onFirstLocalVideoFrame(width: Int, height: Int, elapsed: Int) {
        if (debugEnable)
            Logger.debug("onFirstLocalVideoFrame")
    }

    override fun onFirstRemoteAudioDecoded(uid: Int, elapsed: Int) {
        if (debugEnable)
            Logger.debug("onFirstRemoteAudioDecoded uid = $uid")
    }

    override fun onFirstRemoteAudioFrame(uid: Int, elapsed: Int) {
        if (debugEnable)
            Logger.debug("onFirstRemoteAudioFrame uid = $uid")
        // The listener learns only that a first remote audio frame arrived. uid and elapsed are
        // not passed on, so with several remote users it cannot tell whose frame it was.
        ThreadUtils.runOnUiThread(Runnable {
            mCallbackReference?.get()?.onFirstAudioFrame()
        })
    }

    override fun onFirstRemoteVideoDecoded(uid: Int, width: Int, height: Int, elapsed: Int) {
        if (debugEnable)
            Logger.debug("onFirstRemoteVideoDecoded uid = $uid")
        // As with audio, the uid, dimensions and elapsed time are dropped, and the listener gets a
        // bare notification.
        ThreadUtils.runOnUiThread(Runnable {
            mCallbackReference?.get()?.onFirstRemoteVideoDecoded()
        })
    }

    override fun onFirstRemoteVideoFrame(uid: Int, width: Int, height: Int, elapsed: Int) {
        if (debugEnable)
            Logger.debug("onFirstRemoteVideoFrame uid = $uid")
        // Maps to the listener's onFirstVideoFrame, again without the uid or frame size.
        ThreadUtils.runOnUiThread(Runnable {
            mCallbackReference?.get()?.onFirstVideoFrame()
        })
    }

    override fun onJoinChannelSuccess(channel: String?, uid: Int, elapsed: Int) {
        // Logged on every call, and all three arguments reach the listener. A null channel is
        // forwarded as is.
        logMessageDefault("onJoinChannelSuccess channel = $channel  uid = $uid")
        ThreadUtils.runOnUiThread(Runnable {
            mCallbackReference?.get()?.onJoinChannelSuccess(channel, uid, elapsed)
        })
    }

    override fun onLastmileProbeResult(result: LastmileProbeResult?) {
        if (debugEnable)
            Logger.debug("onLastmileProbeResult result = $result")
    }

    override fun onLastmileQuality(quality: Int) {
        if (debugEnable)
            Logger.debug("onLastmileQuality quality = $quality")
    }

    override fun onLeaveChannel(stats: RtcStats?) {
        if (debugEnable)
            // JsonCodec.toJson(stats) runs only when debugEnable is true, since the template sits
            // inside the if. stats itself is not passed on; the listener receives a bare
            // onLeaveChannel().
            Logger.debug("onLeaveChannel stats = ${JsonCodec.toJson(stats)}")
        ThreadUtils.runOnUiThread(Runnable {
            mCallbackReference?.get()?.onLeaveChannel()
        })
    }

    override fun onLocalAudioStateChanged(state: Int, error: Int) {
        if (debugEnable)
            Logger.debug("onLocalAudioStateChanged state = $state")
    }

    override fun onLocalAudioStats(stats: LocalAudioStats?) {
        if (debugEnable)
            Logger.debug("onActiveSpeaker numChannels = ${stats?.numChannels}  sentBitrate = ${stats?.sentBitrate}  sentSampleRate = ${stats?.sentSampleRate}")
    }

    override fun onLocalPublishFallbackToAudioOnly(isFallbackOrRecover: Boolean) {
        if (debugEnable)
            Logger.debug("onLocalPublishFallbackToAudioOnly isFallbackOrRecover = $isFallbackOrRecover")
    }

    override fun onLocalUserRegistered(uid: Int, userAccount: String?) {
        if (debugEnable)
            Logger.debug("onLocalUserRegistered uid = $uid")
    }

    override fun onLocalVideoStat(sentBitrate: Int, sentFrameRate: Int) {
        if (debugEnable)
            Logger.debug("onLocalVideoStat sentBitrate = $sentBitrate")
    }

    override fun onLocalVideoStateChanged(localVideoState: Int, error: Int) {
        if (debugEnable)
            Logger.debug("onLocalVideoStateChanged localVideoState = $localVideoState")
    }

    override fun onLocalVideoStats(stats: LocalVideoStats?) {
        if (debugEnable)
            Logger.debug("onLocalVideoStats")
    }

    override fun onMediaEngineLoadSuccess() {
        if (debugEnable)
            Logger.debug("onMediaEngineLoadSuccess")
    }

    override fun onMediaEngineStartCallSuccess() {
        if (debugEnable)
            Logger.debug("onMediaEngineStartCallSuccess")
    }

    override fun onMicrophoneEnabled(enabled: Boolean) {
        if (debugEnable)
            Logger.debug("onMicrophoneEnabled enabled = $enabled")
    }

    override fun onNetworkQuality(uid: Int, txQuality: Int, rxQuality: Int) {
        if (debugEnable)
            Logger.debug("onNetworkQuality uid = $uid txQuality = $txQuality")
    }

    override fun onNetworkTypeChanged(type: Int) {
        if (debugEnable)
            Logger.debug("onNetworkTypeChanged type = $type")
        ThreadUtils.runOnUiThread(Runnable {
            // The raw network type integer is forwarded unchanged, with no mapping done here.
            mCallbackReference?.get()?.onNetworkTypeChanged(type)
        })
    }

    override fun onRejoinChannelSuccess(channel: String?, uid: Int, elapsed: Int) {
        if (debugEnable)
            Logger.debug("onRejoinChannelSuccess channel = $channel uid = $uid")
    }

    override fun onRemoteAudioStateChanged(uid: Int, state: Int, reason: Int, elapsed: Int) {
        if (debugEnable)
            Logger.debug("onRemoteAudioStateChanged uid = $uid")
    }

    override fun onRemoteAudioStats(stats: RemoteAudioStats?) {
        if (debugEnable)
            Logger.debug("onRemoteAudioStats stats = $stats")
    }

    override fun onRemoteAudioTransportStats(uid: Int, delay: Int, lost: Int, rxKBitRate: Int) {
        if (debugEnable)
            Logger.debug("onRemoteAudioTransportStats uid = $uid")
    }

    override fun onRemoteSubscribeFallbackToAudioOnly(uid: Int, isFallbackOrRecover: Boolean) {
        if (debugEnable)
            Logger.debug("onRemoteSubscribeFallbackToAudioOnly uid = $uid  isFallbackOrRecover = $isFallbackOrRecover")
    }

    override fun onRemoteVideoStat(uid: Int, delay: Int, receivedBitrate: Int, receivedFrameRate: Int) {
        if (debugEnable)
            Logger.debug("onRemoteVideoStat uid = $uid")
    }

    override fun onRemoteVideoStateChanged(uid: Int, state: Int, reason: Int, elapsed: Int) {
        if (debugEnable)
            Logger.debug("onRemoteVideoStateChanged uid = $uid")
    }

    override fun onRemoteVideoStats(stats: RemoteVideoStats?) {
        if (debugEnable)
            Logger.debug("onRemoteVideoStats  stats = $stats")
    }

    override fun onRemoteVideoTransportStats(uid: Int, delay: Int, lost: Int, rxKBitRate: Int) {
        if (debugEnable)
            Logger.debug("onRemoteVideoTransportStats uid = $uid")
    }

    override fun onRequestToken() {
        if (debugEnable)
            Logger.debug("onRequestToken")
        ThreadUtils.runOnUiThread(Runnable {
            // Forwarded with no argument. onTokenPrivilegeWillExpire below only logs, so this is
            // the listener's only token-related signal.
            mCallbackReference?.get()?.onRequestToken()
        })
    }

    override fun onRtcStats(stats: RtcStats?) {
        if (debugEnable)
            Logger.debug("onAudioMixingStateChanged state = $stats")
    }

    override fun onRtmpStreamingStateChanged(url: String?, state: Int, errCode: Int) {
        if (debugEnable)
            Logger.debug("onRtmpStreamingStateChanged")
    }

    override fun onStreamInjectedStatus(url: String?, uid: Int, status: Int) {
        if (debugEnable)
            Logger.debug("onStreamInjectedStatus url = $url")
    }

    override fun onStreamMessage(uid: Int, streamId: Int, data: ByteArray?) {
        if (debugEnable)
            Logger.debug("onStreamMessage")
    }

    override fun onStreamMessageError(uid: Int, streamId: Int, error: Int, missed: Int, cached: Int) {
        if (debugEnable)
            Logger.debug("onStreamMessageError")
    }

    override fun onStreamPublished(url: String?, error: Int) {
        if (debugEnable)
            Logger.debug("onStreamPublished url = $url")
    }

    override fun onStreamUnpublished(url: String?) {
        if (debugEnable)
            Logger.debug("onStreamUnpublished url = $url")
    }

    override fun onTokenPrivilegeWillExpire(token: String?) {
        if (debugEnable)
            Logger.debug("onTokenPrivilegeWillExpire token = $token")
    }

    override fun onTranscodingUpdated() {
        if (debugEnable)
            Logger.debug("onTranscodingUpdated")
    }

    override fun onUserEnableLocalVideo(uid: Int, enabled: Boolean) {
        if (debugEnable)
            Logger.debug("onUserEnableLocalVideo")
    }

    override fun onUserEnableVideo(uid: Int, enabled: Boolean) {
        if (debugEnable)
            Logger.debug("onUserEnableVideo uid = $uid")
    }

    override fun onUserInfoUpdated(uid: Int, userInfo: UserInfo?) {
        if (debugEnable)
            Logger.debug("onUserInfoUpdated uid = $uid")
    }

    override fun onUserJoined(uid: Int, elapsed: Int) {
        // Logged on every call. Only the uid reaches the listener; elapsed is dropped.
        logMessageDefault("onUserJoined uid = $uid")
        ThreadUtils.runOnUiThread(Runnable {
            mCallbackReference?.get()?.onUserJoined(uid)
        })
    }

    override fun onUserMuteAudio(uid: Int, muted: Boolean) {
        if (debugEnable)
            Logger.debug("onUserMuteAudio uid = $uid")
    }

    override fun onUserMuteVideo(uid: Int, muted: Boolean) {
        if (debugEnable)
            Logger.debug("onUserMuteVideo uid = $uid")
    }

    override fun onUserOffline(uid: Int, reason: Int) {
        // Logged on every call. The listener receives the uid and the offline reason unchanged.
        logMessageDefault("onUserOffline uid = $uid")
        ThreadUtils.runOnUiThread(Runnable {
            mCallbackReference?.get()?.onUserOffline(uid, reason)
        })
    }

    override fun onVideoSizeChanged(uid: Int, width: Int, height: Int, rotation: Int) {
        if (debugEnable)
            Logger.debug("onVideoSizeChanged uid = $uid")
    }

    override fun onVideoStopped() {
        if (debugEnable)
            Logger.debug("onVideoStopped")
    }

    override fun onWarning(warn: Int) {
        if (debugEnable)
            Logger.debug("onWarning $warn")
    }

    /**
     * A null callback is ignored and leaves the current reference, live or cleared, in place, so
     * passing null does not detach the listener; clearCallback does that. For a non-null callback
     * the old reference is cleared and then replaced with a new WeakReference. Runnables already
     * queued read the field only when they run, so they deliver to the new listener.
     */
    fun setEventCallback(callback: EngineCallback?) {
        if (callback != null) {
            if (mCallbackReference != null) {
                mCallbackReference!!.clear()
            }
            mCallbackReference = WeakReference(callback)
        }
    }

}
