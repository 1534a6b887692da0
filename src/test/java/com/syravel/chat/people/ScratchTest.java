package com.syravel.chat.people;

import android.app.Activity;

import com.syravel.chat.AppStart;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ScratchTest {
    @BeforeClass
    public static void startServer() throws Exception {
        People.startServer();
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    private void run(String a, String b, String text) throws Exception {
        People.Account x = People.register(a, "0");
        People.Account me = People.register(b, "1");
        People.sendText(x, me.id, text);
        Activity main = People.signIn(me);
        System.out.println("IM status " + RongIMClient.getInstance().getCurrentConnectionStatus() + " user " + RongIMClient.getInstance().getCurrentUserId() + " me " + me.id);
        People.clickText(main, "Message page");
        People.settle();
        System.out.println("IM status " + RongIMClient.getInstance().getCurrentConnectionStatus() + " user " + RongIMClient.getInstance().getCurrentUserId());
        for (int i = 0; i < 5; i++) People.settle();
        System.out.println("Texts: " + AppStart.visibleTexts(main));
        System.out.println("Poll: " + People.call("/im/poll", me.token, "since", "0"));
        RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<java.util.List<io.rong.imlib.model.Conversation>>() {
            public void onSuccess(java.util.List<io.rong.imlib.model.Conversation> l) { System.out.println("Convs: " + l.size()); }
            public void onError(RongIMClient.ErrorCode e) { System.out.println("Err " + e); }
        });
    }

    @Test
    public void a() throws Exception {
        run("Ann", "Bob", "one");
    }

    @Test
    public void b() throws Exception {
        run("Cid", "Dan", "two");
    }
}
