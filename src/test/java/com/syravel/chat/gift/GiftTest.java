/*
 * Exercises gifting and recharging through real screens against a running server, with Play
 * services reported present. Each test asserts both what the screens show and what the server
 * recorded, reading wallets, polled messages and the debug order list back from the server. Shared
 * helpers look up the gift and open the conversation's panel, so the tests differ mainly in coins
 * granted and in how the store answers. The store's answer is reset to unpaid after every test.
 */
package com.syravel.chat.gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.android.billingclient.api.StoreForTests;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.syravel.chat.AppStart;
import com.syravel.chat.R;
import com.syravel.chat.call.CallSides;
import com.syravel.chat.module.mine.MyGoldCoinActivity;
import com.syravel.chat.module.mine.TransactionsActivity;
import com.syravel.chat.module.video.VideoPlayActivity;
import com.syravel.chat.people.People;
import com.syravel.chat.room.RoomScreens;
import com.syravel.chat.room.RoomTestAccounts;
import com.syravel.chat.ui.widget.gift.SvgaGiftDialogFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import stub.server.StubServer;

/**
 * Gifts and coins: a gift sent from a conversation (coins taken on the server, the gift message
 * and its effect), too few coins leading to recharge that stays unpaid, the balance and
 * transactions under Mine's "My diamonds", and recharges the store pays (a test sets its billing
 * stand-in to paid), credited by the server once. The test device has Play services.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PlayServicesOnDevice.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the panel's cells measured as drawn
public class GiftTest {

    @BeforeClass
    public static void startServer() throws Exception {
        RoomScreens.startServer();
    }

    @Before
    public void holdThisTestsApp() throws Exception {
        CallSides.holdThisTestsApp();
    }

    @After
    public void closeScreens() throws Exception {
        CallSides.closeScreens();
        // The store's answer is set through a static call and would otherwise carry into the next
        // test.
        StoreForTests.answerPaid(null);
    }

    /** A gift the server offers, as {name, price, id}: the panel shows each gift by its price. */
    private static String[] firstGift(People.Account me) throws Exception {
        // Scans the server's gift list for the gift named Coffee. The array holds the name at 0,
        // the price at 1, the id at 2 and the url at 3. The url's last segment names the cached
        // effect file.
        for (JsonElement e : People.ok(People.call("gift/gift", me.token)).getAsJsonArray()) {
            JsonObject g = e.getAsJsonObject();
            if ("Coffee".equals(g.get("giftName").getAsString())) {
                return new String[]{g.get("giftName").getAsString(), g.get("money").getAsString(), g.get("id").getAsString(), g.get("url").getAsString()};
            }
        }
        throw new AssertionError("No gift Coffee");
    }

    /** Signs in, opens the conversation with the other (who wrote first) and its gift panel. */
    private static Activity giftPanel(People.Account me, People.Account other, String text) throws Exception {
        // The other user writes first, so the conversation exists and its row can be found on the
        // message page by that text.
        People.sendText(other, me.id, text);
        Activity main = People.signIn(me);
        People.clickText(main, "Message page");
        People.clickRow(main, text);
        Activity conversation = People.followStarted(main);
        People.clickId(conversation, R.id.message_gift);
        return conversation;
    }

    private static int coins(People.Account a) throws Exception {
        // Reads the server's balance, not the screen's.
        return CallSides.wallet(a.id).get("userMoney").getAsInt();
    }

    /** Notes the view of each fragment of type the activity (or one of its fragments) shows: the gift's effect plays briefly, then closes itself. */
    private static java.util.List<View> watch(Activity activity, Class<?> type) {
        // The list fills later, as matching fragment views are created. Registering recursively
        // (true) also catches nested fragments. Views are kept at creation because the effect
        // closes itself and could be gone before a test looks.
        java.util.List<View> seen = new java.util.ArrayList<>();
        ((FragmentActivity) activity).getSupportFragmentManager().registerFragmentLifecycleCallbacks(
                new FragmentManager.FragmentLifecycleCallbacks() {
                    @Override
                    public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, android.os.Bundle state) {
                        if (type.isInstance(f)) seen.add(v);
                    }
                }, true);
        return seen;
    }

    @Test
    public void giftFromConversationTakesCoinsAndShowsItsEffect() throws Exception {
        People.Account rae = People.register("Rae", "0");
        People.Account me = People.register("Sam", "1");
        // 500 coins covers the gift, and the expected balance is 500 minus its price, e.g. 470 for
        // a price of 30.
        RoomTestAccounts.grantCoins(me.id, 500);
        String[] gift = firstGift(me);
        Activity conversation = giftPanel(me, rae, "Hi Sam");

        People.waitForText(conversation, gift[1]);
        // The second row's last cell shows whole, its count included.
        View cell = (View) RoomScreens.findText(conversation.findViewById(R.id.banner), "999").getParent();
        android.graphics.Rect shown = new android.graphics.Rect();
        assertTrue(cell.getGlobalVisibleRect(shown) && shown.height() == cell.getHeight());
        java.util.List<View> effects = watch(conversation, SvgaGiftDialogFragment.class);
        // A cached effect file that was cut short: the effect is fetched from its address instead.
        java.io.File cached = new java.io.File(conversation.getCacheDir(), "gift/" + gift[3].substring(gift[3].lastIndexOf('/') + 1));
        // The gift directory may not exist yet, so it is made first. createNewFile must return
        // true, which shows no cached file was there before.
        assertTrue((cached.getParentFile().isDirectory() || cached.getParentFile().mkdirs()) && cached.createNewFile());
        RoomScreens.clickText(conversation, gift[1]);

        int left = 500 - Integer.parseInt(gift[1]);
        assertTrue(CallSides.waitFor(() -> coins(me) == left));
        boolean messaged = false;
        // Polls all of Rae's messages. Each gift message from me has its payload reparsed and
        // checked for the gift's name, and the last such message decides the result.
        for (JsonElement e : People.ok(People.call("/im/poll", rae.token, "since", "0")).getAsJsonArray()) {
            JsonObject m = e.getAsJsonObject();
            if (me.id.equals(m.get("from").getAsString()) && "App:GiftMsg".equals(m.get("kind").getAsString())) {
                messaged = JsonParser.parseString(m.get("payload").getAsString()).toString().contains(gift[0]);
            }
        }
        assertTrue(messaged);
        // The effect counts as shown once its fragment's view exists and its SVGA view holds a
        // loaded video item.
        assertTrue(RoomScreens.waitFor(() -> !effects.isEmpty()
                && ((com.opensource.svgaplayer.SVGAImageView) effects.get(0).findViewById(R.id.svgaImage)).getVideoItem() != null));
    }

    @Test
    public void tooFewCoinsOfferRechargeThatStaysUnpaid() throws Exception {
        People.Account tia = People.register("Tia", "0");
        People.Account me = People.register("Uma", "1");
        // Uma is granted no coins, so clicking the gift brings up the recharge prompt instead of
        // sending.
        String[] gift = firstGift(me);
        Activity conversation = giftPanel(me, tia, "Hi Uma");

        People.waitForText(conversation, gift[1]);
        RoomScreens.clickText(conversation, gift[1]);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertNotNull(RoomScreens.findText(ask.getWindow().getDecorView(), conversation.getString(R.string.text_recharge_tip)));
        RoomScreens.click(ask.findViewById(R.id.tv_confirm));
        Activity recharge = CallSides.followStarted();
        assertNotNull(recharge);
        assertEquals(MyGoldCoinActivity.class, recharge.getClass());

        People.waitForText(recharge, "US$0.99");
        RoomScreens.clickText(recharge, "US$0.99");
        RoomScreens.settle();
        // Play services are there (no error dialog of theirs): the store is asked, and answers unpaid.
        assertEquals(ask, ShadowDialog.getLatestDialog());
        // No coins were credited, and the server took no order for this user.
        assertEquals(0, coins(me));
        assertEquals(0, orders(me).size());
    }

    @Test
    public void diamondsShowBalanceAndTheGiftInTransactions() throws Exception {
        People.Account val = People.register("Val", "0");
        People.Account me = People.register("Wes", "1");
        RoomTestAccounts.grantCoins(me.id, 500);
        String[] gift = firstGift(me);
        // The gift is sent directly through the server as type f, so only the screens that show
        // its result are driven.
        People.ok(People.call("gift/present", me.token, "userIds", val.id, "giftId", gift[2], "presentNum", "1", "type", "f"));
        int left = 500 - Integer.parseInt(gift[1]);

        Activity main = People.signIn(me);
        RoomScreens.clickText(main, "My");
        RoomScreens.clickText(main, main.getString(R.string.text_my_diamonds));
        Activity diamonds = CallSides.followStarted();
        assertEquals(MyGoldCoinActivity.class, diamonds.getClass());
        // The diamonds screen must show the balance left after the gift: 500 minus its price.
        People.waitForText(diamonds, String.valueOf(left));

        RoomScreens.clickText(diamonds, diamonds.getString(R.string.text_transactions));
        Activity transactions = CallSides.followStarted();
        assertEquals(TransactionsActivity.class, transactions.getClass());
        People.waitForText(transactions, "Sent 1 x " + gift[0]);
    }

    /** The orders the server took for the user. */
    private static java.util.List<JsonObject> orders(People.Account a) throws Exception {
        java.util.List<JsonObject> out = new java.util.ArrayList<>();
        // Reads the server's debug state and keeps only the orders whose userId matches this user.
        for (JsonElement e : People.ok(People.call("/debug/state", null)).getAsJsonObject().getAsJsonArray("orders")) {
            if (a.id.equals(e.getAsJsonObject().get("userId").getAsString())) out.add(e.getAsJsonObject());
        }
        return out;
    }

    @Test
    public void paidRechargeOnDiamondsIsCreditedOnce() throws Exception {
        People.Account me = People.register("Xan", "1");
        // The store answers paid for the 0.99 offer, so the click below completes a purchase.
        StoreForTests.answerPaid("US$0.99");
        Activity main = People.signIn(me);
        RoomScreens.clickText(main, "My");
        RoomScreens.clickText(main, main.getString(R.string.text_my_diamonds));
        Activity diamonds = CallSides.followStarted();
        People.waitForText(diamonds, "US$0.99");
        TextView balance = diamonds.findViewById(R.id.tv_coin);
        assertEquals("0", balance.getText().toString());

        RoomScreens.clickText(diamonds, "US$0.99");
        // The screen's balance is polled until it shows the 60 coins the 0.99 offer credits. It is
        // then checked against the server's wallet and its single paid order.
        assertTrue(RoomScreens.waitFor(() -> "60".contentEquals(balance.getText())));
        assertEquals(60, coins(me));
        java.util.List<JsonObject> orders = orders(me);
        assertEquals(1, orders.size());
        assertEquals("paid", orders.get(0).get("status").getAsString());

        // The same purchase sent again (as the app sends one it finds unconsumed) credits nothing.
        JsonObject again = People.ok(People.call("google/payVerify", me.token, "signature", "",
                "signedData", orders.get(0).get("signedData").getAsString(), "userId", me.id,
                "packageName", diamonds.getPackageName())).getAsJsonObject();
        // The server marks the replayed purchase with repeat y, and neither the balance nor the
        // order count changes.
        assertEquals("y", again.get("repeat").getAsString());
        assertEquals(60, coins(me));
        assertEquals(1, orders(me).size());
    }

    @Test
    public void paidRechargeFromAVideosGiftSheetShowsTheNewBalance() throws Exception {
        People.Account ada = People.register("Ada", "0");
        // Ada's video is served by the stub server: its address is the API base with /app/
        // replaced by the file path.
        String url = StubServer.apiBaseUrl().replace("/app/", "/files/video/ada.mp4");
        People.ok(ada.call("user/editUserProfile", "addVideo", url));
        People.Account me = People.register("Yul", "1");
        StoreForTests.answerPaid("US$4.99");
        Activity main = People.signIn(me);
        People.clickRow(main, "Ada");
        Activity profile = People.followStarted(main);
        People.waitForText(profile, "Ada");
        People.clickId(profile, R.id.secondRadioButton);
        ((RecyclerView) profile.findViewById(R.id.video)).getChildAt(0).performClick();
        People.settle();
        // The shadow media player is given this source's info (5000 ms long, no preparation delay)
        // before the player screen is followed.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(5000, 0));
        Activity player = People.followStarted(profile);
        assertEquals(VideoPlayActivity.class, player.getClass());

        // The video's gift button opens the gift sheet; its recharge button the recharge sheet.
        CallSides.tap(RoomScreens.findClickable(player.getWindow().getDecorView(), R.id.close_holder));
        // After the gift button, the gift sheet is the latest dialog. Its recharge button opens
        // the recharge sheet, which then becomes the latest dialog.
        Dialog gifts = ShadowDialog.getLatestDialog();
        RoomScreens.click(gifts.findViewById(R.id.tv_charge));
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(RoomScreens.waitFor(() -> RoomScreens.findText(sheet.getWindow().getDecorView(), "US$4.99") != null));
        TextView money = sheet.findViewById(R.id.moneyText);
        assertEquals("0", money.getText().toString());

        RoomScreens.clickTextInDialog("US$4.99");
        // The 4.99 offer credits 330 coins. The sheet's balance is polled for that amount, then
        // the server's wallet and its single order are checked.
        assertTrue(RoomScreens.waitFor(() -> "330".contentEquals(money.getText())));
        assertEquals(330, coins(me));
        assertEquals(1, orders(me).size());
    }
}
