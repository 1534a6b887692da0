// Stand-in for RongCloud IM (not served): the transport through the stub back end's message relay
// (/im/whoami, /im/send, /im/poll), used when the "chat.server.url" setting points the app at a
// server. A token is the one rongCloud/getToken issued; a message travels as its object name
// (kind) and its encoded content (payload). A signed-in user's mail is polled in the background
// and handed to the receiver on the main thread.
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ServerTransport implements MessageTransport {
    private static final long POLL_MILLIS = 200;

    private final String root;
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, Poller> pollers = new HashMap<>();
    private final Map<String, Set<String>> blocked = new HashMap<>();
    /** The last relay message id handed on, per user, so a user signing in again gets only newer mail. */
    private final Map<String, Long> seen = new HashMap<>();
    /** Mail polled for a user while no receiver was attached (between a sign-out and a sign-in). */
    private final Map<String, List<Envelope>> waiting = new HashMap<>();

    /** apiBaseUrl: the app's API base ("http://host:port/app/"); the relay sits beside it. */
    public ServerTransport(String apiBaseUrl) {
        String base = apiBaseUrl.endsWith("/") ? apiBaseUrl : apiBaseUrl + "/";
        this.root = base.endsWith("/app/") ? base.substring(0, base.length() - "app/".length()) : base;
    }

    @Override
    public String authenticate(String token) {
        if (token == null || token.isEmpty()) return null;
        try {
            JSONObject answer = call("whoami", token, new HashMap<String, String>());
            if (!"101001".equals(answer.optString("code"))) return null;
            String userId = answer.getJSONObject("data").getString("userId");
            synchronized (this) {
                tokens.put(userId, token);
            }
            return userId;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void attach(String userId, Receiver receiver) {
        Poller old;
        Poller poller;
        synchronized (this) {
            String token = tokens.get(userId);
            if (token == null) return;
            old = pollers.get(userId);
            Long since = seen.get(userId);
            poller = new Poller(userId, token, receiver, since == null ? 0 : since);
            pollers.put(userId, poller);
        }
        if (old != null) {
            old.stop = true;
            if (old.receiver != receiver) old.receiver.onKicked();
        }
        poller.start();
        List<Envelope> pending;
        synchronized (this) {
            pending = waiting.remove(userId);
        }
        if (pending != null) for (Envelope e : pending) receiver.onEnvelope(e);
    }

    /** On the main thread: hands polled mail to the user's receiver attached now, or keeps it until one is. */
    private void deliver(String userId, Envelope envelope) {
        Receiver receiver = null;
        synchronized (this) {
            Poller current = pollers.get(userId);
            if (current != null) {
                receiver = current.receiver;
            } else {
                List<Envelope> list = waiting.get(userId);
                if (list == null) waiting.put(userId, list = new ArrayList<>());
                list.add(envelope);
            }
        }
        if (receiver != null) receiver.onEnvelope(envelope);
    }

    @Override
    public synchronized void detach(String userId, Receiver receiver) {
        Poller poller = pollers.get(userId);
        if (poller != null && poller.receiver == receiver) {
            poller.stop = true;
            pollers.remove(userId);
        }
    }

    @Override
    public RongIMClient.ErrorCode send(Envelope envelope) {
        if (envelope.recipientId == null || envelope.recipientId.isEmpty()) {
            return RongIMClient.ErrorCode.PARAMETER_ERROR;
        }
        String token;
        synchronized (this) {
            token = tokens.get(envelope.senderUserId);
        }
        if (token == null) return RongIMClient.ErrorCode.RC_NET_UNAVAILABLE;
        Map<String, String> form = new HashMap<>();
        form.put("to", envelope.recipientId);
        form.put("kind", envelope.objectName);
        form.put("payload", new String(envelope.content, StandardCharsets.UTF_8));
        try {
            JSONObject answer = call("send", token, form);
            String code = answer.optString("code");
            if ("101001".equals(code)) return null;
            // The relay refuses without a toast ("101000") when the recipient blocked the sender.
            return "101000".equals(code) ? RongIMClient.ErrorCode.REJECTED_BY_BLACKLIST : RongIMClient.ErrorCode.PARAMETER_ERROR;
        } catch (Exception e) {
            return RongIMClient.ErrorCode.RC_NET_UNAVAILABLE;
        }
    }

    /** The blacklist is the back end's (rongCloud/updateBlackUser keeps it); kept here too when it can't be reached. */
    @Override
    public void setBlocked(String userId, String blockedUserId, boolean block) {
        synchronized (this) {
            Set<String> set = blocked.get(userId);
            if (set == null) blocked.put(userId, set = new HashSet<>());
            if (block) set.add(blockedUserId);
            else set.remove(blockedUserId);
        }
        String token = tokenOf(userId);
        if (token == null) return;
        Map<String, String> form = new HashMap<>();
        form.put("userId", blockedUserId);
        form.put("type", block ? "1" : "0");
        try {
            call("block", token, form);
        } catch (Exception ignored) {
        }
    }

    @Override
    public boolean isBlocked(String userId, String blockedUserId) {
        String token = tokenOf(userId);
        if (token != null) {
            Map<String, String> form = new HashMap<>();
            form.put("userId", blockedUserId);
            try {
                JSONObject answer = call("blocked", token, form);
                if ("101001".equals(answer.optString("code"))) return answer.optBoolean("data");
            } catch (Exception ignored) {
            }
        }
        synchronized (this) {
            Set<String> set = blocked.get(userId);
            return set != null && set.contains(blockedUserId);
        }
    }

    private synchronized String tokenOf(String userId) {
        return tokens.get(userId);
    }

    /** Puts a message's media file on the back end; its address there, or null when it could not. */
    @Override
    public String upload(String userId, String name, byte[] data) {
        String token = tokenOf(userId);
        if (token == null || data == null || data.length == 0) return null;
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(root + "im/upload?imToken=" + URLEncoder.encode(token, "UTF-8")
                    + "&name=" + URLEncoder.encode(name == null ? "media" : name, "UTF-8")).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setConnectTimeout(5000);
            c.setReadTimeout(10000);
            c.setRequestProperty("Content-Type", "application/octet-stream");
            try (OutputStream out = c.getOutputStream()) {
                out.write(data);
            }
            JSONObject answer = new JSONObject(readAll(c));
            return "101001".equals(answer.optString("code")) ? answer.getJSONObject("data").getString("url") : null;
        } catch (Exception e) {
            return null;
        }
    }

    private static String readAll(HttpURLConnection c) throws java.io.IOException {
        InputStream in = c.getResponseCode() >= 400 ? c.getErrorStream() : c.getInputStream();
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
        in.close();
        return buf.toString("UTF-8");
    }

    private JSONObject call(String path, String token, Map<String, String> form) throws Exception {
        return post(root, path, token, form);
    }

    /** Posts a form to the stub server's relay route root + "im/" + path; the answer's JSON. */
    public static JSONObject post(String root, String path, String token, Map<String, String> form) throws Exception {
        form.put("imToken", token);
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> e : form.entrySet()) {
            if (body.length() > 0) body.append('&');
            body.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(root + "im/" + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setConnectTimeout(5000);
        c.setReadTimeout(10000);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        InputStream in = c.getResponseCode() >= 400 ? c.getErrorStream() : c.getInputStream();
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
        in.close();
        return new JSONObject(buf.toString("UTF-8"));
    }

    /** Polls one user's mail; what others sent them goes to the receiver on the main thread. */
    private final class Poller extends Thread {
        final String userId;
        final String token;
        final Receiver receiver;
        volatile boolean stop;
        volatile long since;

        Poller(String userId, String token, Receiver receiver, long since) {
            super("im-poll");
            this.userId = userId;
            setDaemon(true);
            this.token = token;
            this.receiver = receiver;
            this.since = since;
        }

        @Override
        public void run() {
            Handler main = new Handler(Looper.getMainLooper());
            while (!stop) {
                try {
                    Map<String, String> form = new HashMap<>();
                    form.put("since", String.valueOf(since));
                    JSONObject answer = call("poll", token, form);
                    if ("001000".equals(answer.optString("code"))) return;
                    JSONArray mail = answer.optJSONArray("data");
                    for (int i = 0; mail != null && i < mail.length(); i++) {
                        JSONObject m = mail.getJSONObject(i);
                        since = Math.max(since, m.getLong("id"));
                        synchronized (ServerTransport.this) {
                            seen.put(userId, since);
                        }
                        String from = m.optString("from");
                        // What this user sent is already in their store.
                        if (from.equals(userId) || m.isNull("to")) continue;
                        final Envelope envelope = new Envelope(from, m.getString("to"), m.optInt("type", 1), m.optString("kind"),
                                m.optString("payload").getBytes(StandardCharsets.UTF_8), "im-" + m.getLong("id"),
                                m.optLong("time"), null, null);
                        main.post(() -> deliver(userId, envelope));
                    }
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
