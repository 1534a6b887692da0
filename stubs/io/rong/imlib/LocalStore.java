// Stand-in for RongCloud IM (not served): the in-memory storage of one user's conversations and
// messages (kept per user for the life of the process).
package io.rong.imlib;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

public class LocalStore implements IHandler {
    private static final Map<String, LocalStore> STORES = new HashMap<>();
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    private final String userId;
    private final List<Message> messages = new ArrayList<>();
    private final Map<String, Conversation> conversations = new LinkedHashMap<>();

    private LocalStore(String userId) {
        this.userId = userId;
    }

    public static synchronized LocalStore forUser(String userId) {
        LocalStore store = STORES.get(userId);
        if (store == null) STORES.put(userId, store = new LocalStore(userId));
        return store;
    }

    /** Forgets every user's store (RongIMClient.init on a fresh start). */
    public static synchronized void clearAll() {
        STORES.clear();
    }

    public String getUserId() {
        return userId;
    }

    private static String key(Conversation.ConversationType type, String targetId) {
        return (type == null ? 0 : type.getValue()) + "/" + targetId;
    }

    /**
     * Keeps a message: a persisted one gets its id and lands in its conversation (a counted one
     * received adds to the unread count); a status one gets no id and is not kept.
     */
    public synchronized Message insert(Message m) {
        int flag = m.getContent() == null ? MessageTag.ISCOUNTED : MessageContent.flagOf(m.getContent().getClass());
        if ((flag & MessageTag.ISPERSISTED) == 0) {
            return m;
        }
        m.setMessageId(NEXT_ID.getAndIncrement());
        messages.add(m);
        String k = key(m.getConversationType(), m.getTargetId());
        Conversation c = conversations.get(k);
        if (c == null) {
            c = Conversation.obtain(m.getConversationType(), m.getTargetId(), null);
            conversations.put(k, c);
        }
        boolean counted = (flag & MessageTag.ISCOUNTED) == MessageTag.ISCOUNTED;
        if (counted && m.getMessageDirection() == Message.MessageDirection.RECEIVE
                && !m.getReceivedStatus().isRead()) {
            c.setUnreadMessageCount(c.getUnreadMessageCount() + 1);
        }
        latest(c, m);
        return m;
    }

    private static void latest(Conversation c, Message m) {
        c.setLatestMessageId(m.getMessageId());
        c.setLatestMessage(m.getContent());
        c.setObjectName(m.getObjectName());
        c.setSenderUserId(m.getSenderUserId());
        c.setSentTime(m.getSentTime());
        c.setReceivedTime(m.getReceivedTime());
        c.setSentStatus(m.getSentStatus());
        c.setReceivedStatus(m.getReceivedStatus());
    }

    /** After messages leave a conversation, its latest message is the newest one left. */
    private void refreshLatest(Conversation c) {
        Message last = null;
        for (Message m : messages) {
            if (m.getConversationType() == c.getConversationType() && m.getTargetId().equals(c.getTargetId())) {
                last = m;
            }
        }
        if (last != null) {
            latest(c, last);
        } else {
            c.setLatestMessageId(0);
            c.setLatestMessage(null);
            c.setObjectName(null);
        }
    }

    public synchronized Message get(int messageId) {
        for (Message m : messages) if (m.getMessageId() == messageId) return m;
        return null;
    }

    public synchronized Message getByUid(String uId) {
        if (uId == null) return null;
        for (Message m : messages) if (uId.equals(m.getUId())) return m;
        return null;
    }

    /** Removes the messages with these ids; true when any was removed. */
    public synchronized boolean delete(int[] ids) {
        boolean removed = false;
        List<Conversation> touched = new ArrayList<>();
        for (int id : ids) {
            Iterator<Message> it = messages.iterator();
            while (it.hasNext()) {
                Message m = it.next();
                if (m.getMessageId() == id) {
                    it.remove();
                    removed = true;
                    Conversation c = conversations.get(key(m.getConversationType(), m.getTargetId()));
                    if (c != null && !touched.contains(c)) touched.add(c);
                }
            }
        }
        for (Conversation c : touched) refreshLatest(c);
        return removed;
    }

    /** Empties a conversation and clears its unread count; the conversation stays in the list. */
    public synchronized boolean clearMessages(Conversation.ConversationType type, String targetId) {
        Iterator<Message> it = messages.iterator();
        while (it.hasNext()) {
            Message m = it.next();
            if (m.getConversationType() == type && targetId.equals(m.getTargetId())) it.remove();
        }
        Conversation c = conversations.get(key(type, targetId));
        if (c == null) return false;
        c.setUnreadMessageCount(0);
        refreshLatest(c);
        return true;
    }

    /** Takes a conversation out of the list; its messages stay. */
    public synchronized boolean removeConversation(Conversation.ConversationType type, String targetId) {
        return conversations.remove(key(type, targetId)) != null;
    }

    public synchronized Conversation getConversation(Conversation.ConversationType type, String targetId) {
        return conversations.get(key(type, targetId));
    }

    /** Conversations of the given types (all when none given): pinned first, then newest first. */
    public synchronized List<Conversation> getConversationList(Conversation.ConversationType... types) {
        List<Conversation> list = new ArrayList<>();
        for (Conversation c : conversations.values()) {
            if (types == null || types.length == 0) {
                list.add(c);
                continue;
            }
            for (Conversation.ConversationType t : types) {
                if (t == c.getConversationType()) {
                    list.add(c);
                    break;
                }
            }
        }
        Collections.sort(list, (a, b) -> {
            if (a.isTop() != b.isTop()) return a.isTop() ? -1 : 1;
            long ta = Math.max(a.getSentTime(), a.getReceivedTime());
            long tb = Math.max(b.getSentTime(), b.getReceivedTime());
            return Long.compare(tb, ta);
        });
        return list;
    }

    /**
     * Up to count messages of a conversation older than oldestMessageId (-1 or 0: from the newest),
     * newest first.
     */
    public synchronized List<Message> history(Conversation.ConversationType type, String targetId,
                                              int oldestMessageId, int count) {
        List<Message> out = new ArrayList<>();
        for (int i = messages.size() - 1; i >= 0 && out.size() < count; i--) {
            Message m = messages.get(i);
            if (m.getConversationType() != type || !targetId.equals(m.getTargetId())) continue;
            if (oldestMessageId > 0 && m.getMessageId() >= oldestMessageId) continue;
            out.add(m);
        }
        return out;
    }

    /** Messages of a conversation newer than the given id, oldest first. */
    public synchronized List<Message> newer(Conversation.ConversationType type, String targetId,
                                            int messageId, int count) {
        List<Message> out = new ArrayList<>();
        for (Message m : messages) {
            if (out.size() >= count) break;
            if (m.getConversationType() == type && targetId.equals(m.getTargetId()) && m.getMessageId() > messageId) {
                out.add(m);
            }
        }
        return out;
    }

    public synchronized int getUnreadCount(Conversation.ConversationType type, String targetId) {
        Conversation c = conversations.get(key(type, targetId));
        return c == null ? 0 : c.getUnreadMessageCount();
    }

    public synchronized int getTotalUnreadCount() {
        int n = 0;
        for (Conversation c : conversations.values()) {
            if (c.getNotificationStatus() != Conversation.ConversationNotificationStatus.DO_NOT_DISTURB) {
                n += c.getUnreadMessageCount();
            }
        }
        return n;
    }

    /** Marks every received message of a conversation read and zeroes its unread count. */
    public synchronized boolean clearUnread(Conversation.ConversationType type, String targetId) {
        Conversation c = conversations.get(key(type, targetId));
        if (c == null) return false;
        c.setUnreadMessageCount(0);
        for (Message m : messages) {
            if (m.getConversationType() == type && targetId.equals(m.getTargetId())
                    && m.getMessageDirection() == Message.MessageDirection.RECEIVE) {
                m.getReceivedStatus().setRead();
            }
        }
        return true;
    }

    public synchronized boolean setTop(Conversation.ConversationType type, String targetId, boolean top) {
        Conversation c = conversations.get(key(type, targetId));
        if (c == null) return false;
        c.setTop(top);
        return true;
    }

    @Override
    public synchronized boolean setMessageContent(int messageId, byte[] content, String objectName) {
        Message m = get(messageId);
        if (m == null) return false;
        MessageContent decoded = RongIMClient.decode(objectName != null ? objectName : m.getObjectName(), content);
        if (decoded == null) return false;
        m.setContent(decoded);
        Conversation c = conversations.get(key(m.getConversationType(), m.getTargetId()));
        if (c != null && c.getLatestMessageId() == messageId) c.setLatestMessage(decoded);
        return true;
    }
}
