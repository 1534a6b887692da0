// Stand-in for RongCloud IM (not served): the IM client. connect(token) signs a user in through the
// transport; each user's conversations and messages are kept in memory (LocalStore, reached by the
// app through the private field mLibHandler); sent messages go into their conversation and out
// through the transport; received ones are stored and handed to the receive listeners.
package io.rong.imlib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.CommandMessage;
import io.rong.message.CommandNotificationMessage;
import io.rong.message.HQVoiceMessage;
import io.rong.message.ImageMessage;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.RecallCommandMessage;
import io.rong.message.RecallNotificationMessage;
import io.rong.message.TextMessage;

public class RongIMClient {

    public enum ErrorCode {
        UNKNOWN(-1), PARAMETER_ERROR(33003), RC_NET_UNAVAILABLE(30002), RC_MSG_NOT_FOUND(33001),
        REJECTED_BY_BLACKLIST(405), RC_CONN_ID_REJECT(31002), RC_CONN_TOKEN_INCORRECT(31004),
        RC_RECALL_FAILED(25101);

        private final int value;

        ErrorCode(int value) { this.value = value; }

        public int getValue() { return value; }

        public String getMessage() { return name(); }
    }

    public enum ConnectionErrorCode {
        RC_CONN_ID_REJECT(31002), RC_CONN_TOKEN_INCORRECT(31004), RC_CONN_USER_BLOCKED(31009),
        RC_CONNECTION_EXIST(34001), RC_NET_UNAVAILABLE(30002), UNKNOWN(-1);

        private final int value;

        ConnectionErrorCode(int value) { this.value = value; }

        public int getValue() { return value; }
    }

    public enum DatabaseOpenStatus {
        DATABASE_OPEN_SUCCESS(0), DATABASE_OPEN_ERROR(33002);

        private final int value;

        DatabaseOpenStatus(int value) { this.value = value; }

        public int getValue() { return value; }
    }

    /** value 0: the user is on the signed-in user's blacklist. */
    public enum BlacklistStatus {
        IN_BLACK_LIST(0), NOT_IN_BLACK_LIST(1);

        private final int value;

        BlacklistStatus(int value) { this.value = value; }

        public int getValue() { return value; }
    }

    public interface ConnectionStatusListener {
        enum ConnectionStatus {
            NETWORK_UNAVAILABLE(-1), CONNECTED(0), CONNECTING(1), DISCONNECTED(2),
            KICKED_OFFLINE_BY_OTHER_CLIENT(3), TOKEN_INCORRECT(4), CONN_USER_BLOCKED(6), SIGN_OUT(12);

            private final int value;

            ConnectionStatus(int value) { this.value = value; }

            public int getValue() { return value; }
        }

        void onChanged(ConnectionStatus status);
    }

    public interface OnReceiveMessageListener {
        /** left: how many received messages are still to come in this batch. */
        boolean onReceived(Message message, int left);
    }

    public interface DestructCountDownTimerListener {
        void onTick(long millisUntilFinished, String messageId);

        void onStop(String messageId);
    }

    /** Told after anything in the signed-in user's store changed (the kit's lists reload on it). */
    public interface StoreListener {
        void onStoreChanged();
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode e);
    }

    public abstract static class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class ConnectCallback {
        public abstract void onSuccess(String userId);

        public abstract void onError(ConnectionErrorCode errorCode);

        /** Told only when the local store could not be opened; the in-memory store always opens. */
        public void onDatabaseOpened(DatabaseOpenStatus status) {
        }
    }

    public abstract static class SendImageMessageCallback {
        public abstract void onAttached(Message message);

        public abstract void onError(Message message, ErrorCode code);

        public abstract void onSuccess(Message message);

        public abstract void onProgress(Message message, int progress);
    }

    private static final RongIMClient INSTANCE = new RongIMClient();
    private static final Map<String, Class<? extends MessageContent>> TYPES = new HashMap<>();
    /** Set by setTransport, or chosen at the first use after init (see getTransport). */
    private static MessageTransport transport;
    private static boolean transportSet;
    private static String naviServer;
    private static String fileServer;
    private static String appKey;
    private static Context context;

    static {
        for (Class<? extends MessageContent> c : java.util.Arrays.asList(TextMessage.class, ImageMessage.class,
                HQVoiceMessage.class, CommandMessage.class, CommandNotificationMessage.class,
                InformationNotificationMessage.class, RecallNotificationMessage.class, RecallCommandMessage.class)) {
            registerMessageType(c);
        }
    }

    /** The signed-in user's store; read by the app through reflection. */
    private IHandler mLibHandler;
    private String currentUserId;
    private ConnectionStatusListener.ConnectionStatus status = ConnectionStatusListener.ConnectionStatus.DISCONNECTED;
    private final List<OnReceiveMessageListener> receiveListeners = new CopyOnWriteArrayList<>();
    private final List<ConnectionStatusListener> statusListeners = new CopyOnWriteArrayList<>();
    private final List<StoreListener> storeListeners = new CopyOnWriteArrayList<>();
    private final MessageTransport.Receiver receiver = new MessageTransport.Receiver() {
        @Override
        public void onEnvelope(MessageTransport.Envelope envelope) {
            receive(envelope);
        }

        @Override
        public void onKicked() {
            signOut(ConnectionStatusListener.ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT);
        }
    };

    protected RongIMClient() {
    }

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    /**
     * An app's start under a host that keeps this process for the next start (a test runner) is a
     * fresh install: the previous start's connection and local store are dropped.
     */
    public static void init(Context ctx, String key) {
        context = ctx == null ? null : ctx.getApplicationContext();
        appKey = key;
        if (INSTANCE.currentUserId != null) INSTANCE.signOut(ConnectionStatusListener.ConnectionStatus.DISCONNECTED);
        LocalStore.clearAll();
        if (!transportSet) transport = null;
    }

    public static String getAppKey() {
        return appKey;
    }

    public static void setServerInfo(String navi, String file) {
        naviServer = navi;
        fileServer = file;
    }

    public static String getNaviServer() {
        return naviServer;
    }

    public static void setTransport(MessageTransport t) {
        transport = t;
        transportSet = t != null;
    }

    /** Through the stub back end when the "chat.server.url" setting names one, else in this process. */
    public static synchronized MessageTransport getTransport() {
        if (transport == null) {
            String server = System.getProperty("chat.server.url");
            transport = server == null || server.isEmpty() ? new InProcessTransport() : new ServerTransport(server);
        }
        return transport;
    }

    public static void registerMessageType(Class<? extends MessageContent> type) {
        String name = MessageContent.objectNameOf(type);
        if (name == null) throw new IllegalArgumentException(type.getName() + " has no @MessageTag");
        synchronized (TYPES) {
            TYPES.put(name, type);
        }
    }

    /** Rebuilds a content from its encoded bytes through the registered type's byte[] constructor. */
    public static MessageContent decode(String objectName, byte[] data) {
        Class<? extends MessageContent> type;
        synchronized (TYPES) {
            type = TYPES.get(objectName);
        }
        if (type == null) return null;
        try {
            Constructor<? extends MessageContent> c = type.getDeclaredConstructor(byte[].class);
            c.setAccessible(true);
            return c.newInstance((Object) data);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    public static void connect(String token, ConnectCallback callback) {
        INSTANCE.doConnect(token, callback);
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        INSTANCE.receiveListeners.clear();
        if (listener != null) INSTANCE.receiveListeners.add(listener);
    }

    public static void addOnReceiveMessageListener(OnReceiveMessageListener listener) {
        INSTANCE.receiveListeners.add(listener);
    }

    public static void removeOnReceiveMessageListener(OnReceiveMessageListener listener) {
        INSTANCE.receiveListeners.remove(listener);
    }

    public static void setConnectionStatusListener(ConnectionStatusListener listener) {
        INSTANCE.statusListeners.clear();
        if (listener != null) INSTANCE.statusListeners.add(listener);
    }

    public void addStoreListener(StoreListener l) {
        storeListeners.add(l);
    }

    public void removeStoreListener(StoreListener l) {
        storeListeners.remove(l);
    }

    // Connection

    private void doConnect(String token, ConnectCallback callback) {
        // In this stub the token check, the status change and the callback all run on the caller's
        // thread before connect returns, whereas the RongCloud SDK connects in the background and
        // calls back later.
        String userId = getTransport().authenticate(token);
        if (userId == null) {
            setStatus(ConnectionStatusListener.ConnectionStatus.TOKEN_INCORRECT);
            if (callback != null) callback.onError(ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT);
            return;
        }
        if (currentUserId != null) {
            getTransport().detach(currentUserId, receiver);
        }
        currentUserId = userId;
        mLibHandler = LocalStore.forUser(userId);
        setStatus(ConnectionStatusListener.ConnectionStatus.CONNECTED);
        if (callback != null) callback.onSuccess(userId);
        if (userId.equals(currentUserId)) {
            getTransport().attach(userId, receiver);
        }
        changed();
    }

    private void signOut(ConnectionStatusListener.ConnectionStatus newStatus) {
        if (currentUserId != null) getTransport().detach(currentUserId, receiver);
        currentUserId = null;
        mLibHandler = null;
        setStatus(newStatus);
        changed();
    }

    public void logout() {
        signOut(ConnectionStatusListener.ConnectionStatus.SIGN_OUT);
    }

    public void disconnect() {
        signOut(ConnectionStatusListener.ConnectionStatus.DISCONNECTED);
    }

    private void setStatus(final ConnectionStatusListener.ConnectionStatus s) {
        status = s;
        for (ConnectionStatusListener l : statusListeners) l.onChanged(s);
    }

    public ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return status;
    }

    public String getCurrentUserId() {
        return currentUserId;
    }

    private LocalStore store() {
        return (LocalStore) mLibHandler;
    }

    private void changed() {
        Runnable r = () -> {
            for (StoreListener l : storeListeners) l.onStoreChanged();
        };
        onMain(r);
    }

    static void onMain(Runnable r) {
        Looper main = Looper.getMainLooper();
        if (main == null || Looper.myLooper() == main) r.run();
        else new Handler(main).post(r);
    }

    // Sending

    public void sendMessage(Conversation.ConversationType type, String targetId, MessageContent content,
                            String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        sendMessage(Message.obtain(targetId, type, content), pushContent, pushData, callback);
    }

    public void sendMessage(final Message message, String pushContent, String pushData,
                            final IRongCallback.ISendMessageCallback callback) {
        send(message, pushContent, pushData, callback == null ? null : new Sink() {
            public void attached(Message m) { callback.onAttached(m); }
            public void success(Message m) { callback.onSuccess(m); }
            public void error(Message m, ErrorCode e) { callback.onError(m, e); }
        });
    }

    public void sendMediaMessage(Message message, String pushContent, String pushData,
                                 final IRongCallback.ISendMediaMessageCallback callback) {
        send(message, pushContent, pushData, callback == null ? null : new Sink() {
            public void attached(Message m) { callback.onAttached(m); }
            // In this stub onProgress is called only once, with 100, right before onSuccess,
            // whereas the RongCloud SDK reports upload progress step by step while the media goes
            // up.
            public void success(Message m) { callback.onProgress(m, 100); callback.onSuccess(m); }
            public void error(Message m, ErrorCode e) { callback.onError(m, e); }
        });
    }

    public void sendImageMessage(Message message, String pushContent, String pushData,
                                 final SendImageMessageCallback callback) {
        send(message, pushContent, pushData, callback == null ? null : new Sink() {
            public void attached(Message m) { callback.onAttached(m); }
            // As with sendMediaMessage, in this stub the only progress report is a single 100 just
            // before success, unlike the RongCloud SDK's stepwise upload progress.
            public void success(Message m) { callback.onProgress(m, 100); callback.onSuccess(m); }
            public void error(Message m, ErrorCode e) { callback.onError(m, e); }
        });
    }

    private interface Sink {
        void attached(Message m);

        void success(Message m);

        void error(Message m, ErrorCode e);
    }

    private void send(Message m, String pushContent, String pushData, Sink sink) {
        if (m == null || m.getContent() == null || m.getTargetId() == null) {
            if (sink != null) sink.error(m, ErrorCode.PARAMETER_ERROR);
            return;
        }
        m.setMessageDirection(Message.MessageDirection.SEND);
        m.setSentStatus(Message.SentStatus.SENDING);
        m.setSentTime(System.currentTimeMillis());
        if (m.getObjectName() == null) m.setObjectName(MessageContent.objectNameOf(m.getContent().getClass()));
        if (m.getUId() == null) m.setUId(UUID.randomUUID().toString());
        LocalStore store = store();
        if (store == null) {
            m.setSentStatus(Message.SentStatus.FAILED);
            if (sink != null) sink.error(m, ErrorCode.RC_NET_UNAVAILABLE);
            return;
        }
        if (m.getSenderUserId() == null || m.getSenderUserId().isEmpty()) m.setSenderUserId(currentUserId);
        if (m.getMessageId() == 0) store.insert(m);
        changed();
        if (sink != null) sink.attached(m);
        uploadMedia(m);
        ErrorCode error = getTransport().send(new MessageTransport.Envelope(m.getSenderUserId(), m.getTargetId(),
                m.getConversationType() == null ? Conversation.ConversationType.PRIVATE.getValue()
                        : m.getConversationType().getValue(),
                m.getObjectName(), m.getContent().encode(), m.getUId(), m.getSentTime(), pushContent, pushData));
        m.setSentStatus(error == null ? Message.SentStatus.SENT : Message.SentStatus.FAILED);
        changed();
        if (sink != null) {
            if (error == null) sink.success(m);
            else sink.error(m, error);
        }
    }

    /**
     * An image's or voice clip's local file is put where the recipient can fetch it (the
     * transport's upload); its address there becomes the content's remote uri. When it can't be,
     * the local uri is sent as it is.
     */
    private void uploadMedia(Message m) {
        MessageContent content = m.getContent();
        android.net.Uri local = content instanceof ImageMessage ? ((ImageMessage) content).getLocalUri()
                : content instanceof HQVoiceMessage ? ((HQVoiceMessage) content).getLocalPath() : null;
        if (local == null || context == null || local.getScheme() == null || local.getScheme().startsWith("http")) return;
        byte[] data;
        java.io.InputStream in = null;
        try {
            in = context.getContentResolver().openInputStream(local);
            if (in == null) return;
            java.io.ByteArrayOutputStream buf = new java.io.ByteArrayOutputStream();
            byte[] b = new byte[8192];
            for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
            data = buf.toByteArray();
        } catch (Exception e) {
            return;
        } finally {
            // Closing a provider's stream may fail on some hosts; what was read stands.
            try {
                if (in != null) in.close();
            } catch (Throwable ignored) {
            }
        }
        String url = getTransport().upload(m.getSenderUserId(), local.getLastPathSegment(), data);
        if (url == null) return;
        if (content instanceof ImageMessage) ((ImageMessage) content).setRemoteUri(android.net.Uri.parse(url));
        else ((HQVoiceMessage) content).setMediaUrl(android.net.Uri.parse(url));
    }

    /** Keeps a message as sent by the signed-in user without sending it (it is sent later with sendMessage). */
    public void insertOutgoingMessage(Conversation.ConversationType type, String targetId, Message.SentStatus sentStatus,
                                      MessageContent content, ResultCallback<Message> callback) {
        if (notConnected(callback)) return;
        Message m = Message.obtain(targetId, type, content);
        m.setSenderUserId(currentUserId);
        m.setMessageDirection(Message.MessageDirection.SEND);
        m.setSentStatus(sentStatus);
        m.setSentTime(System.currentTimeMillis());
        m.setUId(UUID.randomUUID().toString());
        store().insert(m);
        changed();
        answer(callback, m);
    }

    /** Withdraws a sent message: the other side gets a recall notice in its place, and so does this side. */
    public void recallMessage(Message message, String pushContent, ResultCallback<RecallNotificationMessage> callback) {
        LocalStore store = store();
        if (store == null || message == null || message.getUId() == null) {
            if (callback != null) callback.onError(ErrorCode.RC_RECALL_FAILED);
            return;
        }
        RecallCommandMessage command = new RecallCommandMessage(message.getUId());
        ErrorCode error = getTransport().send(new MessageTransport.Envelope(currentUserId, message.getTargetId(),
                message.getConversationType().getValue(), MessageContent.objectNameOf(RecallCommandMessage.class),
                command.encode(), UUID.randomUUID().toString(), System.currentTimeMillis(), pushContent, null));
        if (error != null) {
            if (callback != null) callback.onError(error);
            return;
        }
        RecallNotificationMessage notice = new RecallNotificationMessage(currentUserId, System.currentTimeMillis(),
                message.getObjectName());
        Message stored = message.getMessageId() == 0 ? null : store.get(message.getMessageId());
        if (stored != null) {
            store.setMessageContent(stored.getMessageId(), notice.encode(), MessageContent.objectNameOf(RecallNotificationMessage.class));
        }
        changed();
        if (callback != null) callback.onSuccess(notice);
    }

    /** Media here is kept as local or remote uris in the content itself: nothing has to be fetched. */
    public void downloadMediaMessage(Message message, IRongCallback.IDownloadMediaMessageCallback callback) {
        if (callback == null) return;
        if (message == null || message.getContent() == null) {
            callback.onError(message, ErrorCode.PARAMETER_ERROR);
            return;
        }
        if (message.getContent() instanceof HQVoiceMessage) {
            HQVoiceMessage voice = (HQVoiceMessage) message.getContent();
            if (voice.getLocalPath() == null) voice.setLocalPath(fetch(voice.getMediaUrl(), message.getUId()));
            if (voice.getLocalPath() == null) {
                callback.onError(message, ErrorCode.RC_NET_UNAVAILABLE);
                return;
            }
        }
        message.getReceivedStatus().setDownload();
        // In this stub progress is reported once as 100 with no transfer behind it, whereas the
        // RongCloud SDK reports download progress while it fetches the file.
        callback.onProgress(message, 100);
        callback.onSuccess(message);
    }

    /** A remote (http) clip fetched into the cache; a local uri as it is; null when it can't be had. */
    private static android.net.Uri fetch(android.net.Uri remote, String uId) {
        if (remote == null || remote.getScheme() == null || !remote.getScheme().startsWith("http")) return remote;
        if (context == null) return null;
        try {
            java.io.File dir = new java.io.File(context.getCacheDir(), "rong_media");
            dir.mkdirs();
            java.io.File file = new java.io.File(dir, (uId == null ? String.valueOf(System.nanoTime()) : uId) + "_" + remote.getLastPathSegment());
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(remote.toString()).openConnection();
            c.setConnectTimeout(5000);
            c.setReadTimeout(10000);
            if (c.getResponseCode() != 200) return null;
            try (java.io.InputStream in = c.getInputStream()) {
                java.nio.file.Files.copy(in, file.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            }
            return android.net.Uri.fromFile(file);
        } catch (Exception e) {
            return null;
        }
    }

    // Receiving

    private void receive(MessageTransport.Envelope e) {
        final LocalStore store = store();
        if (store == null) return;
        MessageContent content = decode(e.objectName, e.content);
        if (content == null) return;
        Message m;
        if (content instanceof RecallCommandMessage) {
            RecallNotificationMessage notice = new RecallNotificationMessage(e.senderUserId, e.sentTime, null);
            Message original = store.getByUid(((RecallCommandMessage) content).getMessageUId());
            if (original != null) {
                notice.setOriginalObjectName(original.getObjectName());
                store.setMessageContent(original.getMessageId(), notice.encode(),
                        MessageContent.objectNameOf(RecallNotificationMessage.class));
                m = original;
            } else {
                m = incoming(e, notice);
                store.insert(m);
            }
        } else {
            // The sender's local files are not on this device: only the remote address is had.
            if (content instanceof ImageMessage && ((ImageMessage) content).getRemoteUri() != null) {
                ((ImageMessage) content).setLocalUri(null);
                ((ImageMessage) content).setThumUri(null);
            } else if (content instanceof HQVoiceMessage && ((HQVoiceMessage) content).getMediaUrl() != null) {
                ((HQVoiceMessage) content).setLocalPath(null);
            }
            m = incoming(e, content);
            store.insert(m);
        }
        final Message received = m;
        changed();
        onMain(() -> {
            // In this stub left is always 0 and each message is handed on alone, whereas the
            // RongCloud SDK counts down the messages still to come when it delivers a batch such
            // as offline mail.
            for (OnReceiveMessageListener l : receiveListeners) l.onReceived(received, 0);
        });
    }

    private Message incoming(MessageTransport.Envelope e, MessageContent content) {
        Message m = Message.obtain(e.senderUserId, Conversation.ConversationType.setValue(e.conversationType), content);
        m.setObjectName(e.objectName);
        m.setSenderUserId(e.senderUserId);
        m.setMessageDirection(Message.MessageDirection.RECEIVE);
        m.setSentStatus(Message.SentStatus.SENT);
        m.setSentTime(e.sentTime);
        m.setReceivedTime(System.currentTimeMillis());
        m.setUId(e.uId);
        return m;
    }

    // Reading and changing the store

    private <T> void answer(ResultCallback<T> cb, T value) {
        if (cb != null) cb.onSuccess(value);
    }

    private boolean notConnected(ResultCallback<?> cb) {
        if (store() != null) return false;
        if (cb != null) cb.onError(ErrorCode.RC_NET_UNAVAILABLE);
        return true;
    }

    /** A message id not stored answers null. */
    public void getMessage(int messageId, ResultCallback<Message> callback) {
        if (notConnected(callback)) return;
        answer(callback, store().get(messageId));
    }

    public void getMessageByUid(String uId, ResultCallback<Message> callback) {
        if (notConnected(callback)) return;
        Message m = store().getByUid(uId);
        if (m == null) {
            if (callback != null) callback.onError(ErrorCode.RC_MSG_NOT_FOUND);
        } else {
            answer(callback, m);
        }
    }

    public void deleteMessages(int[] messageIds, ResultCallback<Boolean> callback) {
        if (notConnected(callback)) return;
        boolean removed = store().delete(messageIds == null ? new int[0] : messageIds);
        changed();
        answer(callback, removed);
    }

    public void clearMessages(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        if (notConnected(callback)) return;
        boolean done = store().clearMessages(type, targetId);
        changed();
        answer(callback, done);
    }

    public void removeConversation(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        if (notConnected(callback)) return;
        boolean done = store().removeConversation(type, targetId);
        changed();
        answer(callback, done);
    }

    public void getConversation(Conversation.ConversationType type, String targetId, ResultCallback<Conversation> callback) {
        if (notConnected(callback)) return;
        answer(callback, store().getConversation(type, targetId));
    }

    public void getConversationList(ResultCallback<List<Conversation>> callback, Conversation.ConversationType... types) {
        if (notConnected(callback)) return;
        answer(callback, store().getConversationList(types));
    }

    public void setConversationToTop(Conversation.ConversationType type, String targetId, boolean isTop,
                                     ResultCallback<Boolean> callback) {
        if (notConnected(callback)) return;
        boolean done = store().setTop(type, targetId, isTop);
        changed();
        answer(callback, done);
    }

    /** Up to count messages older than oldestMessageId (-1: from the newest), newest first. */
    public void getHistoryMessages(Conversation.ConversationType type, String targetId, int oldestMessageId,
                                   int count, ResultCallback<List<Message>> callback) {
        if (notConnected(callback)) return;
        answer(callback, store().history(type, targetId, oldestMessageId, count));
    }

    public void getLatestMessages(Conversation.ConversationType type, String targetId, int count,
                                  ResultCallback<List<Message>> callback) {
        getHistoryMessages(type, targetId, -1, count, callback);
    }

    public List<Message> getHistoryMessagesNow(Conversation.ConversationType type, String targetId,
                                               int oldestMessageId, int count) {
        LocalStore store = store();
        return store == null ? new ArrayList<Message>() : store.history(type, targetId, oldestMessageId, count);
    }

    public void getUnreadCount(Conversation.ConversationType type, String targetId, ResultCallback<Integer> callback) {
        if (notConnected(callback)) return;
        answer(callback, store().getUnreadCount(type, targetId));
    }

    public void getTotalUnreadCount(ResultCallback<Integer> callback) {
        if (notConnected(callback)) return;
        answer(callback, store().getTotalUnreadCount());
    }

    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId,
                                          ResultCallback<Boolean> callback) {
        if (notConnected(callback)) return;
        boolean done = store().clearUnread(type, targetId);
        changed();
        answer(callback, done);
    }

    public void setMessageSentStatus(Message message, ResultCallback<Boolean> callback) {
        if (notConnected(callback)) return;
        Message stored = message == null ? null : store().get(message.getMessageId());
        if (stored != null) stored.setSentStatus(message.getSentStatus());
        changed();
        answer(callback, stored != null);
    }

    public void setMessageReceivedStatus(int messageId, Message.ReceivedStatus receivedStatus,
                                         ResultCallback<Boolean> callback) {
        if (notConnected(callback)) return;
        Message stored = store().get(messageId);
        if (stored != null) stored.setReceivedStatus(new Message.ReceivedStatus(receivedStatus.getFlag()));
        changed();
        answer(callback, stored != null);
    }

    // Blacklist: a user on the signed-in user's blacklist can't send to them.

    public void addToBlacklist(String userId, OperationCallback callback) {
        if (currentUserId == null) {
            if (callback != null) callback.onError(ErrorCode.RC_NET_UNAVAILABLE);
            return;
        }
        getTransport().setBlocked(currentUserId, userId, true);
        if (callback != null) callback.onSuccess();
    }

    public void removeFromBlacklist(String userId, OperationCallback callback) {
        if (currentUserId == null) {
            if (callback != null) callback.onError(ErrorCode.RC_NET_UNAVAILABLE);
            return;
        }
        getTransport().setBlocked(currentUserId, userId, false);
        if (callback != null) callback.onSuccess();
    }

    public void getBlacklistStatus(String userId, ResultCallback<BlacklistStatus> callback) {
        if (currentUserId == null) {
            if (callback != null) callback.onError(ErrorCode.RC_NET_UNAVAILABLE);
            return;
        }
        answer(callback, getTransport().isBlocked(currentUserId, userId)
                ? BlacklistStatus.IN_BLACK_LIST : BlacklistStatus.NOT_IN_BLACK_LIST);
    }
}
