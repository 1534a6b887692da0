package com.syravel.chat.msg;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.syravel.chat.AppStart;
import com.syravel.chat.module.call.VoiceActivity;
import com.syravel.chat.people.People;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A call invite from another user (the IM command the caller's app sends after creating the call)
 * opens the call screen. In a class of its own: the ringing call stays with the app's session.
 */
@RunWith(RobolectricTestRunner.class)
public class CallInviteTest {

    @BeforeClass
    public static void startServer() throws Exception {
        People.startServer();
    }

    @Test
    public void callInviteOpensTheCallScreen() throws Exception {
        People.Account kim = People.register("Kim", "0");
        People.Account me = People.register("Lou", "1");
        People.ok(People.call("/debug/grant", null, "userId", kim.id, "coins", "1000"));
        String channel = People.ok(kim.call("call/create", "beCall", me.id, "callType", "1")).getAsJsonObject()
                .get("channelName").getAsString();
        Activity main = People.signIn(me);

        Chat.send(kim, me.id, "RC:CmdNtf", Chat.json("name", "INVITE",
                "data", Chat.json("channelName", channel, "callType", "1").toString()));
        Intent call = AppStart.awaitStarted(main, Duration.ofSeconds(15));
        assertEquals(VoiceActivity.class.getName(), call.getComponent().getClassName());
        assertEquals(channel, call.getStringExtra("channelName"));
    }

}
