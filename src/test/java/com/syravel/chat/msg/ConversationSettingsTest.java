/*
 * Drives a conversation's settings screen under Robolectric against the back end that
 * People.startServer launches once for the class. openSettings has the other account write to me
 * first, opens that conversation, taps the more icon and checks that the started activity is the
 * settings screen, so both tests start from it. The blocking test reads my block list from the
 * back end before and after the confirm dialog, then toggles back. The report test checks the
 * extras handed to the report screen.
 */
package com.syravel.chat.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.syravel.chat.R;
import com.syravel.chat.module.info.ReportActivity;
import com.syravel.chat.module.message.ConversationSettingActivity;
import com.syravel.chat.people.People;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A conversation's settings: block (after confirming) and unblock, report. */
@RunWith(RobolectricTestRunner.class)
public class ConversationSettingsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        People.startServer();
    }

    /**
     * Sending first gives me a conversation row to open by its text; each test passes its own text
     * and fresh accounts, so the row is told apart from others on the shared server.
     */
    private static Activity openSettings(People.Account me, People.Account other, String text) throws Exception {
        People.sendText(other, me.id, text);
        Activity conversation = Chat.openConversation(me, other, text);
        People.clickId(conversation, R.id.iv_more);
        Activity settings = People.followStarted(conversation);
        assertEquals(ConversationSettingActivity.class, settings.getClass());
        return settings;
    }

    @Test
    public void blockAfterConfirmingThenUnblock() throws Exception {
        People.Account hal = People.register("Hal", "0");
        People.Account me = People.register("Ivy", "1");
        Activity settings = openSettings(me, hal, "Hello Ivy");
        TextView block = settings.findViewById(R.id.tv_block);
        assertEquals("Block", block.getText().toString());

        People.clickId(settings, R.id.tv_block);
        // Nothing is sent before the user confirms.
        assertEquals(0, People.ok(me.call("rongCloud/blackUser")).getAsJsonArray().size());
        // The confirm button belongs to the dialog the block tap opened, so it is looked up from
        // ShadowDialog's latest dialog, not the activity; settle then lets the block request reach
        // the back end.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        People.settle();

        JsonArray blocked = People.ok(me.call("rongCloud/blackUser")).getAsJsonArray();
        assertEquals(1, blocked.size());
        assertEquals(hal.id, blocked.get(0).getAsJsonObject().get("userId").getAsString());
        // The label changes only after the back end answers, hence waiting for the text rather
        // than reading it at once.
        People.waitForText(settings, "Unblock");

        // Unblocking asks nothing.
        People.clickId(settings, R.id.tv_block);
        // No dialog is confirmed here, so an empty list right after the tap shows unblocking goes
        // straight through.
        assertEquals(0, People.ok(me.call("rongCloud/blackUser")).getAsJsonArray().size());
        People.waitForText(settings, "Block");
    }

    @Test
    public void reportOpensTheReportScreenForThisUser() throws Exception {
        People.Account jon = People.register("Jon", "0");
        People.Account me = People.register("Kay", "1");
        Activity settings = openSettings(me, jon, "Hi Kay");

        People.clickText(settings, "Report");
        Activity report = People.followStarted(settings);
        assertEquals(ReportActivity.class, report.getClass());
        assertEquals(jon.id, report.getIntent().getStringExtra("userId"));
        assertEquals("0", report.getIntent().getStringExtra("type"));
    }
}
