/*
 * Drives the signed-in main screen against a running server to check the daily free call end to
 * end. One test confirms the free-trial dialog, plays the matched user's side through server and
 * RTC calls, then checks the call record, both balances and the remaining free count. The other
 * uses up the day's free call through the server before signing in and checks that no offer
 * appears.
 */
package com.syravel.chat.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.test.platform.app.InstrumentationRegistry;

import com.syravel.chat.AppStart;
import com.syravel.chat.R;
import com.syravel.chat.module.call.RTCActivity;
import com.syravel.chat.module.call.VideoActivity;
import com.syravel.chat.room.RoomScreens;
import com.syravel.chat.room.RoomTestAccounts;
import com.syravel.chat.ui.dialog.FreeTrialDialogFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.user.UserManager;

/**
 * The free trial: the main screen offers the day's free call the server counts, and its call
 * rings the user the server matches, costing nobody anything.
 */
@RunWith(RobolectricTestRunner.class)
public class FreeTrialTest {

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
    }

    /**
     * Shared by both tests and only ever incremented, so each test seeds phone numbers that no
     * earlier test in this run used. Each test takes two, e.g. 5558300 and 5558301 for the first
     * to run.
     */
    private static int phones = 5558300;

    /**
     * Searches the main activity's fragments for a free-trial dialog that is currently added and
     * returns null while there is none, which lets callers poll for it.
     */
    private static DialogFragment freeTrial(FragmentActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof FreeTrialDialogFragment && f.isAdded()) return (DialogFragment) f;
        }
        return null;
    }

    @Test
    public void freeTrialRingsTheServersMatchAndCostsNothing() throws Exception {
        String matchPhone = String.valueOf(phones++);
        String myPhone = String.valueOf(phones++);
        int match = AppStart.seedAccount(matchPhone, "secret" + matchPhone, "Match Mia");
        String matchToken = RoomTestAccounts.token(matchPhone, "secret" + matchPhone);
        String me = String.valueOf(AppStart.seedAccount(myPhone, "secret" + myPhone, "Me " + myPhone));
        // Camera and microphone are granted up front, since confirming the trial opens a video
        // call.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        FragmentActivity main = (FragmentActivity) AppStart.signIn(myPhone, "secret" + myPhone, "Me " + myPhone);
        // Forgets activities started during sign-in, so followStarted below returns the screen
        // that the confirm starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        // The dialog appears asynchronously after sign-in, so it is polled for. Its tip and the
        // badge both read 1 for this fresh account.
        assertTrue(RoomScreens.waitFor(() -> freeTrial(main) != null));
        View dialog = freeTrial(main).getDialog().getWindow().getDecorView();
        assertNotNull(RoomScreens.findText(dialog, main.getString(R.string.free_trial_tip, "1")));
        assertEquals("1", ((TextView) main.findViewById(R.id.tv_free_count)).getText().toString());
        RoomScreens.click(dialog.findViewById(R.id.confirm));

        Activity call = CallSides.followStarted();
        assertNotNull(call);
        assertEquals(VideoActivity.class, call.getClass());
        // The server picks the callee. The call is shown to ring the seeded match by waiting until
        // the match's token sees an invitation from me, and that channel is reused from then on.
        assertTrue(CallSides.waitFor(() -> CallSides.invitedChannel(matchToken, me) != null));
        String channel = CallSides.invitedChannel(matchToken, me);

        // Plays the match's side: it joins on the server, accepts, then joins the RTC channel,
        // after which the call screen reports connected.
        RoomTestAccounts.postAs(matchToken, "call/join", "channel", channel);
        CallSides.command(matchToken, me, "ACCEPT", channel);
        CallSides.rtc("join", channel, String.valueOf(match));
        assertTrue(CallSides.waitFor(() -> ((RTCActivity<?>) call).getRtcViewModel().isConnected()));
        CallSides.tap(call.findViewById(R.id.iv_exit));
        CallSides.rtc("leave", channel, String.valueOf(match));

        // The match's first record reaching status 1 marks the call as settled. Only then are its
        // cost, my coins and my free count read, and all are expected to be 0.
        assertTrue(CallSides.waitFor(() -> !CallSides.records(matchToken).isEmpty()
                && "1".equals(CallSides.records(matchToken).get(0).get("status").getAsString())));
        assertEquals(0, CallSides.records(matchToken).get(0).get("callMoney").getAsInt());
        assertEquals(0, CallSides.wallet(me).get("userMoney").getAsInt());
        assertEquals(0, RoomTestAccounts.postAs(UserManager.INSTANCE.getToken(), "call/getFreeCallNumber")
                .getAsJsonObject("data").get("freeCallNum").getAsInt());

        // the call screen gone, the main screen shows again: its badge no longer offers a free call
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        // The badge changes asynchronously after resume, so it is polled rather than read once.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        assertTrue(RoomScreens.waitFor(() -> main.findViewById(R.id.tv_free_count).getVisibility() == View.GONE));
    }

    @Test
    public void noFreeTrialIsOfferedOnceTheDaysFreeCallIsUsed() throws Exception {
        String otherPhone = String.valueOf(phones++);
        String myPhone = String.valueOf(phones++);
        AppStart.seedAccount(otherPhone, "secret" + otherPhone, "Other Oda");
        RoomTestAccounts.token(otherPhone, "secret" + otherPhone);
        AppStart.seedAccount(myPhone, "secret" + myPhone, "Me " + myPhone);
        String myToken = RoomTestAccounts.token(myPhone, "secret" + myPhone);
        // Creating a free call and revoking its channel uses up the day's free call before the app
        // signs in.
        String channel = RoomTestAccounts.postAs(myToken, "call/createFreeCall")
                .getAsJsonObject("data").get("channelName").getAsString();
        RoomTestAccounts.postAs(myToken, "call/revoke", "channel", channel);

        FragmentActivity main = (FragmentActivity) AppStart.signIn(myPhone, "secret" + myPhone, "Me " + myPhone);
        // Nothing can be waited for, because the dialog must not appear. Two settles let pending
        // work run before its absence is asserted.
        RoomScreens.settle();
        RoomScreens.settle();
        assertNull(freeTrial(main));
        assertEquals(View.GONE, main.findViewById(R.id.tv_free_count).getVisibility());
    }
}
