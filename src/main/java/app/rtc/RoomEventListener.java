/*
 * Callback contract that RoomEventHub calls for every room event, so each implementation has to
 * provide all of these methods.
 */
package app.rtc;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtm.RtmChannelAttribute;
import io.agora.rtm.RtmChannelMember;
import io.agora.rtm.RtmMessage;

import java.util.List;

public interface RoomEventListener {
    void onMessageReceived(RtmMessage message, RtmChannelMember peer);
    /**
     * From RoomEventHub the varargs carry either the error code and its description under type 9,
     * or the single value 3 under type 13.
     */
    void onError(int errorType, Object... args);
    void onAttributesUpdated(List<RtmChannelAttribute> list);

    void onConnectionLost();

    void onCustomEvent(Object event);

    /**
     * The second argument carries whatever int the caller passed to dispatchPeerState as its
     * reason.
     */
    void onPeerStateChanged(int uid, int state);

    void onSignal(Object signal);

    void onUserJoined(int uid, int elapsed);

    void onRemoteStateChanged(int target, int reason);

    /**
     * Roles are raw SDK role integers, passed in the order old then new.
     */
    void onClientRoleChanged(int oldRole, int newRole);

    void onStatusChanged(int status, int action);

    void onAudioVolumeIndication(IRtcEngineEventHandler.AudioVolumeInfo[] speakers, int totalVolume);

    void onConnectionStateChanged(int state, int reason);

    void onJoinChannelSuccess(String channel, int uid, int elapsed);

    void onMemberCountUpdated(int i);

    void onMemberJoined(RtmChannelMember member);

    void onMemberLeft(RtmChannelMember member);

    void onUserOffline(int uid, int reason);
}
