// Stand-in for Agora RTM (io.agora.rtm, not served): called members only, written from the callers.
package io.agora.rtm;

/** A user in a channel. */
public class RtmChannelMember {
    private final String userId;
    private final String channelId;

    public RtmChannelMember(String userId, String channelId) {
        this.userId = userId;
        this.channelId = channelId;
    }

    public String getUserId() {
        return userId;
    }

    public String getChannelId() {
        return channelId;
    }

    @Override
    public String toString() {
        return "RtmChannelMember{" + userId + "@" + channelId + "}";
    }
}
