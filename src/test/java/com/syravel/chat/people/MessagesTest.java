/*
 * Exercises the message screens, with a second account standing in for the other phone. That
 * account sends through the stub server's IM relay, and People.textsFrom reads back what it
 * received. openConversationFrom opens a conversation from its row in the Message tab and checks
 * whose conversation it is. The tests then reply, add a friend or block someone, and compare the
 * screen with what the relay or the API holds. The blocked-list test swipes a row with synthetic
 * touch events to reach its Unblock action.
 */
package com.syravel.chat.people;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.syravel.chat.R;
import com.syravel.chat.module.message.BlockedListActivity;
import com.syravel.chat.module.message.ConversationActivity;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


/** Messages: a message from another user in the list, the conversation, a reply and a friend request from it. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // People.startServer restarts on an earlier class's port so the app's clients still reach
        // it.
        People.startServer();
    }


    /** Signs in, waits for the other user's message in the message tab and opens that conversation. */
    private static Activity openConversationFrom(People.Account me, People.Account other, String text) throws Exception {
        Activity main = People.signIn(me);
        People.clickText(main, "Message page");
        // clickRow climbs from the text to its list row and clicks the row, since the text view
        // itself may not take clicks.
        People.clickRow(main, text);
        Activity conversation = People.followStarted(main);
        assertEquals(ConversationActivity.class, conversation.getClass());
        // Checking the target id makes sure the right conversation opened, not just some
        // conversation.
        assertEquals(other.id, ((ConversationActivity) conversation).getTargetId());
        return conversation;
    }

    @Test
    public void receivedMessageOpensConversationAndReplyReachesSender() throws Exception {
        People.Account vera = People.register("Vera", "0");
        People.Account me = People.register("Walt", "1");
        // The message is in the relay before the app signs in, so it must appear in the list on
        // first load.
        People.sendText(vera, me.id, "Hello Walt");

        Activity conversation = openConversationFrom(me, vera, "Hello Walt");
        People.waitForText(conversation, "Vera");
        People.waitForText(conversation, "Hello Walt");

        ((EditText) conversation.findViewById(R.id.rc_edit_text)).setText("Hi Vera");
        People.clickId(conversation, R.id.rc_send_toggle);

        // textsFrom(vera, me.id) lists what Vera received from Walt. Exactly one entry shows the
        // reply was sent once.
        assertEquals(List.of("Hi Vera"), People.textsFrom(vera, me.id));
        People.waitForText(conversation, "Hi Vera");

        // Send shows again once the next text is typed.
        ((EditText) conversation.findViewById(R.id.rc_edit_text)).setText("Still there?");
        assertTrue(conversation.findViewById(R.id.rc_send_toggle).isShown());
        People.clickId(conversation, R.id.rc_send_toggle);
        // Both texts arrive in the order they were sent.
        assertEquals(List.of("Hi Vera", "Still there?"), People.textsFrom(vera, me.id));
    }

    @Test
    public void addFriendFromConversation() throws Exception {
        People.Account xena = People.register("Xena", "0");
        People.Account me = People.register("Yuri", "1");
        People.sendText(xena, me.id, "Add me");

        Activity conversation = openConversationFrom(me, xena, "Add me");
        // Xena never turned on request checking, so this single tap is all it takes to make the
        // two friends.
        People.clickId(conversation, R.id.imageFriendStatues);

        // Xena takes friends without checking requests: the two are friends at once.
        JsonArray friends = People.ok(me.call("friends/queryMyfriends")).getAsJsonArray();
        assertEquals(1, friends.size());
        assertEquals(xena.id, friends.get(0).getAsJsonObject().get("userId").getAsString());
        assertEquals("Become friends success", ShadowToast.getTextOfLatestToast());
        // The add-friend icon is hidden once they are friends.
        assertEquals(View.GONE, conversation.findViewById(R.id.imageFriendStatues).getVisibility());
        // Now friends, the voice tool opens its panel instead of asking to add her.
        People.clickId(conversation, R.id.imageRecordVoice);
        assertTrue(conversation.findViewById(R.id.imageExecuteDrag).isShown());
    }

    @Test
    public void messageToAUserWhoBlockedYouIsNotDelivered() throws Exception {
        People.Account zoe = People.register("Zoe", "0");
        People.Account me = People.register("Abe", "1");
        People.sendText(zoe, me.id, "Bye");
        // Zoe blocks Abe after sending, so Abe still sees her message and can open the
        // conversation.
        People.ok(zoe.call("rongCloud/updateBlackUser", "userIds", me.id, "type", "1"));

        Activity conversation = openConversationFrom(me, zoe, "Bye");
        ((EditText) conversation.findViewById(R.id.rc_edit_text)).setText("Why?");
        People.clickId(conversation, R.id.rc_send_toggle);

        // The send tap goes through in the app, but Zoe's inbox from Abe stays empty.
        assertTrue(People.textsFrom(zoe, me.id).isEmpty());
    }

    @Test
    public void blockedListShowsBlockedUsers() throws Exception {
        People.Account bea = People.register("Bea", "0");
        People.Account me = People.register("Cal", "1");
        // Cal blocks Bea through the API, so the list screen must load her from the server.
        People.ok(me.call("rongCloud/updateBlackUser", "userIds", bea.id, "type", "1"));

        Activity main = People.signIn(me);
        People.clickText(main, "Message page");
        // The blocked list is reached through the settings icon on the Message tab, not through
        // the My tab.
        People.clickId(main, R.id.iv_setting);
        Activity settings = People.followStarted(main);
        People.clickText(settings, "Blocked list");
        Activity blocked = People.followStarted(settings);

        assertEquals(BlockedListActivity.class, blocked.getClass());
        People.waitForText(blocked, "Bea");

        // Swiped left, the row shows Unblock behind it; a tap there unblocks Bea.
        RecyclerView list = People.listShowing(blocked, "Bea");
        // Bea is the only blocked user, so the first child is her row.
        View row = list.getChildAt(0);
        // All touches use the row's vertical centre so they stay inside that row.
        float y = row.getTop() + row.getHeight() / 2f;
        // The drag starts 10 px inside the right edge and moves 300 px to the left in two steps. A
        // single jump might not be read as a swipe.
        touch(list, MotionEvent.ACTION_DOWN, row.getRight() - 10, y);
        touch(list, MotionEvent.ACTION_MOVE, row.getRight() - 60, y);
        touch(list, MotionEvent.ACTION_MOVE, row.getRight() - 300, y);
        touch(list, MotionEvent.ACTION_UP, row.getRight() - 300, y);
        // A negative translation means the row slid left, uncovering what lies behind it.
        assertTrue(row.getTranslationX() < 0);
        // The tap lands 5 px from the right edge, inside the uncovered area where Unblock sits.
        touch(list, MotionEvent.ACTION_DOWN, row.getRight() - 5, y);
        touch(list, MotionEvent.ACTION_UP, row.getRight() - 5, y);
        People.settle();
        assertEquals(0, People.ok(me.call("rongCloud/blackUser")).getAsJsonArray().size());
        // The row leaves the adapter as well as the server's list.
        assertEquals(0, list.getAdapter().getItemCount());
    }

    /**
     * Down time and event time are both now, with meta state 0. The event goes to the list, so the
     * list routes it to the row under x and y.
     */
    private static void touch(View view, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }
}
