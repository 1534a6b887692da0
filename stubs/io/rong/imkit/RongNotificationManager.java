// Stand-in for RongCloud IM (not served): collects the messages the app hands over for
// notification, latest per conversation, until they are read.
package io.rong.imkit;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.rong.imlib.model.Message;

public class RongNotificationManager {
    private static final RongNotificationManager INSTANCE = new RongNotificationManager();
    private final Map<String, Message> pending = new LinkedHashMap<>();

    public static RongNotificationManager getInstance() {
        return INSTANCE;
    }

    public synchronized void onReceiveMessageFromApp(Message message) {
        if (message == null) return;
        String key = message.getConversationType() + "/" + message.getTargetId();
        pending.remove(key);
        pending.put(key, message);
    }

    public synchronized List<Message> getPendingMessages() {
        return new ArrayList<>(pending.values());
    }

    public synchronized void clear(String conversationKey) {
        pending.remove(conversationKey);
    }
}
