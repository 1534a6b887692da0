// Stand-in for RongCloud IM (not served): the default transport. Tokens are those it issued
// (issueToken) or that were registered with it (registerToken, e.g. by the stub back end);
// envelopes go to the receiver attached for the recipient in this process, or wait until that
// user attaches.
package io.rong.imlib;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class InProcessTransport implements MessageTransport {
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, Receiver> receivers = new HashMap<>();
    private final Map<String, List<Envelope>> waiting = new HashMap<>();
    private final Map<String, Set<String>> blocked = new HashMap<>();

    public synchronized String issueToken(String userId) {
        String token = UUID.randomUUID().toString().replace("-", "") + "@" + userId;
        tokens.put(token, userId);
        return token;
    }

    public synchronized void registerToken(String token, String userId) {
        tokens.put(token, userId);
    }

    @Override
    public synchronized String authenticate(String token) {
        return token == null ? null : tokens.get(token);
    }

    @Override
    public void attach(String userId, Receiver receiver) {
        Receiver old;
        List<Envelope> pending;
        synchronized (this) {
            old = receivers.put(userId, receiver);
            pending = waiting.remove(userId);
        }
        if (old != null && old != receiver) old.onKicked();
        if (pending != null) for (Envelope e : pending) receiver.onEnvelope(e);
    }

    @Override
    public synchronized void detach(String userId, Receiver receiver) {
        if (receivers.get(userId) == receiver) receivers.remove(userId);
    }

    @Override
    public RongIMClient.ErrorCode send(Envelope envelope) {
        Receiver receiver;
        synchronized (this) {
            if (envelope.recipientId == null || envelope.recipientId.isEmpty()) {
                return RongIMClient.ErrorCode.PARAMETER_ERROR;
            }
            if (isBlocked(envelope.recipientId, envelope.senderUserId)) {
                return RongIMClient.ErrorCode.REJECTED_BY_BLACKLIST;
            }
            receiver = receivers.get(envelope.recipientId);
            if (receiver == null) {
                List<Envelope> list = waiting.get(envelope.recipientId);
                if (list == null) waiting.put(envelope.recipientId, list = new ArrayList<>());
                list.add(envelope);
                return null;
            }
        }
        receiver.onEnvelope(envelope);
        return null;
    }

    @Override
    public synchronized void setBlocked(String userId, String blockedUserId, boolean block) {
        Set<String> set = blocked.get(userId);
        if (set == null) blocked.put(userId, set = new HashSet<>());
        if (block) set.add(blockedUserId);
        else set.remove(blockedUserId);
    }

    @Override
    public synchronized boolean isBlocked(String userId, String blockedUserId) {
        Set<String> set = blocked.get(userId);
        return set != null && set.contains(blockedUserId);
    }
}
