// Stand-in for Agora RTM (io.agora.rtm, not served): called members only, written from the callers.
package io.agora.rtm;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * An RTM client: logs a user in, makes channels and messages, sends peer messages, and keeps user
 * and channel attributes, through the {@link RtmTransport} in use. Answers and events come on one
 * RTM thread, in order.
 */
public class RtmClient {
    public static final int CONNECTION_STATE_DISCONNECTED = 1;
    public static final int CONNECTION_STATE_CONNECTING = 2;
    public static final int CONNECTION_STATE_CONNECTED = 3;
    public static final int CONNECTION_CHANGE_REASON_LOGIN = 1;
    public static final int CONNECTION_CHANGE_REASON_LOGIN_SUCCESS = 2;
    public static final int CONNECTION_CHANGE_REASON_LOGOUT = 6;

    public static final int LOGIN_ERR_INVALID_ARGUMENT = 3;
    public static final int LOGIN_ERR_ALREADY_LOGIN = 8;
    public static final int PEER_MESSAGE_ERR_PEER_UNREACHABLE = 3;
    public static final int JOIN_CHANNEL_ERR_ALREADY_JOINED = 6;
    public static final int CHANNEL_MESSAGE_ERR_NOT_IN_CHANNEL = 5;
    public static final int ERR_NOT_LOGGED_IN = 102;

    private static volatile RtmTransport transport;
    static final ExecutorService DISPATCH = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "rtm-dispatch");
        t.setDaemon(true);
        return t;
    });

    private final Context context;
    private final String appId;
    private final RtmClientListener listener;
    final Map<String, RtmChannel> channels = new ConcurrentHashMap<>();
    private volatile String userId;
    private volatile RtmTransport.Endpoint endpoint;

    protected RtmClient(Context context, String appId, RtmClientListener listener) {
        this.context = context;
        this.appId = appId;
        this.listener = listener;
    }

    public static RtmClient createInstance(Context context, String appId, RtmClientListener listener) {
        if (appId == null || appId.isEmpty()) {
            throw new IllegalArgumentException("appId is empty");
        }
        return new RtmClient(context, appId, listener);
    }

    /** Points every client made afterwards (and the ones logged in later) at another transport. */
    public static void setTransport(RtmTransport t) {
        transport = t;
    }

    /** Through the stub back end when the "chat.server.url" setting names one, else in this process. */
    public static synchronized RtmTransport getTransport() {
        if (transport == null) {
            String server = System.getProperty("chat.server.url");
            transport = server == null || server.isEmpty() ? new InProcessRtmTransport() : new ServerRtmTransport(server);
        }
        return transport;
    }

    String currentUserId() {
        return userId;
    }

    RtmTransport.Endpoint endpoint() {
        return endpoint;
    }

    static <T> void succeed(ResultCallback<T> cb, T value) {
        if (cb != null) {
            DISPATCH.execute(() -> cb.onSuccess(value));
        }
    }

    static void fail(ResultCallback<?> cb, int code, String text) {
        if (cb != null) {
            DISPATCH.execute(() -> cb.onFailure(new ErrorInfo(code, text)));
        }
    }

    private void state(int state, int reason) {
        if (listener != null) {
            DISPATCH.execute(() -> listener.onConnectionStateChanged(state, reason));
        }
    }

    public synchronized void login(String token, String userId, ResultCallback<Void> callback) {
        if (userId == null || userId.trim().isEmpty()) {
            fail(callback, LOGIN_ERR_INVALID_ARGUMENT, "invalid user id");
            return;
        }
        if (this.userId != null) {
            fail(callback, LOGIN_ERR_ALREADY_LOGIN, "already logged in");
            return;
        }
        state(CONNECTION_STATE_CONNECTING, CONNECTION_CHANGE_REASON_LOGIN);
        RtmTransport.Endpoint e = new ClientEndpoint(userId);
        int code = getTransport().login(e, token);
        if (code != 0) {
            // On a failed login this stub only fails the callback and leaves the listener at
            // CONNECTING, unlike Agora RTM, which also reports a connection-state change with a
            // login-failure reason.
            fail(callback, code, "login failed");
            return;
        }
        this.userId = userId;
        this.endpoint = e;
        state(CONNECTION_STATE_CONNECTED, CONNECTION_CHANGE_REASON_LOGIN_SUCCESS);
        succeed(callback, null);
    }

    public synchronized void logout(ResultCallback<Void> callback) {
        if (endpoint == null) {
            fail(callback, ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        for (RtmChannel channel : new ArrayList<>(channels.values())) {
            channel.leave(null);
        }
        getTransport().logout(endpoint);
        endpoint = null;
        userId = null;
        state(CONNECTION_STATE_DISCONNECTED, CONNECTION_CHANGE_REASON_LOGOUT);
        succeed(callback, null);
    }

    public RtmChannel createChannel(String channelId, RtmChannelListener channelListener) {
        if (channelId == null || channelId.isEmpty()) {
            return null;
        }
        // A second channel with an id already created replaces the first in this stub, unlike
        // Agora RTM, whose createChannel returns null when a channel with that id already exists.
        RtmChannel channel = new RtmChannel(this, channelId, channelListener);
        channels.put(channelId, channel);
        return channel;
    }

    public RtmMessage createMessage() {
        return new RtmMessage();
    }

    public RtmMessage createMessage(String text) {
        RtmMessage message = new RtmMessage();
        message.setText(text);
        return message;
    }

    public void sendMessageToPeer(String peerId, RtmMessage message, SendMessageOptions options, ResultCallback<Void> callback) {
        RtmTransport.Endpoint e = endpoint;
        if (e == null) {
            fail(callback, ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        int code = getTransport().sendToPeer(e, peerId, message, options != null && options.enableOfflineMessaging);
        if (code == 0) {
            succeed(callback, null);
        } else {
            fail(callback, code, "peer unreachable");
        }
    }

    public void sendMessageToPeer(String peerId, RtmMessage message, ResultCallback<Void> callback) {
        sendMessageToPeer(peerId, message, null, callback);
    }

    public void queryPeersOnlineStatus(Set<String> peerIds, ResultCallback<Map<String, Boolean>> callback) {
        // This stub answers without checking that the client is logged in, unlike Agora RTM, which
        // fails the query when the client is not logged in.
        Map<String, Boolean> out = new HashMap<>();
        for (String id : peerIds) {
            out.put(id, getTransport().isOnline(id));
        }
        succeed(callback, out);
    }

    // User attributes

    private static Map<String, String> toMap(List<RtmAttribute> attributes) {
        Map<String, String> map = new LinkedHashMap<>();
        if (attributes != null) {
            for (RtmAttribute a : attributes) {
                map.put(a.getKey(), a.getValue());
            }
        }
        return map;
    }

    private static List<RtmAttribute> toList(Map<String, String> map, Collection<String> keys) {
        List<RtmAttribute> out = new ArrayList<>();
        for (Map.Entry<String, String> e : map.entrySet()) {
            if (keys == null || keys.contains(e.getKey())) {
                out.add(new RtmAttribute(e.getKey(), e.getValue()));
            }
        }
        return out;
    }

    private boolean checkLogin(ResultCallback<?> callback) {
        if (userId == null) {
            fail(callback, ERR_NOT_LOGGED_IN, "not logged in");
            return false;
        }
        return true;
    }

    public void setLocalUserAttributes(List<RtmAttribute> attributes, ResultCallback<Void> callback) {
        if (!checkLogin(callback)) return;
        getTransport().updateUserAttributes(userId, toMap(attributes), null, true);
        succeed(callback, null);
    }

    public void addOrUpdateLocalUserAttributes(List<RtmAttribute> attributes, ResultCallback<Void> callback) {
        if (!checkLogin(callback)) return;
        getTransport().updateUserAttributes(userId, toMap(attributes), null, false);
        succeed(callback, null);
    }

    public void deleteLocalUserAttributesByKeys(List<String> keys, ResultCallback<Void> callback) {
        if (!checkLogin(callback)) return;
        getTransport().updateUserAttributes(userId, null, keys, false);
        succeed(callback, null);
    }

    public void clearLocalUserAttributes(ResultCallback<Void> callback) {
        if (!checkLogin(callback)) return;
        getTransport().updateUserAttributes(userId, null, null, true);
        succeed(callback, null);
    }

    public void getUserAttributes(String peerId, ResultCallback<List<RtmAttribute>> callback) {
        if (!checkLogin(callback)) return;
        succeed(callback, toList(getTransport().userAttributes(peerId), null));
    }

    public void getUserAttributesByKeys(String peerId, List<String> keys, ResultCallback<List<RtmAttribute>> callback) {
        if (!checkLogin(callback)) return;
        succeed(callback, toList(getTransport().userAttributes(peerId), keys));
    }

    // Channel attributes

    private static boolean notify(ChannelAttributeOptions options) {
        return options != null && options.enableNotificationToChannelMembers;
    }

    public void setChannelAttributes(String channelId, List<RtmChannelAttribute> attributes, ChannelAttributeOptions options, ResultCallback<Void> callback) {
        if (!checkLogin(callback)) return;
        getTransport().updateChannelAttributes(channelId, userId, attributes, null, true, notify(options));
        succeed(callback, null);
    }

    public void addOrUpdateChannelAttributes(String channelId, List<RtmChannelAttribute> attributes, ChannelAttributeOptions options, ResultCallback<Void> callback) {
        if (!checkLogin(callback)) return;
        getTransport().updateChannelAttributes(channelId, userId, attributes, null, false, notify(options));
        succeed(callback, null);
    }

    public void deleteChannelAttributesByKeys(String channelId, List<String> keys, ChannelAttributeOptions options, ResultCallback<Void> callback) {
        if (!checkLogin(callback)) return;
        getTransport().updateChannelAttributes(channelId, userId, null, keys, false, notify(options));
        succeed(callback, null);
    }

    public void clearChannelAttributes(String channelId, ChannelAttributeOptions options, ResultCallback<Void> callback) {
        if (!checkLogin(callback)) return;
        getTransport().updateChannelAttributes(channelId, userId, null, null, true, notify(options));
        succeed(callback, null);
    }

    public void getChannelAttributes(String channelId, ResultCallback<List<RtmChannelAttribute>> callback) {
        if (!checkLogin(callback)) return;
        succeed(callback, getTransport().channelAttributes(channelId));
    }

    public void getChannelAttributesByKeys(String channelId, List<String> keys, ResultCallback<List<RtmChannelAttribute>> callback) {
        if (!checkLogin(callback)) return;
        List<RtmChannelAttribute> out = new ArrayList<>();
        for (RtmChannelAttribute a : getTransport().channelAttributes(channelId)) {
            if (keys != null && keys.contains(a.getKey())) {
                out.add(a);
            }
        }
        succeed(callback, out);
    }

    public void release() {
        if (endpoint != null) {
            logout(null);
        }
        channels.clear();
    }

    /** Receives this client's traffic from the transport and hands it to the listeners. */
    private final class ClientEndpoint implements RtmTransport.Endpoint {
        private final String id;

        ClientEndpoint(String id) {
            this.id = id;
        }

        @Override
        public String getUserId() {
            return id;
        }

        @Override
        public void onPeerMessage(String fromUserId, RtmMessage message) {
            if (listener != null) {
                DISPATCH.execute(() -> listener.onMessageReceived(message, fromUserId));
            }
        }

        @Override
        public void onChannelMessage(String channelId, String fromUserId, RtmMessage message) {
            RtmChannel channel = channels.get(channelId);
            if (channel != null) {
                channel.deliverMessage(fromUserId, message);
            }
        }

        @Override
        public void onMemberJoined(String channelId, String memberId) {
            RtmChannel channel = channels.get(channelId);
            if (channel != null) {
                channel.deliverJoined(memberId);
            }
        }

        @Override
        public void onMemberLeft(String channelId, String memberId) {
            RtmChannel channel = channels.get(channelId);
            if (channel != null) {
                channel.deliverLeft(memberId);
            }
        }

        @Override
        public void onMemberCountUpdated(String channelId, int memberCount) {
            RtmChannel channel = channels.get(channelId);
            if (channel != null) {
                channel.deliverCount(memberCount);
            }
        }

        @Override
        public void onChannelAttributesUpdated(String channelId, List<RtmChannelAttribute> attributes) {
            RtmChannel channel = channels.get(channelId);
            if (channel != null) {
                channel.deliverAttributes(attributes);
            }
        }
    }
}
