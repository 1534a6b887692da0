package io.rong.imlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.Uri;
import android.os.Looper;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.CommandNotificationMessage;
import io.rong.message.RecallNotificationMessage;
import io.rong.message.TextMessage;

/** The RongCloud stand-in: two users meeting through the in-process transport, and the kit's conversation view. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InProcessImTest {
    private final InProcessTransport transport = new InProcessTransport();
    private final List<Message> received = new ArrayList<>();
    /** The content each message had when it was handed to the listener (a recall replaces it in place). */
    private final List<Class<?>> receivedTypes = new ArrayList<>();

    private static <T> RongIMClient.ResultCallback<T> into(List<T> out) {
        return new RongIMClient.ResultCallback<T>() {
            @Override
            public void onSuccess(T t) { out.add(t); }

            @Override
            public void onError(RongIMClient.ErrorCode e) { }
        };
    }

    private static String connect(String token) {
        List<String> user = new ArrayList<>();
        RongIMClient.connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onSuccess(String userId) { user.add(userId); }

            @Override
            public void onError(RongIMClient.ConnectionErrorCode errorCode) { user.add("error " + errorCode); }
        });
        return user.get(0);
    }

    private void setUp() {
        RongIMClient.setTransport(transport);
        RongIMClient.setOnReceiveMessageListener((message, left) -> {
            receivedTypes.add(message.getContent().getClass());
            return received.add(message);
        });
    }

    @After
    public void tearDown() {
        RongIMClient.getInstance().logout();
        RongIMClient.setOnReceiveMessageListener(null);
    }

    @Test
    public void aMessageSentToAnOfflineUserArrivesWhenTheyConnect() {
        setUp();
        String a = transport.issueToken("7001"), b = transport.issueToken("7002");
        assertEquals("error RC_CONN_TOKEN_INCORRECT", connect("no-such-token"));
        assertEquals("7001", connect(a));
        List<Message> sent = new ArrayList<>();
        RongIM.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, "7002", TextMessage.obtain("hi"), null, null,
                new IRongCallback.ISendMessageCallback() {
                    @Override
                    public void onAttached(Message message) { }

                    @Override
                    public void onSuccess(Message message) { sent.add(message); }

                    @Override
                    public void onError(Message message, RongIMClient.ErrorCode errorCode) { }
                });
        assertEquals(Message.SentStatus.SENT, sent.get(0).getSentStatus());
        RongIMClient.getInstance().logout();

        assertEquals("7002", connect(b));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, received.size());
        assertEquals("hi", ((TextMessage) received.get(0).getContent()).getContent());
        assertEquals("7001", received.get(0).getTargetId());
        List<Integer> unread = new ArrayList<>();
        RongIMClient.getInstance().getUnreadCount(Conversation.ConversationType.PRIVATE, "7001", into(unread));
        assertEquals(1, (int) unread.get(0));
        List<List<Conversation>> list = new ArrayList<>();
        RongIMClient.getInstance().getConversationList(into(list), Conversation.ConversationType.PRIVATE);
        assertEquals("7001", list.get(0).get(0).getTargetId());
    }

    @Test
    public void theAppRunsInItsMainProcess() {
        Application app = org.robolectric.RuntimeEnvironment.getApplication();
        assertEquals(app.getPackageName(), io.rong.common.SystemUtils.getCurrentProcessName(app));
    }

    @Test
    public void blacklistAndRecall() {
        setUp();
        String a = transport.issueToken("7101"), b = transport.issueToken("7102");
        connect(b);
        RongIMClient.getInstance().addToBlacklist("7101", null);
        List<RongIMClient.BlacklistStatus> status = new ArrayList<>();
        RongIMClient.getInstance().getBlacklistStatus("7101", into(status));
        assertEquals(RongIMClient.BlacklistStatus.IN_BLACK_LIST, status.get(0));
        RongIMClient.getInstance().logout();

        connect(a);
        List<RongIMClient.ErrorCode> errors = new ArrayList<>();
        List<Message> sent = new ArrayList<>();
        IRongCallback.ISendMessageCallback callback = new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) { }

            @Override
            public void onSuccess(Message message) { sent.add(message); }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) { errors.add(errorCode); }
        };
        RongIMClient.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, "7102", TextMessage.obtain("x"), null, null, callback);
        assertEquals(RongIMClient.ErrorCode.REJECTED_BY_BLACKLIST, errors.get(0));

        transport.setBlocked("7102", "7101", false);
        RongIMClient.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, "7102",
                CommandNotificationMessage.obtain("INVITE", "{}"), null, null, callback);
        RongIM.getInstance().recallMessage(sent.get(0), null);
        RongIMClient.getInstance().logout();

        connect(b);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, received.size());
        assertEquals(CommandNotificationMessage.class, receivedTypes.get(0));
        assertEquals(RecallNotificationMessage.class, receivedTypes.get(1));
        assertEquals(received.get(0).getMessageId(), received.get(1).getMessageId());
    }

    @Test
    public void theConversationViewShowsSentMessages() {
        setUp();
        connect(transport.issueToken("7201"));
        ConversationFragment fragment = new ConversationFragment();
        fragment.setUri(Uri.parse("rong://test/conversation/private?targetId=7202"));
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        fragment.onSendToggleClick(null, "hello there");
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = findList(fragment.requireView());
        assertNotNull(list);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("7202", fragment.getTargetId());
    }

    private static ListView findList(android.view.View v) {
        if (v instanceof ListView) return (ListView) v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                ListView l = findList(g.getChildAt(i));
                if (l != null) return l;
            }
        }
        return null;
    }
}
