// Stand-in for Agora RTM (io.agora.rtm, not served): called members only, written from the callers.
package io.agora.rtm;

import java.util.ArrayList;
import java.util.List;

/** A channel made by RtmClient.createChannel: join, leave, send, list members. */
public class RtmChannel {
    private final RtmClient client;
    private final String channelId;
    private final RtmChannelListener listener;
    private volatile boolean joined;

    RtmChannel(RtmClient client, String channelId, RtmChannelListener listener) {
        this.client = client;
        this.channelId = channelId;
        this.listener = listener;
    }

    public String getId() {
        return channelId;
    }

    public void join(ResultCallback<Void> callback) {
        RtmTransport.Endpoint endpoint = client.endpoint();
        if (endpoint == null) {
            RtmClient.fail(callback, RtmClient.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        int code = RtmClient.getTransport().join(channelId, endpoint);
        if (code != 0) {
            RtmClient.fail(callback, code, "join failed");
            return;
        }
        joined = true;
        RtmClient.succeed(callback, null);
    }

    public void leave(ResultCallback<Void> callback) {
        RtmTransport.Endpoint endpoint = client.endpoint();
        if (endpoint == null || !joined) {
            RtmClient.fail(callback, RtmClient.CHANNEL_MESSAGE_ERR_NOT_IN_CHANNEL, "not in channel");
            return;
        }
        joined = false;
        RtmClient.getTransport().leave(channelId, endpoint);
        RtmClient.succeed(callback, null);
    }

    public void sendMessage(RtmMessage message, ResultCallback<Void> callback) {
        RtmTransport.Endpoint endpoint = client.endpoint();
        if (endpoint == null) {
            RtmClient.fail(callback, RtmClient.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        int code = RtmClient.getTransport().sendToChannel(channelId, endpoint, message);
        if (code == 0) {
            RtmClient.succeed(callback, null);
        } else {
            RtmClient.fail(callback, code, "not in channel");
        }
    }

    public void sendMessage(RtmMessage message, SendMessageOptions options, ResultCallback<Void> callback) {
        // The options have no effect in this stub, while Agora RTM reads them for channel
        // messages, for example the historical-messaging flag.
        sendMessage(message, callback);
    }

    public void getMembers(ResultCallback<List<RtmChannelMember>> callback) {
        if (!joined) {
            RtmClient.fail(callback, RtmClient.CHANNEL_MESSAGE_ERR_NOT_IN_CHANNEL, "not in channel");
            return;
        }
        List<RtmChannelMember> out = new ArrayList<>();
        for (String id : RtmClient.getTransport().members(channelId)) {
            out.add(new RtmChannelMember(id, channelId));
        }
        RtmClient.succeed(callback, out);
    }

    public void release() {
        if (joined) {
            leave(null);
        }
        client.channels.remove(channelId, this);
    }

    void deliverMessage(String fromUserId, RtmMessage message) {
        if (listener != null) {
            RtmClient.DISPATCH.execute(() -> listener.onMessageReceived(message, new RtmChannelMember(fromUserId, channelId)));
        }
    }

    void deliverJoined(String userId) {
        if (listener != null) {
            RtmClient.DISPATCH.execute(() -> listener.onMemberJoined(new RtmChannelMember(userId, channelId)));
        }
    }

    void deliverLeft(String userId) {
        if (listener != null) {
            RtmClient.DISPATCH.execute(() -> listener.onMemberLeft(new RtmChannelMember(userId, channelId)));
        }
    }

    void deliverCount(int count) {
        if (listener != null) {
            RtmClient.DISPATCH.execute(() -> listener.onMemberCountUpdated(count));
        }
    }

    void deliverAttributes(List<RtmChannelAttribute> attributes) {
        if (listener != null) {
            RtmClient.DISPATCH.execute(() -> listener.onAttributesUpdated(attributes));
        }
    }
}
