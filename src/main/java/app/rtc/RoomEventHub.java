/*
 * Routes room events from three sources to every registered RoomEventListener: a per-channel RTC
 * handler, an engine callback from the capture preview library, and an RTM channel listener, plus
 * the public dispatch methods that other code calls directly. Listeners are kept as the keys of a
 * ConcurrentHashMap, which works as a concurrent set, so registering and removing can happen while
 * a dispatch loop is running without a ConcurrentModificationException. Most handler overrides
 * only call super; only a few forward to listeners or log. The shared RoomState is written here
 * once, with the local uid on a successful channel join. Apart from the member-count update, which
 * is posted through ThreadUtils.post, each event reaches listeners synchronously on the thread
 * that raised it.
 */
package app.rtc;

import android.content.Context;

import androidx.annotation.Nullable;

import app.util.ThreadUtils;
import app.common.AppLogger;

import io.agora.capture.preview.EngineCallback;
import io.agora.rtc.IRtcChannelEventHandler;
import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcChannel;
import io.agora.rtc.RtcEngine;
import io.agora.rtm.RtmChannelAttribute;
import io.agora.rtm.RtmChannelListener;
import io.agora.rtm.RtmChannelMember;
import io.agora.rtm.RtmFileMessage;
import io.agora.rtm.RtmImageMessage;
import io.agora.rtm.RtmMessage;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class RoomEventHub  {


    /**
     * Shared with the rest of the room code; this class writes only its uid field, in the channel
     * join-success callback.
     */
    public final RoomState roomState;
    /**
     * Used as a set: the Integer value is always 0 and never read. The concurrent map lets the
     * dispatch loops iterate over a weakly consistent key view while listeners are added or
     * removed from another thread or from inside a callback.
     */
    public final ConcurrentHashMap<RoomEventListener,Integer> listeners=new ConcurrentHashMap<>();

    public RoomEventHub(Context context, RoomState roomState) {
        this.roomState = roomState;
    }

    /**
     * Registering the same listener twice leaves one entry, because put replaces the value under
     * an equal key, so it is notified once per event.
     */
    public void addListener(RoomEventListener callback) {
        listeners.put(callback,0);
    }

    /**
     * Each dispatch method follows the same pattern: walk the key set and call one listener method
     * with the arguments unchanged. A listener added or removed during the loop may or may not be
     * visited. An exception thrown by a listener stops the loop for the listeners after it.
     */
    public void dispatchSignal(Object signal) {
        for ( RoomEventListener key : listeners.keySet()) {
            key.onSignal(signal);
        }
    }

    public void dispatchCustom(Object attributes) {
        for ( RoomEventListener key : listeners.keySet()) {
            key.onCustomEvent(attributes);
        }
    }

    public void dispatchPeerState(int peer, int reason) {
        for (RoomEventListener key : listeners.keySet()) {
            key.onPeerStateChanged(peer, reason);
        }
    }

    /**
     * Fans out with no arguments; the engine's own connection-lost event below does not come
     * through here but goes out as onError instead.
     */
    public void dispatchConnectionLost() {
        for (RoomEventListener key : listeners.keySet()) {
            key.onConnectionLost();
        }
    }

    public void dispatchRemoteState(int peer, int reason) {
        for (RoomEventListener key : listeners.keySet()) {
            key.onRemoteStateChanged(peer, reason);
        }
    }

    public void dispatchStatus(int status, int action) {
        for (RoomEventListener key : listeners.keySet()) {
            key.onStatusChanged(status, action);
        }
    }

    /**
     * Removing a listener that was never added does nothing.
     */
    public void removeListener(RoomEventListener callback) {
        listeners.remove(callback);
    }

    /**
     * Handler for a single RtcChannel. Only role change, connection state, join success, user
     * joined and user offline reach listeners; channel errors are logged; every other event stops
     * after the super call.
     */
    public final IRtcChannelEventHandler channelHandler = new IRtcChannelEventHandler() {

        @Override
        public void onActiveSpeaker(RtcChannel rtcChannel, int i) {
            super.onActiveSpeaker(rtcChannel, i);
        }


        @Override
        public void onAudioPublishStateChanged(RtcChannel rtcChannel, int oldState, int newState, int elapseSinceLastState) {
            super.onAudioPublishStateChanged(rtcChannel, oldState, newState, elapseSinceLastState);
        }

        @Override
        public void onAudioSubscribeStateChanged(RtcChannel rtcChannel, int i, int i1, int i2, int i3) {
            super.onAudioSubscribeStateChanged(rtcChannel, i, i1, i2, i3);
        }


        @Override
        public void onChannelError(RtcChannel rtcChannel, int err) {
            super.onChannelError(rtcChannel, err);

            // Channel errors are logged only and never sent to listeners.
            AppLogger.error("onChannelError " + err);
        }


        @Override
        public void onChannelMediaRelayEvent(RtcChannel rtcChannel, int errorCode) {
            super.onChannelMediaRelayEvent(rtcChannel, errorCode);
        }

        @Override
        public void onChannelMediaRelayStateChanged(RtcChannel rtcChannel, int state, int code) {
            super.onChannelMediaRelayStateChanged(rtcChannel, state, code);
        }


        @Override
        public void onChannelWarning(RtcChannel rtcChannel, int warn) {
            super.onChannelWarning(rtcChannel, warn);
        }


        @Override
        public void onClientRoleChanged(RtcChannel rtcChannel, int oldRole, int newRole) {
            super.onClientRoleChanged(rtcChannel, oldRole, newRole);

            // Old and new role are passed through as the raw integers from the SDK, in the same
            // order.
            for ( RoomEventListener key : listeners.keySet()) {
                key.onClientRoleChanged(oldRole, newRole);
            }
        }

        @Override
        public void onConnectionLost(RtcChannel rtcChannel) {
            super.onConnectionLost(rtcChannel);

        }

        @Override
        public void onConnectionStateChanged(RtcChannel rtcChannel, int state, int reason) {
            super.onConnectionStateChanged(rtcChannel, state, reason);

            // Logs every connection state change before the listeners hear of it, with state and
            // reason as raw integers.
            AppLogger.error("Rtc连接状态"+"<state>:"+state+" <reason>:"+reason);
            for ( RoomEventListener key : listeners.keySet()) {
                key.onConnectionStateChanged(state, reason);
            }
        }



        @Override
        public void onJoinChannelSuccess(RtcChannel rtcChannel, int uid, int elapsed) {
            super.onJoinChannelSuccess(rtcChannel, uid, elapsed);
            String channelName = rtcChannel.channelId();
            // Masking with 0xFFFFFFFFL widens the int uid to a long and prints it as unsigned: a
            // uid of -1 logs as 4294967295, while the listeners still receive the signed int.
            AppLogger.error( "onJoinChannelSuccess " + channelName+" "+  (uid & 0xFFFFFFFFL) + " " + elapsed);
            // Written before the listeners run, so a listener that calls roomState.isOwner()
            // during onJoinChannelSuccess already compares against the new uid.
            roomState.uid = uid;
            for ( RoomEventListener key : listeners.keySet()) {
                key.onJoinChannelSuccess(channelName, uid, elapsed);
            }
        }

        @Override
        public void onLeaveChannel(RtcChannel rtcChannel, IRtcEngineEventHandler.RtcStats stats) {
            super.onLeaveChannel(rtcChannel, stats);

        }

        @Override
        public void onLocalPublishFallbackToAudioOnly(RtcChannel rtcChannel, boolean isFallbackOrRecover) {
            super.onLocalPublishFallbackToAudioOnly(rtcChannel, isFallbackOrRecover);
        }

        @Override
        public void onNetworkQuality(RtcChannel rtcChannel, int uid, int txQuality, int rxQuality) {
            super.onNetworkQuality(rtcChannel, uid, txQuality, rxQuality);
        }

        @Override
        public void onRejoinChannelSuccess(RtcChannel rtcChannel, int uid, int elapsed) {
            super.onRejoinChannelSuccess(rtcChannel, uid, elapsed);

        }

        @Override
        public void onRemoteAudioStateChanged(RtcChannel rtcChannel, int uid, int state, int reason, int elapsed) {
            super.onRemoteAudioStateChanged(rtcChannel, uid, state, reason, elapsed);
        }

        @Override
        public void onRemoteAudioStats(RtcChannel rtcChannel, IRtcEngineEventHandler.RemoteAudioStats remoteAudioStats) {
            super.onRemoteAudioStats(rtcChannel, remoteAudioStats);
        }

        @Override
        public void onRemoteSubscribeFallbackToAudioOnly(RtcChannel rtcChannel, int uid, boolean isFallbackOrRecover) {
            super.onRemoteSubscribeFallbackToAudioOnly(rtcChannel, uid, isFallbackOrRecover);
        }

        @Override
        public void onRemoteVideoStateChanged(RtcChannel rtcChannel, int uid, int state, int reason, int elapsed) {
            super.onRemoteVideoStateChanged(rtcChannel, uid, state, reason, elapsed);
        }

        @Override
        public void onRemoteVideoStats(RtcChannel rtcChannel, IRtcEngineEventHandler.RemoteVideoStats remoteVideoStats) {
            super.onRemoteVideoStats(rtcChannel, remoteVideoStats);
        }

        @Override
        public void onRequestToken(RtcChannel rtcChannel) {
            super.onRequestToken(rtcChannel);
        }

        @Override
        public void onRtcStats(RtcChannel rtcChannel, IRtcEngineEventHandler.RtcStats stats) {
            super.onRtcStats(rtcChannel, stats);
        }

        @Override
        public void onRtmpStreamingEvent(RtcChannel rtcChannel, String url, int eventCode) {
            super.onRtmpStreamingEvent(rtcChannel, url, eventCode);
        }

        @Override
        public void onRtmpStreamingStateChanged(RtcChannel rtcChannel, String url, int state, int errCode) {
            super.onRtmpStreamingStateChanged(rtcChannel, url, state, errCode);
        }

        @Override
        public void onStreamInjectedStatus(RtcChannel rtcChannel, String url, int uid, int status) {
            super.onStreamInjectedStatus(rtcChannel, url, uid, status);
        }

        @Override
        public void onStreamMessage(RtcChannel rtcChannel, int uid, int streamId, byte[] data) {
            super.onStreamMessage(rtcChannel, uid, streamId, data);
        }

        @Override
        public void onStreamMessageError(RtcChannel rtcChannel, int uid, int streamId, int error, int missed, int cached) {
            super.onStreamMessageError(rtcChannel, uid, streamId, error, missed, cached);
        }

        @Override
        public void onTokenPrivilegeWillExpire(RtcChannel rtcChannel, String token) {
            super.onTokenPrivilegeWillExpire(rtcChannel, token);
        }

        @Override
        public void onTranscodingUpdated(RtcChannel rtcChannel) {
            super.onTranscodingUpdated(rtcChannel);
        }

        @Override
        public void onUserJoined(RtcChannel rtcChannel, int uid, int elapsed) {
            super.onUserJoined(rtcChannel, uid, elapsed);
            // Only uid and elapsed are forwarded; the channel the user joined is not passed, so
            // listeners cannot tell channels apart from this call.
            for ( RoomEventListener key : listeners.keySet()) {
                key.onUserJoined(uid, elapsed);
            }
        }

        @Override
        public void onUserOffline(RtcChannel rtcChannel, int uid, int reason) {
            super.onUserOffline(rtcChannel, uid, reason);
            // Logged with the same unsigned widening as the join log, then forwarded with the
            // signed uid and the reason unchanged.
            AppLogger.error("onUserOffline "+  (uid & 0xFFFFFFFFL) + " " + reason);
            for ( RoomEventListener key : listeners.keySet()) {
                key.onUserOffline(uid, reason);
            }
        }

        @Override
        public void onVideoPublishStateChanged(RtcChannel rtcChannel, int oldState, int newState, int elapseSinceLastState) {
            super.onVideoPublishStateChanged(rtcChannel, oldState, newState, elapseSinceLastState);
        }

        @Override
        public void onVideoSizeChanged(RtcChannel rtcChannel, int uid, int width, int height, int rotation) {
            super.onVideoSizeChanged(rtcChannel, uid, width, height, rotation);
        }

        @Override
        public void onVideoSubscribeStateChanged(RtcChannel rtcChannel, int i, int i1, int i2, int i3) {
            super.onVideoSubscribeStateChanged(rtcChannel, i, i1, i2, i3);
        }
    };

    /**
     * Callback from the capture preview engine. Only connection loss, audio volume and errors
     * reach listeners; all other methods are empty.
     */
    public final EngineCallback engineCallback = new EngineCallback() {
        @Override
        public void onConnectionLost() {

            // Connection loss is reported to listeners as onError with the fixed pair 13 and 3,
            // not through onConnectionLost.
            for (RoomEventListener key : listeners.keySet()) {
                key.onError(13, 3);
            }

        }

        @Override
        public void onConnectionBanned() {

        }

        @Override
        public void onJoinChannelSuccess(@Nullable String channel, int uid, int elapsed) {

        }

        @Override
        public void onRequestToken() {

        }

        @Override
        public void onUserJoined(int uid) {

        }

        @Override
        public void onUserOffline(int uid, int reason) {

        }

        @Override
        public void onLeaveChannel() {

        }

        @Override
        public void onFirstAudioFrame() {

        }

        @Override
        public void onFirstVideoFrame() {

        }
        @Override
        public void onFirstRemoteVideoDecoded() {

        }


        @Override
        public void onAudioVolumeIndication(@Nullable IRtcEngineEventHandler.AudioVolumeInfo[] speakers, int totalVolume) {

            // 房间音量
            if(speakers==null) return;
            for ( RoomEventListener key : listeners.keySet()) {
                key.onAudioVolumeIndication(speakers, totalVolume);
            }
        }

        @Override
        public void onNetworkTypeChanged(int type) {

        }

        @Override
        public void onError(int err) {
            for (RoomEventListener key : listeners.keySet()) {
                // Each engine error goes out as onError with type 9 and two varargs: the raw code,
                // then its text from RtcEngine.getErrorDescription.
                key.onError(9,err,RtcEngine.getErrorDescription(err));
            }
        }


    };

    /**
     * RTM channel listener. Member count, attribute updates, plain messages and member join or
     * leave are forwarded; image and file messages are received but dropped.
     */
    public RtmChannelListener rtmListener = new RtmChannelListener() {
        @Override
        public void onMemberCountUpdated(final int memberCount) {
            AppLogger.error("onMemberCountUpdated ="+memberCount);
            // Only this event is posted instead of dispatched inline, so listeners see the count
            // later, on whatever thread ThreadUtils.post targets. memberCount is final so the
            // Runnable can capture it.
            ThreadUtils.post(new Runnable() {
                @Override
                public void run() {
                    for (RoomEventListener key : listeners.keySet()) {
                        key.onMemberCountUpdated(memberCount);
                    }
                }
            });

        }

        @Override
        public void onAttributesUpdated(List<RtmChannelAttribute> attributes) {

            // The same attribute list instance is handed to every listener, so a listener that
            // changes it changes what the listeners after it see.
            for (RoomEventListener key : listeners.keySet()) {
                key.onAttributesUpdated(attributes);
            }
        }

        @Override
        public void onMessageReceived(RtmMessage rtmMessage, RtmChannelMember rtmChannelMember) {

            for (RoomEventListener key : listeners.keySet()) {
                key.onMessageReceived(rtmMessage,rtmChannelMember);
            }
        }

        @Override
        public void onImageMessageReceived(RtmImageMessage rtmImageMessage, RtmChannelMember rtmChannelMember) {

        }

        @Override
        public void onFileMessageReceived(RtmFileMessage rtmFileMessage, RtmChannelMember rtmChannelMember) {

        }

        @Override
        public void onMemberJoined(RtmChannelMember rtmChannelMember) {

            for (RoomEventListener key : listeners.keySet()) {
                key.onMemberJoined(rtmChannelMember);
            }
        }

        @Override
        public void onMemberLeft(RtmChannelMember rtmChannelMember) {
            // Listeners are notified before the log line runs, and getUserId() is read afterwards
            // for the log.
            for (RoomEventListener key : listeners.keySet()) {
                key.onMemberLeft(rtmChannelMember);
            }

            AppLogger.error("onMemberLeft ="+rtmChannelMember.getUserId());
        }

    };
}
