package com.syravel.chat.msg;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.syravel.chat.module.message.ConversationActivity;
import com.syravel.chat.module.room.LiveActivity;
import com.syravel.chat.people.People;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.rong.push.notification.PushMessageReceiver;

/** The app's own messages from others (gift, friend request, room invite) and a notification tap reach their screens. */
@RunWith(RobolectricTestRunner.class)
public class IncomingMessagesTest {

    @BeforeClass
    public static void startServer() throws Exception {
        People.startServer();
    }

    @Test
    public void giftShowsInTheListAndTheConversation() throws Exception {
        People.Account bob = People.register("Bob", "0");
        People.Account me = People.register("Cid", "1");
        JsonObject gift = Chat.json("giftName", "Rose", "thumbnailUrl", Chat.upload(bob, "rose.png", new byte[] {1, 2, 3}));
        Chat.send(bob, me.id, "App:GiftMsg", Chat.json("content", gift.toString(), "extra", "x3"));

        Activity main = People.signIn(me);
        People.clickText(main, "Message page");
        People.clickRow(main, "[Gift] Rose");
        Activity conversation = People.followStarted(main);
        People.waitForText(conversation, "x3");
    }

    @Test
    public void friendRequestNoticeShowsInTheSystemRow() throws Exception {
        People.Account dan = People.register("Dan", "0");
        People.Account me = People.register("Eve", "1");
        Chat.systemNotice(me.id, "App:FriendQuestMsg",
                Chat.json("content", "Dan wants to be your friend", "userId", dan.id, "shipId", "7"));

        Activity main = People.signIn(me);
        People.clickText(main, "Message page");
        People.waitForText(main, "Dan wants to be your friend");
    }

    @Test
    public void roomInviteOpensTheRoom() throws Exception {
        People.Account fox = People.register("Fox", "0");
        People.Account me = People.register("Gil", "1");
        String roomId = People.ok(fox.call("voice/creatVoiceRoom", "roomName", "Night talk")).getAsJsonObject()
                .get("roomId").getAsString();
        Chat.send(fox, me.id, "App:InviteMsg", Chat.json("content", "", "extra",
                Chat.json("roomId", roomId, "roomName", "Night talk", "userId", fox.id).toString()));

        Activity main = People.signIn(me);
        People.clickText(main, "Message page");
        People.clickRow(main, "[Invite to room]");
        Activity conversation = People.followStarted(main);
        People.waitForText(conversation, "Night talk");
        People.clickText(conversation, "Join");
        Intent room = shadowOf(conversation).getNextStartedActivity();
        assertEquals(LiveActivity.class.getName(), room.getComponent().getClassName());
        assertEquals(roomId, room.getStringExtra("roomId"));
    }

    @Test
    public void tappedMessageNotificationOpensItsConversation() throws Exception {
        People.Account hana = People.register("Hana", "0");
        People.Account me = People.register("Ian", "1");
        Activity main = People.signIn(me);

        Intent tap = new Intent(PushMessageReceiver.ACTION_CLICKED).setPackage(main.getPackageName())
                .putExtra("objectName", "RC:TxtMsg").putExtra("senderId", hana.id).putExtra("senderName", "Hana")
                .putExtra("targetId", hana.id).putExtra("conversationType", "1").putExtra("pushContent", "Hi Ian");
        main.sendBroadcast(tap);
        People.settle();
        Activity conversation = People.followStarted(main);
        assertEquals(ConversationActivity.class, conversation.getClass());
        assertEquals(hana.id, ((ConversationActivity) conversation).getTargetId());
        People.waitForText(conversation, "Hana");
    }
}
