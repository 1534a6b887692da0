/*
 * Robolectric tests of the My points screen. Each test grants points through the stub server's
 * test route before opening the screen from the Mine tab. One converts 500 points after a confirm
 * dialog. Another refuses 80 points with a toast and no dialog. The last opens the records and
 * report screens after a 300-point conversion. Each checks the screen's texts against the wallet
 * and history the server returns.
 */
package com.syravel.chat.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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
        // Granted before the screen opens, so its first load reads 500 points.
        MainTestSupport.grant(UserManager.INSTANCE.getUserId(), 500);
        // openFromMine scrolls the Mine list to its end when the row is not yet laid out, then
        // builds the screen the row starts.
        Activity points = MainTestSupport.openFromMine(main, "My points");
        MainTestSupport.settle();
        assertEquals("500", ((TextView) points.findViewById(R.id.textPoint)).getText().toString());

        points.findViewById(R.id.imageDiamond).performClick();
        MainTestSupport.settle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertNotNull(confirm);
        // 500 points give 50 diamonds, ten points for each, matching the wallet checked below.
        assertEquals("Convert 500 points into 50 diamonds?", ((TextView) confirm.findViewById(R.id.tv_content)).getText().toString());
        confirm.findViewById(R.id.tv_confirm).performClick();
        MainTestSupport.settle();

        assertEquals("0", ((TextView) points.findViewById(R.id.textPoint)).getText().toString());
        // The server's wallet must agree with the screen: userScore drops to 0 and userMoney rises
        // to 50.
        com.google.gson.JsonObject wallet = MainTestSupport.data(MainTestSupport.post("user/wallet", token))
                .getAsJsonObject("wallet");
        assertEquals(0, wallet.get("userScore").getAsInt());
        assertEquals(50, wallet.get("userMoney").getAsInt());

        // The Rules button, under the points, opens the redeem rules.
        points.findViewById(R.id.imageOK).performClick();
        MainTestSupport.settle();
        assertNotNull(MainTestSupport.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Redeem rules"));
    }

    @Test
    public void fewerPointsThanTheMinimumAreNotConverted() throws Exception {
        Activity main = AppStart.signIn();
        String token = UserManager.INSTANCE.getToken();
        MainTestSupport.grant(UserManager.INSTANCE.getUserId(), 80);
        Activity points = MainTestSupport.openFromMine(main, "My points");
        MainTestSupport.settle();
        // Kept so the test can show below that the tap opens no new dialog.
        Dialog before = ShadowDialog.getLatestDialog();

        points.findViewById(R.id.imageDiamond).performClick();
        MainTestSupport.settle();

        assertEquals(before, ShadowDialog.getLatestDialog());
        // 80 is under the 100-point minimum, so only a toast appears and the server score stays at
        // 80.
        assertEquals("At least 100 points are needed to convert", MainTestSupport.lastToast());
        assertEquals(80, MainTestSupport.data(MainTestSupport.post("user/wallet", token))
                .getAsJsonObject("wallet").get("userScore").getAsInt());
    }

    @Test
    public void recordsAndReportShowTheServersPoints() throws Exception {
        Activity main = AppStart.signIn();
        MainTestSupport.grant(UserManager.INSTANCE.getUserId(), 300);
        Activity points = MainTestSupport.openFromMine(main, "My points");
        // Converting 300 points leaves an exchange entry of -300 above the granted +300 entry.
        points.findViewById(R.id.imageDiamond).performClick();
        MainTestSupport.settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        MainTestSupport.settle();

        MainTestSupport.clickText(points.getWindow().getDecorView(), "Record");
        Activity records = MainTestSupport.opened(points);
        // Runs both settle helpers before reading texts, since the history comes from the server
        // after the screen is built.
        AppStart.settle();
        MainTestSupport.settle();
        java.util.List<String> details = AppStart.visibleTexts(records);
        // Newest first: the exchange, then the points granted.
        assertTrue(details.toString(), details.contains("Exchanged for 30 coins"));
        assertTrue(details.toString(), details.contains("-300"));
        assertTrue(details.toString(), details.indexOf("Exchanged for 30 coins") < details.indexOf("Granted by a test"));
        assertTrue(details.toString(), details.contains("+300"));

        MainTestSupport.clickText(records.getWindow().getDecorView(), "Report");
        AppStart.settle();
        MainTestSupport.settle();
        AppStart.settle();
        java.util.List<String> report = AppStart.visibleTexts(records);
        // Only points earned count: 300 from tasks, today and this week; the exchange is left out.
        int daily = report.indexOf("Daily Report");
        int weekly = report.indexOf("Weekly Report");
        assertTrue(report.toString(), daily >= 0 && weekly > daily);
        assertEquals(report.toString(), "Tasks", report.get(daily + 1));
        assertEquals(report.toString(), "300", report.get(daily + 2));
        assertEquals(report.toString(), "Tasks", report.get(weekly + 1));
        // contains compares whole texts, so no text may equal Exchange; spending points is left
        // out of the report.
        assertFalse(report.toString(), report.contains("Exchange"));
    }
}
