package com.syravel.chat.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.syravel.chat.AppStart;
import com.syravel.chat.R;
import com.syravel.chat.module.call.CallLogActivity;
import com.syravel.chat.module.call.VideoActivity;
import com.syravel.chat.room.RoomScreens;
import com.syravel.chat.room.RoomTestAccounts;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.user.UserManager;
import stub.server.StubServer;

/** Calls: the call log lists a missed call; calling that user back from the log opens the call screen, and hanging up ends the call on the server. */
@RunWith(RobolectricTestRunner.class)
public class CallTest {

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

    private static int phones = 5558100;

    /** Seeds me and a caller (friends, the caller with coins) and has the caller ring me and give up; returns {myPhone, callerToken, callerId}. */
    private static String[] missedCallFrom(String callerName) throws Exception {
        String myPhone = String.valueOf(phones++);
        String callerPhone = String.valueOf(phones++);
        int me = AppStart.seedAccount(myPhone, "secret" + myPhone, "Me " + myPhone);
        int caller = AppStart.seedAccount(callerPhone, "secret" + callerPhone, callerName);
        String callerToken = RoomTestAccounts.token(callerPhone, "secret" + callerPhone);
        String myToken = RoomTestAccounts.token(myPhone, "secret" + myPhone);
        RoomTestAccounts.postAs(callerToken, "friends/addFriendRequest", "userId", String.valueOf(me));
        RoomTestAccounts.postAs(myToken, "friends/addFriendRequest", "userId", String.valueOf(caller));
        RoomTestAccounts.grantCoins(String.valueOf(caller), 500);
        RoomTestAccounts.grantCoins(String.valueOf(me), 500);
        JsonObject call = RoomTestAccounts.postAs(callerToken, "call/create", "beCall", String.valueOf(me), "callType", "2")
                .getAsJsonObject("data");
        RoomTestAccounts.postAs(callerToken, "call/revoke", "channel", call.get("channelName").getAsString());
        return new String[]{myPhone, callerToken, String.valueOf(caller)};
    }

    /** Signs in and opens the call log from the message tab's call row. */
    private static Activity callLog(String myPhone) throws Exception {
        Activity main = AppStart.signIn(myPhone, "secret" + myPhone, "Me " + myPhone);
        RoomScreens.clickText(main, main.getString(R.string.text_message_page));
        RoomScreens.click(RoomScreens.findClickable(main.getWindow().getDecorView(), R.id.call_root));
        return RoomScreens.followStarted();
    }

    @Test
    public void callLogListsMissedCall() throws Exception {
        String[] s = missedCallFrom("Caller Ann");
        Activity log = callLog(s[0]);
        assertEquals(CallLogActivity.class, log.getClass());
        assertTrue(RoomScreens.waitFor(() -> AppStart.visibleTexts(log).contains("Caller Ann")));
    }

    @Test
    public void callBackFromLogAndHangUp() throws Exception {
        String[] s = missedCallFrom("Caller Bob");
        Activity log = callLog(s[0]);
        assertTrue(RoomScreens.waitFor(() -> AppStart.visibleTexts(log).contains("Caller Bob")));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);

        View row = RoomScreens.findText(log.getWindow().getDecorView(), "Caller Bob");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        RoomScreens.click(row.findViewById(R.id.statusIcon));
        Activity call = RoomScreens.followStarted();
        assertNotNull("the call screen opens", call);
        assertEquals(VideoActivity.class, call.getClass());
        String me = UserManager.INSTANCE.getToken();
        assertEquals("while it rings only the missed call is listed", 1, records(me));

        View hangUp = RoomScreens.findClickable(call.getWindow().getDecorView(), R.id.call_refuse);
        if (hangUp == null) hangUp = RoomScreens.findClickable(call.getWindow().getDecorView(), R.id.iv_exit);
        RoomScreens.click(hangUp);
        assertTrue(call.isFinishing());
        assertTrue("the call ended on the server", RoomScreens.waitFor(() -> {
            try {
                return records(me) == 2;
            } catch (Exception e) {
                return false;
            }
        }));
    }

    /** How many ended calls the server lists for the user (ringing and talking calls are not listed). */
    private static int records(String token) throws Exception {
        return RoomTestAccounts.postAs(token, "call/recordList", "page", "1", "pageSize", "20").getAsJsonArray("data").size();
    }
}
