package com.syravel.chat.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.syravel.chat.AppStart;
import com.syravel.chat.R;
import com.syravel.chat.module.point.MyPointsActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.user.UserManager;

/** My points, opened from the Mine tab's row of a signed-in user. */
@RunWith(RobolectricTestRunner.class)
public class PointsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        MainTestSupport.startServer();
    }


    @Test
    public void pointsShowAndConvertToDiamonds() throws Exception {
        Activity main = AppStart.signIn();
        String token = UserManager.INSTANCE.getToken();
        MainTestSupport.grant(UserManager.INSTANCE.getUserId(), 500);
        Activity points = MainTestSupport.openFromMine(main, "My points");
        MainTestSupport.settle();
        assertEquals("500", ((TextView) points.findViewById(R.id.textPoint)).getText().toString());

        points.findViewById(R.id.imageDiamond).performClick();
        MainTestSupport.settle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertNotNull(confirm);
        confirm.findViewById(R.id.tv_confirm).performClick();
        MainTestSupport.settle();

        assertEquals("0", ((TextView) points.findViewById(R.id.textPoint)).getText().toString());
        com.google.gson.JsonObject wallet = MainTestSupport.data(MainTestSupport.post("user/wallet", token))
                .getAsJsonObject("wallet");
        assertEquals(0, wallet.get("userScore").getAsInt());
        assertEquals(50, wallet.get("userMoney").getAsInt());
    }

    @Test
    public void fewerPointsThanTheMinimumAreNotConverted() throws Exception {
        Activity main = AppStart.signIn();
        String token = UserManager.INSTANCE.getToken();
        MainTestSupport.grant(UserManager.INSTANCE.getUserId(), 80);
        Activity points = MainTestSupport.openFromMine(main, "My points");
        MainTestSupport.settle();
        Dialog before = ShadowDialog.getLatestDialog();

        points.findViewById(R.id.imageDiamond).performClick();
        MainTestSupport.settle();

        assertEquals(before, ShadowDialog.getLatestDialog());
        assertNotNull(ShadowToast.getTextOfLatestToast());
        assertEquals(80, MainTestSupport.data(MainTestSupport.post("user/wallet", token))
                .getAsJsonObject("wallet").get("userScore").getAsInt());
    }
}
