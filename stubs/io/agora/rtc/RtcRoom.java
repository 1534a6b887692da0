// Stand-in for Agora RTC (io.agora.rtc; served as full-sdk, but its engine is native code): a plain device stand-in, called members only, written from the callers.
package io.agora.rtc;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The channels of this process: who is in which, so that a participant joining or leaving, or
 * muting its audio, reaches the other participants of the same channel.
 */
final class RtcRoom {
    interface Participant {
        void userJoined(int uid);

        void userOffline(int uid, int reason);

        void userMuteAudio(int uid, boolean muted);
    }

    private static final Map<String, Map<Integer, Participant>> CHANNELS = new LinkedHashMap<>();

    private RtcRoom() {
    }

    static synchronized void join(String channel, int uid, Participant p) {
        Map<Integer, Participant> members = CHANNELS.computeIfAbsent(channel, k -> new LinkedHashMap<>());
        for (Map.Entry<Integer, Participant> e : members.entrySet()) {
            e.getValue().userJoined(uid);
            p.userJoined(e.getKey());
        }
        members.put(uid, p);
    }

    static synchronized void leave(String channel, int uid, Participant p) {
        Map<Integer, Participant> members = CHANNELS.get(channel);
        if (members == null || members.get(uid) != p) {
            return;
        }
        members.remove(uid);
        for (Participant other : members.values()) {
            other.userOffline(uid, Constants.USER_OFFLINE_QUIT);
        }
        if (members.isEmpty()) {
            CHANNELS.remove(channel);
        }
    }

    static synchronized void muteAudio(String channel, int uid, boolean muted) {
        Map<Integer, Participant> members = CHANNELS.get(channel);
        if (members == null) {
            return;
        }
        for (Map.Entry<Integer, Participant> e : members.entrySet()) {
            if (e.getKey() != uid) {
                e.getValue().userMuteAudio(uid, muted);
            }
        }
    }

    static synchronized List<Integer> members(String channel) {
        Map<Integer, Participant> members = CHANNELS.get(channel);
        return members == null ? new ArrayList<>() : new ArrayList<>(members.keySet());
    }
}
