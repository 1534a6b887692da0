// Stand-in for Agora RTC (io.agora.rtc; served as full-sdk, but its engine is native code): a plain device stand-in, called members only, written from the callers.
package io.agora.rtc;

import io.agora.rtc.models.ChannelMediaOptions;

import java.util.Random;

/** A channel made by RtcEngine.createRtcChannel; joined, published and left on its own. */
public class RtcChannel {
    private final RtcEngine engine;
    private final String channelId;
    private IRtcChannelEventHandler handler;
    private boolean joined;
    private boolean published;
    private int uid;
    private int role = Constants.CLIENT_ROLE_AUDIENCE;
    private long joinedAt;

    private final RtcRoom.Participant participant = new RtcRoom.Participant() {
        @Override
        public void userJoined(int other) {
            post(h -> h.onUserJoined(RtcChannel.this, other, 0));
        }

        @Override
        public void userOffline(int other, int reason) {
            post(h -> h.onUserOffline(RtcChannel.this, other, reason));
        }

        @Override
        public void userMuteAudio(int other, boolean muted) {
            post(h -> h.onRemoteAudioStateChanged(RtcChannel.this, other, muted ? 0 : 2, muted ? 5 : 6, 0));
        }
    };

    RtcChannel(RtcEngine engine, String channelId) {
        this.engine = engine;
        this.channelId = channelId;
    }

    /** Hands an event to the handler set now (a later destroy() does not take it back). */
    private void post(java.util.function.Consumer<IRtcChannelEventHandler> event) {
        IRtcChannelEventHandler h = handler;
        if (h != null) {
            // Events run on the main looper here, while the SDK delivers its callbacks on its own
            // worker thread rather than the UI thread.
            engine.mainHandler().post(() -> event.accept(h));
        }
    }

    public String channelId() {
        return channelId;
    }

    public void setRtcChannelEventHandler(IRtcChannelEventHandler handler) {
        this.handler = handler;
    }

    public int setClientRole(int role) {
        int old = this.role;
        this.role = role;
        if (joined && old != role) {
            post(h -> h.onClientRoleChanged(this, old, role));
        }
        return 0;
    }

    public int joinChannel(String token, String optionalInfo, int optionalUid, ChannelMediaOptions options) {
        if (joined) {
            return Constants.ERR_REFUSED;
        }
        joined = true;
        uid = optionalUid != 0 ? optionalUid : 1 + new Random().nextInt(Integer.MAX_VALUE - 1);
        joinedAt = System.currentTimeMillis();
        final int joinedUid = uid;
        post(h -> h.onConnectionStateChanged(this, Constants.CONNECTION_STATE_CONNECTED, Constants.CONNECTION_CHANGED_JOIN_SUCCESS));
        // elapsed is always 0 here, whereas the SDK reports the milliseconds since joinChannel was
        // called.
        post(h -> h.onJoinChannelSuccess(this, joinedUid, 0));
        RtcRoom.join(channelId, uid, participant);
        return 0;
    }

    public int leaveChannel() {
        if (!joined) {
            return 0;
        }
        joined = false;
        published = false;
        RtcRoom.leave(channelId, uid, participant);
        IRtcEngineEventHandler.RtcStats stats = new IRtcEngineEventHandler.RtcStats();
        stats.totalDuration = (int) ((System.currentTimeMillis() - joinedAt) / 1000);
        post(h -> h.onLeaveChannel(this, stats));
        return 0;
    }

    public int publish() {
        if (!joined) {
            return Constants.ERR_REFUSED;
        }
        published = true;
        return 0;
    }

    public int unpublish() {
        if (!published) {
            return Constants.ERR_REFUSED;
        }
        published = false;
        return 0;
    }

    /**
     * Both mute calls ignore their arguments, change nothing and return success.
     */
    public int muteAllRemoteAudioStreams(boolean muted) {
        return 0;
    }

    public int muteRemoteAudioStream(int uid, boolean muted) {
        return 0;
    }

    public int destroy() {
        leaveChannel();
        handler = null;
        return 0;
    }
}
