/*
 * Checks that on Robolectric's default device, which lacks Play services, a recharge click on My
 * diamonds ends in the library's error dialog and no purchase. The store is set to pay anyway and
 * reset after the test. The server's wallet and order list confirm nothing was bought.
 */
package com.syravel.chat.gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.android.billingclient.api.StoreForTests;
import com.syravel.chat.R;
import com.syravel.chat.call.CallSides;
import com.syravel.chat.module.mine.MyGoldCoinActivity;
import com.syravel.chat.people.People;
import com.syravel.chat.room.RoomScreens;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A device without Google Play services (Robolectric's as it is): recharge stops at the app's Play-services check. */
@RunWith(RobolectricTestRunner.class)
public class NoPlayServicesTest {

    @BeforeClass
    public static void startServer() throws Exception {
        RoomScreens.startServer();
    }

    @After
    public void unpaid() {
        StoreForTests.answerPaid(null);
    }

    @Test
    public void offerWithoutPlayServicesShowsTheirErrorAndNothingIsBought() throws Exception {
        People.Account me = People.register("Ivo", "1");
        // Even a store that would pay is not reached.
        StoreForTests.answerPaid("US$0.99");
        Activity main = People.signIn(me);
        RoomScreens.clickText(main, "My");
        RoomScreens.clickText(main, main.getString(R.string.text_my_diamonds));
        Activity diamonds = CallSides.followStarted();
        assertEquals(MyGoldCoinActivity.class, diamonds.getClass());
        People.waitForText(diamonds, "US$0.99");

        RoomScreens.clickText(diamonds, "US$0.99");
        // The latest dialog after the click must be showing and must be an AlertDialog, whose
        // message is read through its shadow.
        Dialog error = ShadowDialog.getLatestDialog();
        assertNotNull(error);
        assertTrue(error.isShowing());
        // The library's own error dialog, worded by its linked resources.
        assertTrue(org.robolectric.Shadows.shadowOf((android.app.AlertDialog) error).getMessage().toString()
                .contains("without Google Play services"));
        // Pending work runs before the server is read. The order count covers every user's orders,
        // not only this user's.
        RoomScreens.settle();
        assertEquals(0, CallSides.wallet(me.id).get("userMoney").getAsInt());
        assertEquals(0, People.ok(People.call("/debug/state", null)).getAsJsonObject().getAsJsonArray("orders").size());
    }
}
