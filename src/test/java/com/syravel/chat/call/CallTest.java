/*
 * Robolectric tests of calls that use the room stub server, started once per class; before each
 * test AppHolder is pointed at that test's Application, and after each test the screens
 * CallSides.followStarted opened are destroyed. Every test seeds fresh accounts, taking phone
 * numbers from a static counter. It plays the other side through server endpoints (call create,
 * revoke and join) and through CallSides commands and RTC presence. It then drives the app's
 * screens and checks wallets and call records as the server holds them. missedCallFrom, callLog,
 * callBack and incomingCall build the shared starting states in that order of use.
 */
package com.syravel.chat.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.syravel.chat.AppStart;
import com.syravel.chat.R;
import com.syravel.chat.module.call.CallDetailedActivity;
import com.syravel.chat.module.call.CallLogActivity;
import com.syravel.chat.module.call.RTCActivity;
import com.syravel.chat.module.call.VideoActivity;
import com.syravel.chat.module.call.VoiceActivity;
import com.syravel.chat.module.mine.MyGoldCoinActivity;
import com.syravel.chat.people.People;
import com.syravel.chat.room.RoomScreens;
import com.syravel.chat.room.RoomTestAccounts;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Calls: the call log, calling back from it (ring, refused, answered and charged by the minute,
 * hung up), the checks before a call (friends only, coins), and an incoming call answered or refused.
 */
@RunWith(RobolectricTestRunner.class)
public class CallTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // One server serves all tests in the class; fresh phone numbers keep their accounts apart.
        RoomScreens.startServer();
    }

    @Before
    public void holdThisTestsApp() throws Exception {
        // Screens the app starts from its own Application, such as the call details, would
        // otherwise open in an earlier test's Application.
        CallSides.holdThisTestsApp();
    }

    @After
    public void closeScreens() throws Exception {
        // Destroying the call screens makes their engine leave its channel, so the next test does
        // not start with a call still open.
        CallSides.closeScreens();
    }


    /**
     * Each helper call takes the next numbers and increments the counter, so no two tests in the
     * class seed the same phone; it starts at a value different from CallToolsTest's counter.
     */
    private static int phones = 5558100;

    /** Seeds me and a caller with coins, and has the caller ring me and give up; returns {myPhone, callerToken, callerId, myId}. */
    private static String[] missedCallFrom(String callerName) throws Exception {
        // Two numbers per call: for example 5558100 for me and 5558101 for the caller, and the
        // next call gets 5558102 and 5558103.
        String myPhone = String.valueOf(phones++);
        String callerPhone = String.valueOf(phones++);
        // seedAccount returns the new user's id, which the server calls then take as a string.
        int me = AppStart.seedAccount(myPhone, "secret" + myPhone, "Me " + myPhone);
        int caller = AppStart.seedAccount(callerPhone, "secret" + callerPhone, callerName);
        String callerToken = RoomTestAccounts.token(callerPhone, "secret" + callerPhone);
        RoomTestAccounts.grantCoins(String.valueOf(caller), 500);
        // callType "2" is the type whose call-back opens VideoActivity in these tests.
        JsonObject call = RoomTestAccounts.postAs(callerToken, "call/create", "beCall", String.valueOf(me), "callType", "2")
                .getAsJsonObject("data");
        // Revoking the call before anyone answers is what leaves it in my log as missed.
        RoomTestAccounts.postAs(callerToken, "call/revoke", "channel", call.get("channelName").getAsString());
        // Callers index the result as s[0] my phone, s[1] caller's token, s[2] caller's id and
        // s[3] my id.
        return new String[]{myPhone, callerToken, String.valueOf(caller), String.valueOf(me)};
    }

    /** Signs in and opens the call log from the message tab's call row. */
    private static Activity callLog(String myPhone) throws Exception {
        Activity main = AppStart.signIn(myPhone, "secret" + myPhone, "Me " + myPhone);
        // The call row sits on the message tab, so that tab has to be opened first.
        RoomScreens.clickText(main, main.getString(R.string.text_message_page));
        RoomScreens.click(RoomScreens.findClickable(main.getWindow().getDecorView(), R.id.call_root));
        // RoomScreens.followStarted is used here rather than CallSides' version, so the log is not
        // kept for closeScreens.
        return RoomScreens.followStarted();
    }

    /** Opens the call log and taps the call-back icon of the other's row, the user allowing camera and microphone. */
    private static Activity callBack(String[] s, String callerName) throws Exception {
        Activity log = callLog(s[0]);
        // The list loads from the server after the screen opens, so the test waits for the
        // caller's row before tapping it.
        assertTrue(RoomScreens.waitFor(() -> AppStart.visibleTexts(log).contains(callerName)));
        // Granting camera and microphone up front lets the app's permission check pass without a
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        RoomScreens.click(RoomScreens.findClickable(log.getWindow().getDecorView(), R.id.statusIcon));
        // CallSides.followStarted keeps the controller, so closeScreens can end the call screen
        // and its channel.
        return CallSides.followStarted();
    }

    private static void befriend(String[] s) throws Exception {
        // The caller's friend request stands in for friendship; without it, tapping call-back
        // shows the friends-only dialog that callingSomeoneNotYetAFriendAsksToAddThemFirst checks.
        RoomTestAccounts.postAs(s[1], "friends/addFriendRequest", "userId", s[3]);
    }

    @Test
    public void callLogListsMissedCall() throws Exception {
        String[] s = missedCallFrom("Caller Ann");
        Activity log = callLog(s[0]);
        assertEquals(CallLogActivity.class, log.getClass());
        assertTrue(RoomScreens.waitFor(() -> AppStart.visibleTexts(log).contains("Caller Ann")));
        // a row is as tall as its content, under the tabs
        View row = (View) RoomScreens.findClickable(log.getWindow().getDecorView(), R.id.statusIcon).getParent();
        int[] rowAt = new int[2], tabsAt = new int[2];
        row.getLocationOnScreen(rowAt);
        log.findViewById(R.id.stl_tab).getLocationOnScreen(tabsAt);
        // The row's top must lie at or below the tabs' bottom edge, meaning the tabs never cover
        // it.
        assertTrue(rowAt[1] >= tabsAt[1] + log.findViewById(R.id.stl_tab).getHeight());
        // Less than a quarter of the window keeps a row that stretched to match its parent from
        // passing.
        assertTrue(row.getHeight() < log.getWindow().getDecorView().getHeight() / 4);
    }

    @Test
    public void missedTabStaysMissedWhenTheLogIsRecreated() throws Exception {
        String[] s = missedCallFrom("Caller Cal");
        // my own call that the other let go is in all calls, not in missed ones
        String calleePhone = String.valueOf(phones++);
        // A third account, called by me, gives a call that belongs in all calls but not in missed
        // ones.
        int callee = AppStart.seedAccount(calleePhone, "secret" + calleePhone, "Callee Dee");
        String myToken = RoomTestAccounts.token(s[0], "secret" + s[0]);
        RoomTestAccounts.grantCoins(s[3], 500);
        JsonObject call = RoomTestAccounts.postAs(myToken, "call/create", "beCall", String.valueOf(callee), "callType", "2")
                .getAsJsonObject("data");
        RoomTestAccounts.postAs(myToken, "call/revoke", "channel", call.get("channelName").getAsString());

        Activity log = callLog(s[0]);
        missedTabListsOnlyTheMissedCall(log);
        // The system restores the log after its process was let go.
        android.os.Bundle saved = new android.os.Bundle();
        // A separate instance saves its state into the bundle and is then torn down, as the system
        // does before a restore.
        org.robolectric.Robolectric.buildActivity(CallLogActivity.class, log.getIntent()).setup()
                .saveInstanceState(saved).pause().stop().destroy();
        // The new instance is set up from the saved bundle, so the pager's fragments come back
        // from state, not freshly created.
        missedTabListsOnlyTheMissedCall(org.robolectric.Robolectric.buildActivity(CallLogActivity.class, log.getIntent())
                .setup(saved).get());
    }

    private static void missedTabListsOnlyTheMissedCall(Activity log) throws Exception {
        androidx.fragment.app.FragmentManager fm = ((androidx.fragment.app.FragmentActivity) log).getSupportFragmentManager();
        // FragmentPagerAdapter tags each page "android:switcher:<pager id>:<position>"; position 0
        // is the missed tab and position 1 is all calls.
        View missed = fm.findFragmentByTag("android:switcher:" + R.id.vp + ":0").requireView();
        View all = fm.findFragmentByTag("android:switcher:" + R.id.vp + ":1").requireView();
        // Both lists load asynchronously, so the test waits until each shows its expected row.
        assertTrue(RoomScreens.waitFor(() -> RoomScreens.findText(all, "Callee Dee") != null
                && RoomScreens.findText(missed, "Caller Cal") != null));
        // The negative check only counts once the missed list has loaded, which the wait above
        // ensures.
        assertNull(RoomScreens.findText(missed, "Callee Dee"));
    }

    @Test
    public void callBackFromLogRingsTheOtherWhoRefuses() throws Exception {
        String[] s = missedCallFrom("Caller Bea");
        befriend(s);
        // My coins (s[3]) pass the app's coin check, so the call actually rings.
        RoomTestAccounts.grantCoins(s[3], 500);
        Activity call = callBack(s, "Caller Bea");
        assertEquals(VideoActivity.class, call.getClass());
        // my own call: hang up, but no accept or refuse
        assertTrue(call.findViewById(R.id.iv_exit).isShown());
        assertFalse(call.findViewById(R.id.call_accept).isShown() || call.findViewById(R.id.call_refuse).isShown());

        // invitedChannel reads the caller's messages (s[1]) from me (s[3]); a non-null channel
        // means my app sent the INVITE.
        assertTrue(CallSides.waitFor(() -> CallSides.invitedChannel(s[1], s[3]) != null));
        String channel = CallSides.invitedChannel(s[1], s[3]);
        // The caller answers my INVITE with REFUSE on the same channel, as its app would.
        CallSides.command(s[1], s[3], "REFUSE", channel);
        RoomTestAccounts.postAs(s[1], "call/revoke", "channel", channel, "remarkType", "10");

        assertTrue(CallSides.waitFor(call::isFinishing));
        // A refused call costs nothing, so my 500 coins are untouched.
        assertEquals(500, CallSides.wallet(s[3]).get("userMoney").getAsInt());
    }

    @Test
    public void answeredCallIsChargedByTheMinuteTakesAGiftAndIsHungUp() throws Exception {
        String[] s = missedCallFrom("Caller Cai");
        befriend(s);
        RoomTestAccounts.grantCoins(s[3], 500);
        RTCActivity<?> call = (RTCActivity<?>) callBack(s, "Caller Cai");
        assertTrue(CallSides.waitFor(() -> CallSides.invitedChannel(s[1], s[3]) != null));
        String channel = CallSides.invitedChannel(s[1], s[3]);

        // the other side answers: the server connects the call, its app joins the channel
        RoomTestAccounts.postAs(s[1], "call/join", "channel", channel);
        CallSides.command(s[1], s[3], "ACCEPT", channel);
        CallSides.rtc("join", channel, s[2]);
        // The view model reports connected only after the other side is in the channel.
        assertTrue(CallSides.waitFor(() -> call.getRtcViewModel().isConnected()));

        // a gift in the call: paid on the server and counted in the call's gift money
        CallSides.tap(call.findViewById(R.id.gift));
        // Picks the gift worth 10 in the gift dialog.
        RoomScreens.clickTextInDialog("10");
        // 500 - 60 for the first minute - 10 for the gift = 430; the wait covers the payment
        // reaching the server.
        assertTrue(CallSides.waitFor(() -> CallSides.wallet(s[3]).get("userMoney").getAsInt() == 430));

        CallSides.tap(call.findViewById(R.id.iv_exit));
        // Hanging up finishes the screen at once, before the server hears of it.
        assertTrue(call.isFinishing());
        assertTrue(CallSides.waitFor(() -> CallSides.commandsFrom(s[1], s[3]).contains("END")));
        // The caller's newest record has status "1" for an answered call, compared with "0" for
        // the refused one below.
        assertTrue(CallSides.waitFor(() -> !CallSides.records(s[1]).isEmpty()
                && "1".equals(CallSides.records(s[1]).get(0).get("status").getAsString())));
        // One minute at 60 and one gift of 10, which together account for the 70 that left my
        // wallet.
        assertEquals(60, CallSides.records(s[1]).get(0).get("callMoney").getAsInt());
        assertEquals(10, CallSides.records(s[1]).get(0).get("giftMoney").getAsInt());
        assertEquals(430, CallSides.wallet(s[3]).get("userMoney").getAsInt());
        // The caller leaves the channel, so it is empty for later tests.
        CallSides.rtc("leave", channel, s[2]);
    }

    @Test
    public void callWithoutCoinsOpensRechargeAndRingsNobody() throws Exception {
        String[] s = missedCallFrom("Caller Dee");
        befriend(s);
        Activity next = callBack(s, "Caller Dee");
        assertNotNull(next);
        assertEquals(MyGoldCoinActivity.class, next.getClass());
        // No INVITE reached the caller, so the coin check stopped the call before any ringing.
        assertNull(CallSides.invitedChannel(s[1], s[3]));
    }

    @Test
    public void callingSomeoneNotYetAFriendAsksToAddThemFirst() throws Exception {
        String[] s = missedCallFrom("Caller Eve");
        // With coins granted, only the missing friendship can stop this call.
        RoomTestAccounts.grantCoins(s[3], 500);
        Activity log = callLog(s[0]);
        assertTrue(RoomScreens.waitFor(() -> AppStart.visibleTexts(log).contains("Caller Eve")));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        RoomScreens.click(RoomScreens.findClickable(log.getWindow().getDecorView(), R.id.statusIcon));

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertNotNull(RoomScreens.findText(dialog.getWindow().getDecorView(), log.getString(R.string.need_friend_tip)));
        assertNull(CallSides.invitedChannel(s[1], s[3]));
        // Nothing is started: no call screen and no recharge screen, only the dialog.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }

    /** A host signed in; the other (with coins, a friend) calls: returns {myId, callerToken, callerId, channel} and the call screen. */
    private static Object[] incomingCall(String callerName, String callType) throws Exception {
        String myPhone = String.valueOf(phones++);
        String callerPhone = String.valueOf(phones++);
        int me = AppStart.seedAccount(myPhone, "secret" + myPhone, "Host " + myPhone);
        int caller = AppStart.seedAccount(callerPhone, "secret" + callerPhone, callerName);
        String myToken = RoomTestAccounts.token(myPhone, "secret" + myPhone);
        // The apply and the debug certification with status "1" make me a certified host before
        // the call arrives.
        RoomTestAccounts.postAs(myToken, "user/addCertificationApply", "realName", "Host");
        RoomTestAccounts.debug("certify", "userId", String.valueOf(me), "status", "1");
        String callerToken = RoomTestAccounts.token(callerPhone, "secret" + callerPhone);
        RoomTestAccounts.grantCoins(String.valueOf(caller), 500);
        // The caller's friend request gives the friendship the call check needs.
        RoomTestAccounts.postAs(callerToken, "friends/addFriendRequest", "userId", String.valueOf(me));
        AppStart.signIn(myPhone, "secret" + myPhone, "Host " + myPhone);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        RoomScreens.settle();
        // Activities started by sign-in are cleared, so followStarted below picks up the call
        // screen.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        String channel = RoomTestAccounts.postAs(callerToken, "call/create", "beCall", String.valueOf(me), "callType", callType)
                .getAsJsonObject("data").get("channelName").getAsString();
        // The INVITE on the created channel is what makes my app open the call screen.
        CallSides.command(callerToken, String.valueOf(me), "INVITE", channel);
        Activity call = CallSides.followStarted();
        // The first element uses the same order as missedCallFrom, but s[0] is my id here and s[3]
        // is the channel.
        return new Object[]{new String[]{String.valueOf(me), callerToken, String.valueOf(caller), channel}, call};
    }

    @Test
    public void incomingCallAnsweredThenEndedByCallerShowsDetails() throws Exception {
        Object[] in = incomingCall("Caller Fay", "2");
        String[] s = (String[]) in[0];
        assertNotNull(in[1]);
        assertEquals(VideoActivity.class, in[1].getClass());
        RTCActivity<?> call = (RTCActivity<?>) in[1];

        CallSides.tap(call.findViewById(R.id.call_accept));
        // commandsFrom(s[1], s[0]) reads what the caller got from me.
        assertTrue(CallSides.waitFor(() -> CallSides.commandsFrom(s[1], s[0]).contains("ACCEPT")));
        // Accepting charges the caller the first minute at once: 500 - 60 = 440.
        assertEquals(440, CallSides.wallet(s[2]).get("userMoney").getAsInt());
        CallSides.rtc("join", s[3], s[2]);
        assertTrue(CallSides.waitFor(() -> call.getRtcViewModel().isConnected()));
        // Translate reads Translate; Follow follows the caller and then reads Followed
        assertEquals(call.getString(R.string.call_translate), ((TextView) call.findViewById(R.id.translate)).getText().toString());
        // The follow icon shows only once the call is connected, so the test waits for it.
        ImageView follow = call.findViewById(R.id.image_follow);
        assertTrue(CallSides.waitFor(follow::isShown));
        // Drawables are compared through their constant states, since each getDrawable call
        // returns a new object.
        assertEquals(call.getDrawable(R.drawable.ic_follow_nocheck_v2).getConstantState(), follow.getDrawable().getConstantState());
        CallSides.tap(follow);
        assertTrue(CallSides.waitFor(() -> call.getDrawable(R.drawable.ic_follow_check_v2).getConstantState() == follow.getDrawable().getConstantState()));

        // The caller leaving the channel ends the call on my side.
        CallSides.rtc("leave", s[3], s[2]);
        assertTrue(CallSides.waitFor(call::isFinishing));
        Activity details = CallSides.followStarted();
        assertNotNull(details);
        assertEquals(CallDetailedActivity.class, details.getClass());
        // The details screen shows the one charged minute as 60 points.
        assertTrue(AppStart.visibleTexts(details).contains("60 points"));
    }

    @Test
    public void incomingCallRefusedTellsTheCallerAndChargesNothing() throws Exception {
        Object[] in = incomingCall("Caller Gus", "2");
        String[] s = (String[]) in[0];
        assertNotNull(in[1]);
        Activity call = (Activity) in[1];

        CallSides.tap(call.findViewById(R.id.call_refuse));
        // Refusing finishes the screen right away; the REFUSE reaches the server after that.
        assertTrue(call.isFinishing());
        assertTrue(CallSides.waitFor(() -> CallSides.commandsFrom(s[1], s[0]).contains("REFUSE")));
        assertTrue(CallSides.waitFor(() -> !CallSides.records(s[1]).isEmpty()));
        // Status "0" marks the refused call in the caller's record.
        assertEquals("0", CallSides.records(s[1]).get(0).get("status").getAsString());
        assertEquals(500, CallSides.wallet(s[2]).get("userMoney").getAsInt());
    }

    @Test
    public void incomingCallTheCallerCanNoLongerPayIsEndedAndTheCallerTold() throws Exception {
        Object[] in = incomingCall("Caller Ida", "2");
        String[] s = (String[]) in[0];
        Activity call = (Activity) in[1];
        // Minus 500 takes the caller from 500 to 0, so my accept hits the server's coin check.
        RoomTestAccounts.grantCoins(s[2], -500);

        CallSides.tap(call.findViewById(R.id.call_accept));
        assertTrue(CallSides.waitFor(call::isFinishing));
        assertTrue(CallSides.waitFor(() -> CallSides.commandsFrom(s[1], s[0]).contains("REFUSE")));
        // The server's message shows once, in the converter's toast (the refuse that follows says "Call declined").
        RoomScreens.settle();
        String told = "The caller does not have enough coins";
        // The message may come as a toast with its own view, which this count checks by searching
        // the view.
        long inViews = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts().stream()
                .filter(t -> t.getView() != null && People.findText(t.getView(), told) != null).count();
        // ShadowToast.showedToast covers plain text toasts; the two kinds together must add up to
        // exactly one showing.
        assertEquals(1, inViews + (ShadowToast.showedToast(told) ? 1 : 0));
    }

    @Test
    public void incomingVoiceCallRingsIsAnsweredAndHungUp() throws Exception {
        // Type "1" is a voice call, which opens VoiceActivity.
        Object[] in = incomingCall("Caller Hal", "1");
        String[] s = (String[]) in[0];
        assertNotNull(in[1]);
        assertEquals(VoiceActivity.class, in[1].getClass());
        RTCActivity<?> call = (RTCActivity<?>) in[1];
        // The voice screen shows the caller's name.
        assertTrue(AppStart.visibleTexts(call).contains("Caller Hal"));

        CallSides.tap(call.findViewById(R.id.call_accept));
        assertTrue(CallSides.waitFor(() -> CallSides.commandsFrom(s[1], s[0]).contains("ACCEPT")));
        CallSides.rtc("join", s[3], s[2]);
        assertTrue(CallSides.waitFor(() -> call.getRtcViewModel().isConnected()));

        CallSides.tap(call.findViewById(R.id.iv_exit));
        assertTrue(call.isFinishing());
        // Hanging up sends END to the caller.
        assertTrue(CallSides.waitFor(() -> CallSides.commandsFrom(s[1], s[0]).contains("END")));
        assertTrue(CallSides.waitFor(() -> !CallSides.records(s[1]).isEmpty()
                && "1".equals(CallSides.records(s[1]).get(0).get("status").getAsString())));
        CallSides.rtc("leave", s[3], s[2]);
    }
}
