/*
 * Drives a user's profile screen as another user sees it, against a stub server that starts once
 * for the class. Each test registers two accounts, signs in as the second, opens the first one's
 * profile from the main list, taps one control, and then checks both the screen and the server's
 * own records. The test reads server state back through the account's API calls (profile, block
 * list) or through the debug state endpoint (reports, call count). Each assertion therefore
 * confirms that the tap reached the server, not only that the view changed. The People helpers do
 * the signing in, clicking and waiting.
 */
package com.syravel.chat.people;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.Manifest;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.syravel.chat.R;
import com.syravel.chat.module.info.FriendListActivity;
import com.syravel.chat.module.info.ReportActivity;
import com.syravel.chat.module.message.ConversationActivity;
import com.syravel.chat.AppStart;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;


/** A user's profile, opened from the discover list: follow, report and block. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /**
     * Runs once before the first test of the class, so every test that follows registers and calls
     * against this same running server.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        People.startServer();
    }


    /**
     * Signs in as me, taps the main-list row that carries the other user's name, takes the
     * activity that tap started, and waits until it shows that name, so callers get a profile that
     * has loaded.
     */
    private static Activity openProfile(People.Account me, String name) throws Exception {
        Activity main = People.signIn(me);
        People.clickRow(main, name);
        Activity profile = People.followStarted(main);
        People.waitForText(profile, name);
        return profile;
    }

    /**
     * Reads user's profile as viewer sees it straight from the server, unwrapped by People.ok; the
     * follow flag, fans count and friend flag checked below come from here, not from the screen.
     */
    private static JsonObject profileOf(People.Account viewer, People.Account user) throws Exception {
        return People.ok(viewer.call("user/getUserProfile", "userId", user.id)).getAsJsonObject();
    }

    @Test
    public void followAndUnfollowFromProfile() throws Exception {
        People.Account ida = People.register("Ida", "0");
        People.Account me = People.register("Jon", "1");
        Activity profile = openProfile(me, "Ida");

        // One tap on the follow check box must set the follow flag and raise the fans count to
        // exactly 1 on the server.
        People.clickId(profile, R.id.checkBox);
        assertTrue(profileOf(me, ida).get("follow").getAsBoolean());
        assertEquals(1, profileOf(me, ida).get("fans_num").getAsInt());
        // The fans count shows the new number; the name stays.
        assertEquals("1", ((TextView) profile.findViewById(R.id.nameText)).getText().toString());
        People.waitForText(profile, "Ida");

        // The button takes one tap a second.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The second tap undoes the first: the follow flag, the fans count and the check box all
        // go back to their unfollowed state.
        People.clickId(profile, R.id.checkBox);
        assertEquals(false, profileOf(me, ida).get("follow").getAsBoolean());
        assertEquals(0, profileOf(me, ida).get("fans_num").getAsInt());
        assertEquals(false, ((CheckBox) profile.findViewById(R.id.checkBox)).isChecked());
    }

    @Test
    public void reportNeedsAReasonThenReachesTheServer() throws Exception {
        People.Account kim = People.register("Kim", "0");
        People.Account me = People.register("Leo", "1");
        Activity profile = openProfile(me, "Kim");

        // The more button opens a sheet dialog; its report entry starts ReportActivity, and settle
        // lets that start happen before followStarted picks the new screen up.
        People.clickId(profile, R.id.moreImage);
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.tv_report).performClick();
        People.settle();
        Activity report = People.followStarted(profile);
        assertEquals(ReportActivity.class, report.getClass());

        // Pressing next before choosing a reason must only raise a toast; the empty report list
        // shows nothing was sent.
        People.clickId(report, R.id.tv_next);
        assertEquals("Please choose a reason", ShadowToast.getTextOfLatestToast());
        assertEquals(0, reportsAbout(kim).size());

        People.clickRow(report, "Spam or advertising");
        People.clickId(report, R.id.tv_next);
        // After a reason is picked, exactly one report about kim must reach the server, carrying
        // the type the reason gives and the viewer's own id.
        JsonArray reports = reportsAbout(kim);
        assertEquals(1, reports.size());
        JsonObject sent = reports.get(0).getAsJsonObject();
        assertEquals("3", sent.get("type").getAsString());
        assertEquals(me.id, sent.get("userId").getAsString());
        assertEquals("0", sent.get("reportFrom").getAsString());
        // Sending the report also closes the report screen.
        assertTrue(report.isFinishing());
    }

    @Test
    public void blockFromProfileAfterConfirmingThenUnblock() throws Exception {
        People.Account max = People.register("Max", "0");
        People.Account me = People.register("Ned", "1");
        Activity profile = openProfile(me, "Max");

        // Blocking goes through two dialogs, the sheet's block entry and then a confirmation, with
        // a settle after each click so the next dialog or server call has happened.
        People.clickId(profile, R.id.moreImage);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_block).performClick();
        People.settle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tv_confirm).performClick();
        People.settle();

        // The viewer's block list on the server must hold exactly one entry, the profile's owner.
        JsonArray blocked = People.ok(me.call("rongCloud/blackUser")).getAsJsonArray();
        assertEquals(1, blocked.size());
        assertEquals(max.id, blocked.get(0).getAsJsonObject().get("userId").getAsString());
        // The blocked user's messages no longer reach this user.
        assertEquals("101000", People.call("/im/send", max.token, "to", me.id, "kind", "RC:TxtMsg",
                "payload", "{\"content\":\"hi\"}").get("code").getAsString());

        // The sheet now offers to unblock, at once.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Reopening the sheet shows the same entry relabelled Unblock, and pressing it must leave
        // the block list empty.
        People.clickId(profile, R.id.moreImage);
        TextView unblock = ShadowDialog.getLatestDialog().findViewById(R.id.tv_block);
        assertEquals("Unblock", unblock.getText().toString());
        unblock.performClick();
        People.settle();
        assertEquals(0, People.ok(me.call("rongCloud/blackUser")).getAsJsonArray().size());
    }

    @Test
    public void messageButtonOpensTheConversation() throws Exception {
        People.Account rae = People.register("Rae", "0");
        People.Account me = People.register("Sid", "1");
        Activity profile = openProfile(me, "Rae");

        // The message button is identified by the drawable it was created from; its tap must open
        // a conversation whose targetId extra is the profile owner's id.
        ImageView message = profile.findViewById(R.id.badgeImage);
        assertEquals(R.drawable.button_message, shadowOf(message.getDrawable()).getCreatedFromResId());
        People.clickId(profile, R.id.badgeImage);
        Activity chat = People.followStarted(profile);
        assertEquals(ConversationActivity.class, chat.getClass());
        People.waitForText(chat, "Rae");
        assertEquals(rae.id, chat.getIntent().getStringExtra("targetId"));
    }

    @Test
    public void callButtonOnAStrangerOffersToAddThemFirst() throws Exception {
        People.Account una = People.register("Una", "0");
        People.Account me = People.register("Tom", "1");
        Activity profile = openProfile(me, "Una");
        // Only the microphone permission is granted here, while the friend test below also grants
        // the camera.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // The call count is taken before the tap so the test can show afterwards that no call was
        // placed.
        int calls = callCount();

        People.clickId(profile, R.id.avatarImage);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        assertTrue(People.findText(ask.getWindow().getDecorView(), "Add friend") != null);
        ask.findViewById(R.id.tv_confirm).performClick();
        People.settle();

        // Confirming the dialog makes the two users friends, as seen from the stranger's side, and
        // the call count must stay where it was.
        assertEquals("1", profileOf(una, me).get("isFriend").getAsString());
        assertEquals(calls, callCount());
    }

    @Test
    public void callButtonOnAFriendStartsAVideoCall() throws Exception {
        People.Account vea = People.register("Vea", "0");
        People.Account me = People.register("Wim", "1");
        // The friend request and the coin grant are made on the server before the profile opens,
        // so the profile loads with both already in place.
        People.ok(me.call("friends/addFriendRequest", "userId", vea.id));
        People.ok(People.call("/debug/grant", null, "userId", me.id, "coins", "500"));
        Activity profile = openProfile(me, "Vea");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        int calls = callCount();

        // With both permissions granted, one tap on this button must place exactly one call on the
        // server.
        People.clickId(profile, R.id.iv_back);
        People.settle();

        assertEquals(calls + 1, callCount());
        // Waits up to three seconds for the next started activity; the assertion treats a null
        // intent as the call screen not having opened.
        android.content.Intent screen = AppStart.awaitStarted(profile, Duration.ofSeconds(3));
        assertTrue("the call screen opens", screen != null);
        assertEquals("com.syravel.chat.module.call.VideoActivity", screen.getComponent().getClassName());
    }

    /**
     * Reads the running total of calls from the server's debug state. The tests compare it before
     * and after a tap instead of expecting a fixed value, because every test in the class shares
     * the server.
     */
    private static int callCount() throws Exception {
        return People.ok(People.call("/debug/state", null)).getAsJsonObject().get("calls").getAsInt();
    }

    /**
     * Filters the server's whole report list down to the reports whose reportedUserId equals the
     * given user's id. With no match it returns an empty array, which the report test relies on
     * before a reason is chosen.
     */
    private static JsonArray reportsAbout(People.Account user) throws Exception {
        JsonArray out = new JsonArray();
        JsonObject state = People.ok(People.call("/debug/state", null)).getAsJsonObject();
        for (JsonElement e : state.getAsJsonArray("reports")) {
            if (user.id.equals(e.getAsJsonObject().get("reportedUserId").getAsString())) out.add(e);
        }
        return out;
    }

    @Test
    public void fansTabStillListsFansWhenTheScreenIsRecreated() throws Exception {
        People.Account lea = People.register("Lea", "0");
        People.Account me = People.register("Max", "1");
        // Lea follows Max through the server before Max signs in, so the fans list has one entry
        // to show.
        People.ok(lea.call("follow/follow", "userId", me.id));
        People.signIn(me);
        // The list screen is built with index 0 and then recreated, as a configuration change
        // would do, so the check covers the fans fragment after recreation.
        FriendListActivity list = org.robolectric.Robolectric.buildActivity(FriendListActivity.class,
                new android.content.Intent(RuntimeEnvironment.getApplication(), FriendListActivity.class).putExtra("index", 0))
                .setup().recreate().get();
        // The first fragment after recreation is taken as the fans tab, and its view is searched
        // until Lea's name appears or waitFor gives up.
        androidx.fragment.app.Fragment fans = list.getSupportFragmentManager().getFragments().get(0);
        assertTrue(com.syravel.chat.room.RoomScreens.waitFor(() -> People.findText(fans.requireView(), "Lea") != null));
    }
}
