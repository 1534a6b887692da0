// Stand-in for Agora RTM (io.agora.rtm, not served): the transport through the stub back end's
// message relay (/im/send, /im/poll with channel "room:<channel id>"; /im/attrs, /im/setAttrs for
// channel attributes), used when the "chat.server.url" setting points the app at a server. Channel
// messages and attributes live on the server, so they reach members signed in elsewhere (members
// are told of attribute changes when they poll); member lists, user attributes and peer messages of
// the clients in this process stay in memory as in InProcessRtmTransport. A login token is the one
// rongCloud/getRtm issued.
package io.agora.rtm;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ServerRtmTransport extends InProcessRtmTransport {
    private static final long POLL_MILLIS = 200;

    private final String root;
    private final Map<String, String> tokens = new HashMap<>();
    /** The endpoints of this process in each channel, and the channel's poller. */
    private final Map<String, Map<String, RtmTransport.Endpoint>> local = new HashMap<>();
    private final Map<String, Poller> pollers = new HashMap<>();
    private volatile String lastToken;

    /** apiBaseUrl: the app's API base ("http://host:port/app/"); the relay sits beside it. */
    public ServerRtmTransport(String apiBaseUrl) {
        String base = apiBaseUrl.endsWith("/") ? apiBaseUrl : apiBaseUrl + "/";
        this.root = base.endsWith("/app/") ? base.substring(0, base.length() - "app/".length()) : base;
    }

    @Override
    public synchronized int login(RtmTransport.Endpoint endpoint, String token) {
        if (token == null || token.isEmpty()) {
            return RtmClient.LOGIN_ERR_INVALID_ARGUMENT;
        }
        tokens.put(endpoint.getUserId(), token);
        lastToken = token;
        return super.login(endpoint, token);
    }

    @Override
    public synchronized int join(String channelId, RtmTransport.Endpoint endpoint) {
        int code = super.join(channelId, endpoint);
        if (code != 0) {
            return code;
        }
        local.computeIfAbsent(channelId, k -> new LinkedHashMap<>()).put(endpoint.getUserId(), endpoint);
        if (!pollers.containsKey(channelId)) {
            Poller poller = new Poller(channelId, tokens.get(endpoint.getUserId()));
            pollers.put(channelId, poller);
            poller.start();
        }
        return 0;
    }

    @Override
    public synchronized void leave(String channelId, RtmTransport.Endpoint endpoint) {
        super.leave(channelId, endpoint);
        Map<String, RtmTransport.Endpoint> members = local.get(channelId);
        if (members != null && members.get(endpoint.getUserId()) == endpoint) {
            members.remove(endpoint.getUserId());
            if (members.isEmpty()) {
                local.remove(channelId);
                Poller poller = pollers.remove(channelId);
                if (poller != null) {
                    poller.stop = true;
                }
            }
        }
    }

    @Override
    public int sendToChannel(String channelId, RtmTransport.Endpoint from, RtmMessage message) {
        String token;
        synchronized (this) {
            Map<String, RtmTransport.Endpoint> members = local.get(channelId);
            if (members == null || members.get(from.getUserId()) != from) {
                return RtmClient.CHANNEL_MESSAGE_ERR_NOT_IN_CHANNEL;
            }
            token = tokens.get(from.getUserId());
        }
        Map<String, String> form = new HashMap<>();
        form.put("channel", "room:" + channelId);
        form.put("kind", "text");
        form.put("payload", message.getText() == null ? "" : message.getText());
        try {
            JSONObject answer = call("send", token, form);
            return "101001".equals(answer.optString("code")) ? 0 : RtmClient.CHANNEL_MESSAGE_ERR_NOT_IN_CHANNEL;
        } catch (Exception e) {
            return RtmClient.CHANNEL_MESSAGE_ERR_NOT_IN_CHANNEL;
        }
    }

    @Override
    public List<RtmChannelAttribute> channelAttributes(String channelId) {
        List<RtmChannelAttribute> out = new ArrayList<>();
        try {
            Map<String, String> form = new HashMap<>();
            form.put("channel", "room:" + channelId);
            JSONObject answer = call("attrs", lastToken, form);
            JSONArray list = answer.getJSONObject("data").getJSONArray("attributes");
            for (int i = 0; i < list.length(); i++) {
                JSONObject a = list.getJSONObject(i);
                out.add(new RtmChannelAttribute(a.getString("key"), a.getString("value"))
                        .stamped(a.optString("by"), a.optLong("time")));
            }
        } catch (Exception e) {
            // The server is out of reach: no attributes.
        }
        return out;
    }

    @Override
    public void updateChannelAttributes(String channelId, String byUserId, List<RtmChannelAttribute> put,
                                        java.util.Collection<String> remove, boolean clear, boolean notify) {
        Map<String, String> form = new HashMap<>();
        form.put("channel", "room:" + channelId);
        form.put("clear", clear ? "1" : "0");
        form.put("notify", notify ? "1" : "0");
        if (put != null) {
            JSONObject values = new JSONObject();
            try {
                for (RtmChannelAttribute a : put) {
                    values.put(a.getKey(), a.getValue());
                }
            } catch (Exception ignored) {
            }
            form.put("put", values.toString());
        }
        if (remove != null) {
            form.put("remove", new JSONArray(remove).toString());
        }
        String token;
        synchronized (this) {
            token = tokens.get(byUserId);
        }
        try {
            call("setAttrs", token, form);
        } catch (Exception e) {
            // The server is out of reach: nothing changes.
        }
    }

    /** Tells this process's members of the channel that its attributes changed. */
    private void deliverAttributes(String channelId) {
        List<RtmTransport.Endpoint> to;
        synchronized (this) {
            Map<String, RtmTransport.Endpoint> members = local.get(channelId);
            to = members == null ? new ArrayList<>() : new ArrayList<>(members.values());
        }
        if (to.isEmpty()) {
            return;
        }
        List<RtmChannelAttribute> attributes = channelAttributes(channelId);
        for (RtmTransport.Endpoint endpoint : to) {
            endpoint.onChannelAttributesUpdated(channelId, attributes);
        }
    }

    /** Hands a message polled from the channel to this process's members other than its sender. */
    private void deliver(String channelId, String fromUserId, String text, long time) {
        List<RtmTransport.Endpoint> to;
        synchronized (this) {
            Map<String, RtmTransport.Endpoint> members = local.get(channelId);
            to = members == null ? new ArrayList<>() : new ArrayList<>(members.values());
        }
        for (RtmTransport.Endpoint endpoint : to) {
            if (!endpoint.getUserId().equals(fromUserId)) {
                RtmMessage message = new RtmMessage();
                message.setText(text);
                message.serverReceivedTs = time;
                endpoint.onChannelMessage(channelId, fromUserId, message);
            }
        }
    }

    private JSONObject call(String path, String token, Map<String, String> form) throws Exception {
        return io.rong.imlib.ServerTransport.post(root, path, token == null ? "" : token, form);
    }

    /** Polls one channel's messages; those sent since the first poll go to the members here. */
    private final class Poller extends Thread {
        final String channelId;
        final String token;
        volatile boolean stop;
        long since = -1;
        int version = -1;

        /** The attributes' baseline is taken as the member joins, so every change after it is reported. */
        Poller(String channelId, String token) {
            super("rtm-poll");
            setDaemon(true);
            this.channelId = channelId;
            this.token = token;
            try {
                version = version();
            } catch (Exception e) {
                // The server is out of reach: the first poll takes the baseline.
            }
        }

        int version() throws Exception {
            Map<String, String> ask = new HashMap<>();
            ask.put("channel", "room:" + channelId);
            return call("attrs", token, ask).getJSONObject("data").optInt("version");
        }

        @Override
        public void run() {
            while (!stop) {
                try {
                    Map<String, String> form = new HashMap<>();
                    form.put("since", String.valueOf(Math.max(since, 0)));
                    form.put("channel", "room:" + channelId);
                    JSONObject answer = call("poll", token, form);
                    JSONArray mail = answer.optJSONArray("data");
                    // What was said before this member joined is not handed on.
                    boolean first = since < 0;
                    since = Math.max(since, 0);
                    for (int i = 0; mail != null && i < mail.length(); i++) {
                        JSONObject m = mail.getJSONObject(i);
                        since = Math.max(since, m.getLong("id"));
                        // Only what members said ("text"); the server's own notes (seat changes) are not chat.
                        if (!first && !stop && "text".equals(m.optString("kind"))) {
                            deliver(channelId, m.optString("from"), m.optString("payload"), m.optLong("time"));
                        }
                    }
                    int now = version();
                    if (version >= 0 && now != version && !stop) {
                        deliverAttributes(channelId);
                    }
                    version = now;
                    Thread.sleep(POLL_MILLIS);
                } catch (InterruptedException e) {
                    return;
                } catch (Exception e) {
                    try {
                        Thread.sleep(POLL_MILLIS * 5);
                    } catch (InterruptedException ie) {
                        return;
                    }
                }
            }
        }
    }
}
