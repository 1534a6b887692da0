package com.syravel.chat.gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.syravel.chat.AppStart;
import com.syravel.chat.R;
import com.syravel.chat.module.room.LiveActivity;
import com.syravel.chat.room.RoomScreens;
import com.syravel.chat.room.RoomTestAccounts;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.user.UserManager;
import stub.server.StubServer;

/** Gifts and coins: a gift sent in a room takes its coins on the server; without enough coins the recharge offers open, and an unpaid purchase credits nothing. */
@RunWith(RobolectricTestRunner.class)
public class GiftTest {

    @BeforeClass
    public static void startServer() throws Exception {
        RoomScreens.startServer();
    }

    @org.junit.Before
    public void router() throws Exception {
        RoomScreens.routerToThisApp();
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    private static int phones = 5559100;

    private static java.util.List<String> texts(android.view.View v) {
        java.util.List<String> out = new java.util.ArrayList<>();
        if (v instanceof android.widget.TextView) out.add(((android.widget.TextView) v).getText() + (v.getVisibility() == 0 ? "" : "(hidden)"));
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) out.addAll(texts(((android.view.ViewGroup) v).getChildAt(i)));
        return out;
    }

    private static int coinsOf(String token) throws Exception {
        return RoomTestAccounts.postAs(token, "user/wallet").getAsJsonObject("data")
                .getAsJsonObject("wallet").get("userMoney").getAsInt();
    }

    /** Signs in (with coins granted first) and enters another user's open room from the room tab. */
    private static Activity inRoomOfOther(String roomName, int coins) throws Exception {
        String host = String.valueOf(phones++);
        AppStart.seedAccount(host, "secret" + host, "Host " + host);
        RoomTestAccounts.postAs(RoomTestAccounts.token(host, "secret" + host), "voice/creatVoiceRoom", "roomName", roomName,
                "roomCover", StubServer.apiBaseUrl().replace("/app/", "/files/cover/2.png"), "roomTag", "Chat");
        String me = String.valueOf(phones++);
        int myId = AppStart.seedAccount(me, "secret" + me, "Fan " + me);
        if (coins > 0) RoomTestAccounts.grantCoins(String.valueOf(myId), coins);
        Activity main = AppStart.signIn(me, "secret" + me, "Fan " + me);
        RoomScreens.clickText(main, "Chat");
        assertTrue(RoomScreens.waitFor(() -> RoomScreens.findText(main.getWindow().getDecorView(), roomName) != null));
        RoomScreens.allowMicrophone();
        RoomScreens.clickText(main, roomName);
        Activity live = RoomScreens.followStarted();
        assertEquals(LiveActivity.class, live.getClass());
        return live;
    }

    @Test
    public void sendGiftInRoom() throws Exception {
        Activity live = inRoomOfOther("Gift Room", 100);
        String token = UserManager.INSTANCE.getToken();
        int before = coinsOf(token);
        RoomScreens.click(live.findViewById(R.id.iv_giver));
        android.app.Dialog dd = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        System.out.println("DIAG gift dialog " + dd + " showing " + (dd == null ? null : dd.isShowing()) + " texts " + (dd == null ? null : texts(dd.getWindow().getDecorView())) + " live " + AppStart.visibleTexts(live));
        assertTrue(RoomScreens.waitFor(() -> {
            try {
                RoomScreens.clickTextInDialog("10"); // the Coffee gift, priced 10
                return true;
            } catch (AssertionError | InterruptedException e) {
                return false;
            }
        }));
        assertTrue("coins taken on the server", RoomScreens.waitFor(() -> {
            try {
                return coinsOf(token) == before - 10;
            } catch (Exception e) {
                return false;
            }
        }));
    }

    @Test
    public void notEnoughCoinsOpensRechargeWhichStaysUnpaid() throws Exception {
        Activity live = inRoomOfOther("Poor Room", 0);
        String token = UserManager.INSTANCE.getToken();
        RoomScreens.click(live.findViewById(R.id.iv_giver));
        assertTrue(RoomScreens.waitFor(() -> {
            try {
                RoomScreens.clickTextInDialog("10"); // the Coffee gift, priced 10
                return true;
            } catch (AssertionError | InterruptedException e) {
                return false;
            }
        }));
        // The recharge prompt, then the recharge sheet with the server's offers.
        RoomScreens.clickTextInDialog(live.getString(R.string.text_confirm));
        assertTrue(RoomScreens.waitFor(() -> RoomScreens.findText(
                org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "US$4.99") != null));
        // The billing stand-in answers unpaid: nothing is credited.
        RoomScreens.clickTextInDialog("US$4.99");
        RoomScreens.settle();
        assertEquals(0, coinsOf(token));
    }
}
