package com.syravel.chat.people;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.syravel.chat.R;
import com.syravel.chat.module.message.ConversationActivity;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.server.StubServer;

/** Messages: a message from another user in the list, the conversation, a reply and a friend request from it. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start(0);
        System.setProperty("chat.server.url", StubServer.apiBaseUrl());
    }


    /** Signs in, waits for the other user's message in the message tab and opens that conversation. */
    private static Activity openConversationFrom(People.Account me, People.Account other, String text) throws Exception {
        Activity main = People.signIn(me);
        People.clickText(main, "Message page");
        People.clickRow(main, text);
        Activity conversation = People.followStarted(main);
        assertEquals(ConversationActivity.class, conversation.getClass());
        assertEquals(other.id, ((ConversationActivity) conversation).getTargetId());
        return conversation;
    }

    @Test
    public void receivedMessageOpensConversationAndReplyReachesSender() throws Exception {
        People.Account vera = People.register("Vera", "0");
        People.Account me = People.register("Walt", "1");
        People.sendText(vera, me.id, "Hello Walt");

        Activity conversation = openConversationFrom(me, vera, "Hello Walt");
        People.waitForText(conversation, "Vera");
        People.waitForText(conversation, "Hello Walt");

        ((EditText) conversation.findViewById(R.id.rc_edit_text)).setText("Hi Vera");
        People.clickId(conversation, R.id.rc_send_toggle);

        assertEquals(List.of("Hi Vera"), People.textsFrom(vera, me.id));
        People.waitForText(conversation, "Hi Vera");
    }

    @Test
    public void addFriendFromConversation() throws Exception {
        People.Account xena = People.register("Xena", "0");
        People.Account me = People.register("Yuri", "1");
        People.sendText(xena, me.id, "Add me");

        Activity conversation = openConversationFrom(me, xena, "Add me");
        People.clickId(conversation, R.id.imageFriendStatues);

        // Xena takes friends without checking requests: the two are friends at once.
        JsonArray friends = People.ok(me.call("friends/queryMyfriends")).getAsJsonArray();
        assertEquals(1, friends.size());
        assertEquals(xena.id, friends.get(0).getAsJsonObject().get("userId").getAsString());
    }

    @Test
    public void messageToAUserWhoBlockedYouIsNotDelivered() throws Exception {
        People.Account zoe = People.register("Zoe", "0");
        People.Account me = People.register("Abe", "1");
        People.sendText(zoe, me.id, "Bye");
        People.ok(zoe.call("rongCloud/updateBlackUser", "userIds", me.id, "type", "1"));

        Activity conversation = openConversationFrom(me, zoe, "Bye");
        ((EditText) conversation.findViewById(R.id.rc_edit_text)).setText("Why?");
        People.clickId(conversation, R.id.rc_send_toggle);

        assertTrue(People.textsFrom(zoe, me.id).isEmpty());
    }
}
