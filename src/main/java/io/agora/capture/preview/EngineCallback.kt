/*
 * Receives RTC engine events forwarded through AgoraManager's handler. Every method has an empty
 * default except onUserJoined, which each implementation must provide.
 */
package io.agora.capture.preview

import io.agora.rtc.IRtcEngineEventHandler

interface EngineCallback {
    fun onJoinChannelSuccess(channel: String?, uid: Int, elapsed: Int) {}

    fun onRequestToken() {}

    fun onLeaveChannel() {}

    fun onConnectionLost() {}

    fun onConnectionBanned() {}

    fun onError(err: Int) {}

    fun onUserJoined(userId: Int)

    fun onUserOffline(uid: Int, reason: Int) {}

    fun onFirstRemoteVideoDecoded() {}

    fun onFirstVideoFrame() {}

    fun onFirstAudioFrame() {}

    fun onNetworkTypeChanged(type: Int) {}

    fun onAudioVolumeIndication(speakers: Array<out IRtcEngineEventHandler.AudioVolumeInfo>?, totalVolume: Int) {

    }
}
