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

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.user.UserManager;
import stub.server.StubServer;

/** Calls: the call log, opened from the message tab, lists a missed call. */
@RunWith(RobolectricTestRunner.class)
public class CallTest {

    @BeforeClass
    public static void startServer() throws Exception {
        RoomScreens.startServer();
    }


    private static int phones = 5558100;

    /** Seeds me and a caller with coins, and has the caller ring me and give up; returns {myPhone, callerToken, callerId}. */
    private static String[] missedCallFrom(String callerName) throws Exception {
        String myPhone = String.valueOf(phones++);
        String callerPhone = String.valueOf(phones++);
        int me = AppStart.seedAccount(myPhone, "secret" + myPhone, "Me " + myPhone);
        int caller = AppStart.seedAccount(callerPhone, "secret" + callerPhone, callerName);
        String callerToken = RoomTestAccounts.token(callerPhone, "secret" + callerPhone);
        RoomTestAccounts.grantCoins(String.valueOf(caller), 500);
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
}
