// Stand-in for Agora RTC (io.agora.rtc; served as full-sdk, but its engine is native code and its channels live on the RTC service's servers): the presence of a channel's participants in other processes, through the stub back end (/rtc/join, /rtc/leave, /rtc/members), used when the "chat.server.url" setting points the app at a server.
package io.agora.rtc;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;

/**
 * Tells the server this engine joined a channel, then polls who else is in it: a participant the
 * engine has not heard of yet is reported joined, one it heard of here and that has gone, offline.
 * known is the engine's set of participants heard of (in this process or through the server), so
 * no one is reported twice.
 */
final class RtcRelay implements Runnable {
    private static final long POLL_MILLIS = 200;

    private final String root;
    private final String channel;
    private final int uid;
    private final Set<Integer> known;
    private final RtcRoom.Participant participant;
    private final Set<Integer> heardHere = new HashSet<>();
    private volatile boolean stop;

    private RtcRelay(String root, String channel, int uid, Set<Integer> known, RtcRoom.Participant participant) {
        this.root = root;
        this.channel = channel;
        this.uid = uid;
        this.known = known;
        this.participant = participant;
    }

    /** Starts relaying the channel's presence; null when the app is not pointed at a server. */
    static RtcRelay start(String channel, int uid, Set<Integer> known, RtcRoom.Participant participant) {
        String api = System.getProperty("chat.server.url");
        if (api == null || api.isEmpty()) {
            return null;
        }
        String base = api.endsWith("/") ? api : api + "/";
        String root = base.endsWith("/app/") ? base.substring(0, base.length() - "app/".length()) : base;
        RtcRelay relay = new RtcRelay(root, channel, uid, known, participant);
        Thread thread = new Thread(relay, "rtc-relay-" + channel);
        thread.setDaemon(true);
        thread.start();
        return relay;
    }

    /** Leaves the channel on the server and stops polling. */
    void stop() {
        stop = true;
        Thread thread = new Thread(() -> {
            try {
                call("leave");
            } catch (Exception ignored) {
            }
        }, "rtc-relay-leave");
        thread.setDaemon(true);
        thread.start();
    }

    @Override
    public void run() {
        try {
            call("join");
        } catch (Exception e) {
            return;
        }
        while (!stop) {
            try {
                JSONArray members = call("members");
                Set<Integer> now = new HashSet<>();
                for (int i = 0; i < members.length(); i++) {
                    now.add(members.getInt(i));
                }
                now.remove(uid);
                if (stop) {
                    break;
                }
                for (int other : now) {
                    boolean added;
                    synchronized (known) {
                        added = known.add(other);
                    }
                    if (added) {
                        heardHere.add(other);
                        participant.userJoined(other);
                    }
                }
                for (Integer other : new HashSet<>(heardHere)) {
                    if (!now.contains(other)) {
                        heardHere.remove(other);
                        boolean removed;
                        synchronized (known) {
                            removed = known.remove(other);
                        }
                        if (removed) {
                            participant.userOffline(other, Constants.USER_OFFLINE_QUIT);
                        }
                    }
                }
                Thread.sleep(POLL_MILLIS);
            } catch (InterruptedException e) {
                return;
            } catch (Exception ignored) {
                // the server may be gone between two test classes: try again
                try {
                    Thread.sleep(POLL_MILLIS);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    }

    private JSONArray call(String path) throws Exception {
        String body = "channel=" + URLEncoder.encode(channel, "UTF-8") + "&uid=" + uid;
        HttpURLConnection c = (HttpURLConnection) new URL(root + "rtc/" + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setConnectTimeout(2000);
        c.setReadTimeout(5000);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) {
                bytes.write(buf, 0, n);
            }
        }
        JSONObject answer = new JSONObject(new String(bytes.toByteArray(), StandardCharsets.UTF_8));
        return answer.optJSONArray("data") == null ? new JSONArray() : answer.getJSONArray("data");
    }
}
