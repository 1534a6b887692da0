package com.syravel.chat.people;

import android.app.Activity;
import android.content.Intent;

import com.syravel.chat.AppStart;
import com.syravel.chat.module.main.MainActivity;
import com.syravel.chat.module.message.ConversationActivity;
import com.syravel.chat.module.friend.MyFriendsActivity;
import com.syravel.chat.module.friend.FriendRequestActivity;

import java.io.File;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScratchTest {
    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start(0);
        System.setProperty("chat.server.url", StubServer.apiBaseUrl());
    }


    @Test
    public void messages() throws Exception {
        People.Account ann = People.register("Ann", "0");
        People.Account me = People.register("Me", "1");
        People.storeSignedIn(me);
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        People.settle();
        People.clickText(main, "Message page");
        System.out.println("MsgTab: " + AppStart.visibleTexts(main));
        AppStart.screenshot(main, new File("target/scratch-msg.png"));
        ConversationActivity.startPrivateConversation(main, ann.id, "Ann", false);
        Activity conv = People.followStarted(main);
        System.out.println("Conv: " + AppStart.visibleTexts(conv));
        AppStart.screenshot(conv, new File("target/scratch-conv.png"));
    }

    @Test
    public void friends() throws Exception {
        People.Account ann = People.register("Ann", "0");
        People.Account me = People.register("Me", "1");
        People.ok(People.call("user/setting", me.token, "openFriendValidate", "1"));
        People.ok(ann.call("friends/addFriendRequest", "userId", me.id));
        People.storeSignedIn(me);
        Activity a = Robolectric.buildActivity(MyFriendsActivity.class).setup().get();
        People.settle();
        System.out.println("Friends: " + AppStart.visibleTexts(a));
        AppStart.screenshot(a, new File("target/scratch-friends.png"));
        Activity r = Robolectric.buildActivity(FriendRequestActivity.class).setup().get();
        People.settle();
        System.out.println("Requests: " + AppStart.visibleTexts(r));
        AppStart.screenshot(r, new File("target/scratch-requests.png"));
    }
}
