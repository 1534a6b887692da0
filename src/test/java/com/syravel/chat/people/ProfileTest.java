package com.syravel.chat.people;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.CheckBox;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.syravel.chat.R;
import com.syravel.chat.module.info.ReportActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.server.StubServer;

/** A user's profile, opened from the discover list: follow, report and block. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start(0);
        System.setProperty("chat.server.url", StubServer.apiBaseUrl());
    }


    private static Activity openProfile(People.Account me, String name) throws Exception {
        Activity main = People.signIn(me);
        People.clickRow(main, name);
        Activity profile = People.followStarted(main);
        People.waitForText(profile, name);
        return profile;
    }

    private static JsonObject profileOf(People.Account viewer, People.Account user) throws Exception {
        return People.ok(viewer.call("user/getUserProfile", "userId", user.id)).getAsJsonObject();
    }

    @Test
    public void followAndUnfollowFromProfile() throws Exception {
        People.Account ida = People.register("Ida", "0");
        People.Account me = People.register("Jon", "1");
        Activity profile = openProfile(me, "Ida");

        People.clickId(profile, R.id.checkBox);
        assertTrue(profileOf(me, ida).get("follow").getAsBoolean());
        assertEquals(1, profileOf(me, ida).get("fans_num").getAsInt());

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

        People.clickId(profile, R.id.moreImage);
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.tv_report).performClick();
        People.settle();
        Activity report = People.followStarted(profile);
        assertEquals(ReportActivity.class, report.getClass());

        People.clickId(report, R.id.tv_next);
        assertEquals("Please choose a reason", ShadowToast.getTextOfLatestToast());
        assertEquals(0, reportsAbout(kim).size());

        People.clickRow(report, "Spam");
        People.clickId(report, R.id.tv_next);
        JsonArray reports = reportsAbout(kim);
        assertEquals(1, reports.size());
        JsonObject sent = reports.get(0).getAsJsonObject();
        assertEquals("3", sent.get("type").getAsString());
        assertEquals(me.id, sent.get("userId").getAsString());
        assertEquals("0", sent.get("reportFrom").getAsString());
        assertTrue(report.isFinishing());
    }

    @Test
    public void blockFromProfileAfterConfirming() throws Exception {
        People.Account max = People.register("Max", "0");
        People.Account me = People.register("Ned", "1");
        Activity profile = openProfile(me, "Max");

        People.clickId(profile, R.id.moreImage);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_block).performClick();
        People.settle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tv_confirm).performClick();
        People.settle();

        JsonArray blocked = People.ok(me.call("rongCloud/blackUser")).getAsJsonArray();
        assertEquals(1, blocked.size());
        assertEquals(max.id, blocked.get(0).getAsJsonObject().get("userId").getAsString());
        // The blocked user's messages no longer reach this user.
        assertEquals("101000", People.call("/im/send", max.token, "to", me.id, "kind", "RC:TxtMsg",
                "payload", "{\"content\":\"hi\"}").get("code").getAsString());
    }

    private static JsonArray reportsAbout(People.Account user) throws Exception {
        JsonArray out = new JsonArray();
        JsonObject state = People.ok(People.call("/debug/state", null)).getAsJsonObject();
        for (JsonElement e : state.getAsJsonArray("reports")) {
            if (user.id.equals(e.getAsJsonObject().get("reportedUserId").getAsString())) out.add(e);
        }
        return out;
    }
}
