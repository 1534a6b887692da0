/*
 * Checks that the app's own message types sent by another account, and a tapped push notification,
 * lead to the right screen. Each test registers fresh accounts on the server started once for the
 * class, injects a message through Chat.send or Chat.systemNotice, signs in, opens the Message
 * page and follows the started activity. openFriendRequest serves both friend request tests: it
 * makes a real pending request first so the notice can carry its shipId, and the tests then read
 * that request's status from the back end after a button tap.
 */
package com.syravel.chat.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.syravel.chat.R;
import com.syravel.chat.module.message.SystemMessageActivity;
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
        // The gift's content field holds the gift object as a JSON string, not a nested object,
        // with a thumbnail uploaded to the test server; the count x3 travels in extra and is what
        // the conversation must show.
        JsonObject gift = Chat.json("giftName", "Rose", "thumbnailUrl", Chat.upload(bob, "rose.png", new byte[] {1, 2, 3}));
        Chat.send(bob, me.id, "App:GiftMsg", Chat.json("content", gift.toString(), "extra", "x3"));

        Activity main = People.signIn(me);
        People.clickText(main, "Message page");
        People.clickRow(main, "[Gift] Rose");
        Activity conversation = People.followStarted(main);
        People.waitForText(conversation, "x3");
    }

    /** The sender asks me for friendship; I sign in and open the notice from the system row. */
    private static Activity openFriendRequest(People.Account sender, People.Account me) throws Exception {
        // With friend validation on, the request waits for an answer, so the list fetched next
        // holds it with a shipId; get(0) relies on this fresh account having just the one request.
        People.ok(me.call("user/setting", "openFriendValidate", "1"));
        People.ok(sender.call("friends/addFriendRequest", "userId", me.id));
        String shipId = People.ok(me.call("friends/getFriendRequestList")).getAsJsonArray().get(0).getAsJsonObject()
                .get("shipId").getAsString();
        Activity main = People.signIn(me);
        // The notice is injected after sign-in, while the app is connected; it carries the sender
        // and the same shipId so Accept or Refuse answer that very request.
        Chat.systemNotice(me.id, "App:FriendQuestMsg",
                Chat.json("content", "Dan wants to be your friend", "userId", sender.id, "shipId", shipId));

        People.clickText(main, "Message page");
        People.clickText(main, "Dan wants to be your friend");
        return People.followStarted(main);
    }

    @Test
    public void friendRequestNoticeShowsInTheSystemRowAndIsRefusedThere() throws Exception {
        People.Account me = People.register("Eve", "1");
        Activity system = openFriendRequest(People.register("Dan", "0"), me);
        assertEquals(SystemMessageActivity.class, system.getClass());
        // A system conversation takes no input: neither the tool row nor the text box shows.
        assertFalse(system.findViewById(R.id.imageRecordVoice).isShown());
        assertFalse(system.findViewById(R.id.rc_edit_text).isShown());
        // Refuse and Accept stand side by side, each with its word.
        View refuse = People.findText(system.getWindow().getDecorView(), "Refuse");
        View accept = People.findText(system.getWindow().getDecorView(), "Accept");
        // Refuse's right edge at or left of Accept's left edge means the two sit in a row without
        // overlap.
        assertTrue(refuse.getRight() <= accept.getLeft());
        refuse.performClick();
        People.settle();
        // Status 2 is what the back end reports for the refused request, while the accepting test
        // expects 1.
        assertEquals("2", People.ok(me.call("friends/getFriendRequestList")).getAsJsonArray().get(0)
                .getAsJsonObject().get("status").getAsString());
        // Answered, the notice still reads whole.
        TextView notice = People.findText(system.getWindow().getDecorView(), "Dan wants to be your friend");
        // The notice's view must be at least as wide as its text measured with its own paint, so
        // the text is not cut short beside the buttons.
        assertTrue(notice.getWidth() >= notice.getPaint().measureText("Dan wants to be your friend"));
    }

    @Test
    public void acceptedFriendRequestReadsAddedAtOnce() throws Exception {
        People.Account dan = People.register("Dan", "0");
        People.Account me = People.register("Eve", "1");
        Activity system = openFriendRequest(dan, me);
        People.findText(system.getWindow().getDecorView(), "Accept").performClick();
        People.settle();
        assertEquals("1", People.ok(me.call("friends/getFriendRequestList")).getAsJsonArray().get(0)
                .getAsJsonObject().get("status").getAsString());
        People.waitForText(system, "Added");
        // findText returns null when no view shows the word, so Accept must be gone once the row
        // reads Added.
        assertNull("Accept can't be tapped again", People.findText(system.getWindow().getDecorView(), "Accept"));
    }

    @Test
    public void roomInviteOpensTheRoom() throws Exception {
        People.Account fox = People.register("Fox", "0");
        People.Account me = People.register("Gil", "1");
        String roomId = People.ok(fox.call("voice/creatVoiceRoom", "roomName", "Night talk")).getAsJsonObject()
                .get("roomId").getAsString();
        // Content is empty; the room's id, name and inviter travel as a JSON string in extra,
        // which the card reads to show the room name and to start the room.
        Chat.send(fox, me.id, "App:InviteMsg", Chat.json("content", "", "extra",
                Chat.json("roomId", roomId, "roomName", "Night talk", "userId", fox.id).toString()));

        Activity main = People.signIn(me);
        People.clickText(main, "Message page");
        People.clickRow(main, "[Invite to room]");
        Activity conversation = People.followStarted(main);
        People.waitForText(conversation, "Night talk");
        People.clickText(conversation, "Join");
        // getNextStartedActivity takes the intent Join started without launching the room; its
        // roomId extra must match the one the back end returned on creation.
        Intent room = shadowOf(conversation).getNextStartedActivity();
        assertEquals(LiveActivity.class.getName(), room.getComponent().getClassName());
        assertEquals(roomId, room.getStringExtra("roomId"));
    }

    @Test
    public void tappedMessageNotificationOpensItsConversation() throws Exception {
        People.Account hana = People.register("Hana", "0");
        People.Account me = People.register("Ian", "1");
        Activity main = People.signIn(me);

        // The intent imitates the push library's broadcast for a tapped notification; setPackage
        // keeps delivery to this app, and the extras give the message type, sender and target that
        // choose the conversation.
        Intent tap = new Intent(PushMessageReceiver.ACTION_CLICKED).setPackage(main.getPackageName())
                .putExtra("objectName", "RC:TxtMsg").putExtra("senderId", hana.id).putExtra("senderName", "Hana")
                .putExtra("targetId", hana.id).putExtra("conversationType", "1").putExtra("pushContent", "Hi Ian");
        main.sendBroadcast(tap);
        People.settle();
        // The receiver runs on the main looper, so settle comes before the started activity is
        // followed.
        Activity conversation = People.followStarted(main);
        assertEquals(ConversationActivity.class, conversation.getClass());
        assertEquals(hana.id, ((ConversationActivity) conversation).getTargetId());
        People.waitForText(conversation, "Hana");
    }
}
