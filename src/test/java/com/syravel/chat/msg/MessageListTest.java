/*
 * Checks the Message tab: a conversation row laid out with picture, name, unread badge and date,
 * the separate system row with its own unread count, and that tapping the system row opens the
 * system message screen. The second test checks that a recommendation notice's placeholder is
 * filled from the user named in its extra.
 */
package com.syravel.chat.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.syravel.chat.R;
import com.syravel.chat.module.message.SystemMessageActivity;
import com.syravel.chat.people.People;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Message tab: conversations and the system row; system messages. */
@RunWith(RobolectricTestRunner.class)
public class MessageListTest {

    @BeforeClass
    public static void startServer() throws Exception {
        People.startServer();
    }

    @Test
    public void messageTabListsConversationsAndSystemNoticesOpenTheirScreen() throws Exception {
        People.Account dora = People.register("Dora", "0");
        People.Account me = People.register("Eli", "1");
        People.sendText(dora, me.id, "Are you there?");
        Chat.systemNotice(me.id, "RC:TxtMsg", Chat.json("content", "Your photo was approved"));

        Activity main = People.signIn(me);
        People.clickText(main, "Message page");
        People.waitForText(main, "Are you there?");
        People.waitForText(main, "Dora");
        // Dora's row: her picture beside her name; her unread count apart from the date.
        TextView name = People.findText(main.getWindow().getDecorView(), "Dora");
        View row = name;
        while (!(row.getParent() instanceof AdapterView)) row = (View) row.getParent();
        assertTrue(row.findViewById(R.id.iv_head).getRight() <= row.findViewById(R.id.cv_content).getLeft());
        TextView unread = People.findText(row, "1");
        // Child 2 of the badge's parent is taken as the date; the badge text's right edge, less
        // its right padding, must lie left of the date.
        View date = ((ViewGroup) unread.getParent()).getChildAt(2);
        assertTrue(unread.getRight() - unread.getTotalPaddingRight() < date.getLeft());
        People.waitForText(main, "Your photo was approved");
        // The one system notice sent makes the system row's badge read 1.
        assertEquals("1", ((TextView) main.findViewById(R.id.tv_system_unread)).getText().toString());

        People.clickId(main, R.id.notification_root);
        Activity system = People.followStarted(main);
        assertEquals(SystemMessageActivity.class, system.getClass());
        People.waitForText(system, "Your photo was approved");
    }

    @Test
    public void recommendationNoticeNamesTheRecommendedUser() throws Exception {
        People.Account me = People.register("Fay", "0");
        // The content holds a placeholder; the list must show it replaced with nickName from
        // extra, giving Say hi to Gus.
        Chat.systemNotice(me.id, "RC:TxtMsg", Chat.json("content", "Say hi to #${userName}",
                "extra", Chat.json("type", "4", "userId", "12", "nickName", "Gus").toString()));
        Activity main = People.signIn(me);
        People.clickText(main, "Message page");
        People.waitForText(main, "Say hi to Gus");
    }
}
