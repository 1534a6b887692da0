// Stand-in for Agora RTM (io.agora.rtm, not served): called members only, written from the callers.
package io.agora.rtm;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The RTM "server" inside this process: users, channels with members and attributes, user
 * attributes, and offline peer messages, all in memory.
 */
public class InProcessRtmTransport implements RtmTransport {
    private final Map<String, RtmTransport.Endpoint> online = new HashMap<>();
    private final Map<String, Map<String, RtmTransport.Endpoint>> channels = new HashMap<>();
    private final Map<String, Map<String, RtmChannelAttribute>> channelAttributes = new HashMap<>();
    private final Map<String, Map<String, String>> userAttributes = new HashMap<>();
    private final Map<String, List<Object[]>> offlineMessages = new HashMap<>();

    @Override
    public synchronized int login(RtmTransport.Endpoint endpoint, String token) {
        // The token is ignored in this stub, unlike Agora RTM, which fails the login when the
        // token is invalid or expired.
        RtmTransport.Endpoint old = online.put(endpoint.getUserId(), endpoint);
        // An older endpoint with the same user id is only taken out of its channels here and gets
        // no connection-state event, unlike Agora RTM, which aborts the older session with a
        // remote-login reason.
        if (old != null && old != endpoint) {
            for (String channelId : new ArrayList<>(channels.keySet())) {
                leave(channelId, old);
            }
        }
        List<Object[]> pending = offlineMessages.remove(endpoint.getUserId());
        if (pending != null) {
            for (Object[] p : pending) {
                endpoint.onPeerMessage((String) p[0], (RtmMessage) p[1]);
            }
        }
        return 0;
    }

    @Override
    public synchronized void logout(RtmTransport.Endpoint endpoint) {
        for (String channelId : new ArrayList<>(channels.keySet())) {
            leave(channelId, endpoint);
        }
        if (online.get(endpoint.getUserId()) == endpoint) {
            online.remove(endpoint.getUserId());
            userAttributes.remove(endpoint.getUserId());
        }
    }

    @Override
    public synchronized boolean isOnline(String userId) {
        return online.containsKey(userId);
    }

    @Override
    public synchronized int sendToPeer(RtmTransport.Endpoint from, String peerId, RtmMessage message, boolean offline) {
        RtmTransport.Endpoint to = online.get(peerId);
        RtmMessage copy = message.copy();
        copy.serverReceivedTs = System.currentTimeMillis();
        if (to != null) {
            to.onPeerMessage(from.getUserId(), copy);
            return 0;
        }
        if (offline) {
            copy.offlineMessage = true;
            offlineMessages.computeIfAbsent(peerId, k -> new ArrayList<>()).add(new Object[]{from.getUserId(), copy});
            return 0;
        }
        return RtmClient.PEER_MESSAGE_ERR_PEER_UNREACHABLE;
    }

    @Override
    public synchronized int join(String channelId, RtmTransport.Endpoint endpoint) {
        Map<String, RtmTransport.Endpoint> members = channels.computeIfAbsent(channelId, k -> new LinkedHashMap<>());
        if (members.get(endpoint.getUserId()) == endpoint) {
            return RtmClient.JOIN_CHANNEL_ERR_ALREADY_JOINED;
        }
        members.put(endpoint.getUserId(), endpoint);
        for (RtmTransport.Endpoint other : members.values()) {
            if (other != endpoint) {
                other.onMemberJoined(channelId, endpoint.getUserId());
            }
            other.onMemberCountUpdated(channelId, members.size());
        }
        return 0;
    }

    @Override
    public synchronized void leave(String channelId, RtmTransport.Endpoint endpoint) {
        Map<String, RtmTransport.Endpoint> members = channels.get(channelId);
        if (members == null || members.get(endpoint.getUserId()) != endpoint) {
            return;
        }
        members.remove(endpoint.getUserId());
        for (RtmTransport.Endpoint other : members.values()) {
            other.onMemberLeft(channelId, endpoint.getUserId());
            other.onMemberCountUpdated(channelId, members.size());
        }
        if (members.isEmpty()) {
            channels.remove(channelId);
        }
    }

    @Override
    public synchronized int sendToChannel(String channelId, RtmTransport.Endpoint from, RtmMessage message) {
        Map<String, RtmTransport.Endpoint> members = channels.get(channelId);
        if (members == null || members.get(from.getUserId()) != from) {
            return RtmClient.CHANNEL_MESSAGE_ERR_NOT_IN_CHANNEL;
        }
        for (RtmTransport.Endpoint other : members.values()) {
            if (other != from) {
                RtmMessage copy = message.copy();
                copy.serverReceivedTs = System.currentTimeMillis();
                other.onChannelMessage(channelId, from.getUserId(), copy);
            }
        }
        return 0;
    }

    @Override
    public synchronized List<String> members(String channelId) {
        Map<String, RtmTransport.Endpoint> members = channels.get(channelId);
        return members == null ? new ArrayList<>() : new ArrayList<>(members.keySet());
    }

    @Override
    public synchronized Map<String, String> userAttributes(String userId) {
        Map<String, String> attrs = userAttributes.get(userId);
        return attrs == null ? new LinkedHashMap<>() : new LinkedHashMap<>(attrs);
    }

    @Override
    public synchronized void updateUserAttributes(String userId, Map<String, String> put, Collection<String> remove, boolean clear) {
        Map<String, String> attrs = userAttributes.computeIfAbsent(userId, k -> new LinkedHashMap<>());
        if (clear) {
            attrs.clear();
        }
        if (remove != null) {
            for (String key : remove) {
                attrs.remove(key);
            }
        }
        if (put != null) {
            attrs.putAll(put);
        }
    }

    @Override
    public synchronized List<RtmChannelAttribute> channelAttributes(String channelId) {
        List<RtmChannelAttribute> out = new ArrayList<>();
        Map<String, RtmChannelAttribute> attrs = channelAttributes.get(channelId);
        if (attrs != null) {
            for (RtmChannelAttribute a : attrs.values()) {
                out.add(a.copy());
            }
        }
        return out;
    }

    @Override
    public synchronized void updateChannelAttributes(String channelId, String byUserId, List<RtmChannelAttribute> put,
                                                     Collection<String> remove, boolean clear, boolean notify) {
        Map<String, RtmChannelAttribute> attrs = channelAttributes.computeIfAbsent(channelId, k -> new LinkedHashMap<>());
        if (clear) {
            attrs.clear();
        }
        if (remove != null) {
            for (String key : remove) {
                attrs.remove(key);
            }
        }
        if (put != null) {
            long now = System.currentTimeMillis();
            for (RtmChannelAttribute a : put) {
                attrs.put(a.getKey(), a.stamped(byUserId, now));
            }
        }
        if (notify) {
            Map<String, RtmTransport.Endpoint> members = channels.get(channelId);
            if (members != null) {
                for (RtmTransport.Endpoint member : members.values()) {
                    member.onChannelAttributesUpdated(channelId, channelAttributes(channelId));
                }
            }
        }
    }
}
