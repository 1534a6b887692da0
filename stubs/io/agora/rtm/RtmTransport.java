// Stand-in for Agora RTM (io.agora.rtm, not served): called members only, written from the callers.
package io.agora.rtm;

import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Where RtmClient's traffic goes. The default, {@link InProcessRtmTransport}, joins the clients of
 * one process; another (the stub back end's) can be set with {@link RtmClient#setTransport}.
 * Methods return 0 or an error code.
 */
public interface RtmTransport {

    /** A logged-in user as the transport sees it: it delivers that user's events here. */
    interface Endpoint {
        String getUserId();

        void onPeerMessage(String fromUserId, RtmMessage message);

        void onChannelMessage(String channelId, String fromUserId, RtmMessage message);

        void onMemberJoined(String channelId, String userId);

        void onMemberLeft(String channelId, String userId);

        void onMemberCountUpdated(String channelId, int memberCount);

        void onChannelAttributesUpdated(String channelId, List<RtmChannelAttribute> attributes);
    }

    int login(Endpoint endpoint, String token);

    void logout(Endpoint endpoint);

    boolean isOnline(String userId);

    int sendToPeer(Endpoint from, String peerId, RtmMessage message, boolean offline);

    int join(String channelId, Endpoint endpoint);

    void leave(String channelId, Endpoint endpoint);

    int sendToChannel(String channelId, Endpoint from, RtmMessage message);

    List<String> members(String channelId);

    Map<String, String> userAttributes(String userId);

    void updateUserAttributes(String userId, Map<String, String> put, Collection<String> remove, boolean clear);

    List<RtmChannelAttribute> channelAttributes(String channelId);

    void updateChannelAttributes(String channelId, String byUserId, List<RtmChannelAttribute> put,
                                 Collection<String> remove, boolean clear, boolean notify);
}
