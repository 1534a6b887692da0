/*
 * Robolectric tests of what a connected call offers, using the same server, app holder and screen
 * cleanup as CallTest. meAndCaller seeds me and a caller with 500 coins and signs me in, leaving
 * the channel slot empty. answer then has the caller create and INVITE, follows the call screen,
 * taps accept, and joins the caller to the RTC channel until the call is connected, storing the
 * channel in s[3]. The tests go on to drive the beauty panel, camera switch, in-call chat, a
 * second paid minute and the voice call buttons, checking the camera manager's modules, IM
 * messages, wallets, records and the server's lists.
 */
package com.syravel.chat.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.SeekBar;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.syravel.chat.AppStart;
import com.syravel.chat.R;
import com.syravel.chat.module.call.RTCActivity;
import com.syravel.chat.module.call.VideoActivity;
import com.syravel.chat.module.call.VoiceActivity;
import com.syravel.chat.module.info.ReportActivity;
import com.syravel.chat.people.People;
import com.syravel.chat.room.RoomScreens;
import com.syravel.chat.room.RoomTestAccounts;
import com.syravel.chat.ui.dialog.BeautifulDialogFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.FURenderer;
import app.user.UserManager;
import face.params.FaceParameterModel;
import io.agora.capture.preview.CameraManager;

/**
 * What a connected video call offers besides talking: the beauty panel, the camera switch, the
 * chat lines sent in the call, and the call going on into a second paid minute.
 */
@RunWith(RobolectricTestRunner.class)
public class CallToolsTest {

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
     * The counter starts at a value different from CallTest's, and each meAndCaller call takes two
     * numbers.
     */
    private static int phones = 5558400;

    /** I am signed in; a caller with 500 coins (asking me to be friends when friends): {myId, callerToken, callerId, channel}. */
    private static String[] meAndCaller(String callerName, boolean friends) throws Exception {
        String myPhone = String.valueOf(phones++);
        String callerPhone = String.valueOf(phones++);
        int me = AppStart.seedAccount(myPhone, "secret" + myPhone, "Me " + myPhone);
        int caller = AppStart.seedAccount(callerPhone, "secret" + callerPhone, callerName);
        String callerToken = RoomTestAccounts.token(callerPhone, "secret" + callerPhone);
        RoomTestAccounts.grantCoins(String.valueOf(caller), 500);
        // Only with friends set does the caller send the friend request; the voice-button test
        // passes false so that add_friend has something to add.
        if (friends) RoomTestAccounts.postAs(callerToken, "friends/addFriendRequest", "userId", String.valueOf(me));
        // Permissions are granted before sign-in, so every call screen opened later finds them
        // granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        AppStart.signIn(myPhone, "secret" + myPhone, "Me " + myPhone);
        RoomScreens.settle();
        // s[3] stays null until answer fills it with the channel.
        return new String[]{String.valueOf(me), callerToken, String.valueOf(caller), null};
    }

    /** The caller rings me (a call of callType) and I answer; the channel goes into s[3]. */
    private static RTCActivity<?> answer(String[] s, String callType) throws Exception {
        // Intents left over from earlier screens are cleared, so followStarted gets the call
        // screen.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        s[3] = RoomTestAccounts.postAs(s[1], "call/create", "beCall", s[0], "callType", callType)
                .getAsJsonObject("data").get("channelName").getAsString();
        CallSides.command(s[1], s[0], "INVITE", s[3]);
        RTCActivity<?> call = (RTCActivity<?>) CallSides.followStarted();
        assertNotNull(call);
        // "1" must open VoiceActivity, and any other type VideoActivity.
        assertEquals("1".equals(callType) ? VoiceActivity.class : VideoActivity.class, call.getClass());
        CallSides.tap(call.findViewById(R.id.call_accept));
        CallSides.rtc("join", s[3], s[2]);
        // The caller's RTC join is what makes the view model report connected.
        assertTrue(CallSides.waitFor(() -> call.getRtcViewModel().isConnected()));
        return call;
    }

    /** A friend calls me (video) and I answer: {myId, callerToken, callerId, channel}, and the screen. */
    private static Object[] answeredCall(String callerName) throws Exception {
        String[] s = meAndCaller(callerName, true);
        return new Object[]{s, answer(s, "2")};
    }

    @Test
    public void beautyPanelSettingReachesTheRenderersModuleAndIsKept() throws Exception {
        RTCActivity<?> call = (RTCActivity<?>) answeredCall("Caller Bo")[1];
        CallSides.tap(call.findViewById(R.id.iv_beauty));
        DialogFragment panel = null;
        // The panel is looked up among the activity's fragments by type; if several matched, the
        // last one would be kept.
        for (Fragment f : call.getSupportFragmentManager().getFragments()) {
            if (f instanceof BeautifulDialogFragment) panel = (DialogFragment) f;
        }
        assertNotNull(panel);
        assertNotNull(RoomScreens.findText(panel.requireView(), call.getString(R.string.beauty_blur_level)));

        // The seek bar is found by its tag rather than an id.
        SeekBar smooth = panel.requireView().findViewWithTag("blur_level");
        SeekBar.OnSeekBarChangeListener finger = shadowOf(smooth).getOnSeekBarChangeListener();
        // The listener is called as a drag would call it (start, change from the user, stop),
        // since setProgress alone does not go through that path.
        finger.onStartTrackingTouch(smooth);
        smooth.setProgress(90);
        finger.onProgressChanged(smooth, 90, true);
        finger.onStopTrackingTouch(smooth);

        // Progress 90 reaches the camera manager's beauty module as a blur level of 0.9.
        assertEquals(0.9f, CameraManager.Companion.getInstance().getFaceBeautyModule().getParams().getBlurLevel(), 0.001f);
        // A new FaceParameterModel reads 0.9 as well, which shows the level was kept and not only
        // applied.
        assertEquals(0.9f, new FaceParameterModel().getBlurLevel(), 0.001f);

        // the blur switch under Beauty
        CompoundButton blur = call.findViewById(R.id.muteCheckBox);
        assertTrue(CallSides.waitFor(blur::isShown));
        assertEquals(call.getString(R.string.call_blur), blur.getText().toString());
        CallSides.tap(blur);
        assertTrue(blur.isChecked());
    }

    @Test
    public void theFirstCameraSwitchOfACallTurnsTheRendererToTheOtherSide() throws Exception {
        String[] s = meAndCaller("Caller Cy", true);
        // a call before, its camera left as it started, hung up: its preview stops with its screen
        RTCActivity<?> before = answer(s, "2");
        CallSides.tap(before.findViewById(R.id.iv_exit));
        CallSides.rtc("leave", s[3], s[2]);
        // Destroying the first screen stops its preview before the second call starts.
        CallSides.closeScreens();

        RTCActivity<?> call = answer(s, "2");
        FURenderer renderer = CameraManager.Companion.getInstance().getFuRenderer();
        // The facing is read before the switch so the test works whichever side the call started
        // on.
        int facing = renderer.getCameraFacing();
        CallSides.tap(call.findViewById(R.id.iv_switch));
        assertNotEquals(facing, renderer.getCameraFacing());
        // Facing 1 must come with orientation 270, and the other side with 90.
        assertEquals(renderer.getCameraFacing() == 1 ? 270 : 90, renderer.getCameraOrientation());
        CallSides.rtc("leave", s[3], s[2]);
    }

    /** The Call_Chat lines the token's user received from userId. */
    private static String chatFrom(String token, String userId) throws Exception {
        // Each matching line's text is appended, so a contains check on the result finds a line
        // even after earlier ones.
        StringBuilder out = new StringBuilder();
        for (JsonElement e : People.ok(People.call("/im/poll", token, "since", "0")).getAsJsonArray()) {
            JsonObject m = e.getAsJsonObject();
            // Call chat travels as RC:CmdMsg with the name Call_Chat, not as the RC:CmdNtf call
            // commands.
            if (userId.equals(m.get("from").getAsString()) && "RC:CmdMsg".equals(m.get("kind").getAsString())) {
                JsonObject p = JsonParser.parseString(m.get("payload").getAsString()).getAsJsonObject();
                if ("Call_Chat".equals(p.get("name").getAsString())) out.append(p.get("data").getAsString());
            }
        }
        return out.toString();
    }

    @Test
    public void chatLinesInTheCallReachTheOtherAndTheirsShow() throws Exception {
        String[] s = meAndCaller("Caller Di", true);
        // the caller speaks another language: the chat offers translation
        RoomTestAccounts.postAs(s[1], "user/languageCode", "languageCode", "fr");
        RTCActivity<?> call = answer(s, "2");

        CallSides.tap(call.findViewById(R.id.fl_message));
        Dialog input = ShadowDialog.getLatestDialog();
        assertTrue(input.isShowing());
        CallSides.tap(input.findViewById(R.id.emojiButton));
        assertTrue(input.findViewById(R.id.emotionContainer).isShown());
        // The current state is read first, so the tap is checked as a toggle whatever it started
        // at.
        boolean translating = call.getTranslateViewModel().isAutoTranslate();
        CallSides.tap(input.findViewById(R.id.translateCheck));
        assertEquals(!translating, call.getTranslateViewModel().isAutoTranslate());
        ((EditText) input.findViewById(R.id.inputText)).setText("Nice to see you");
        CallSides.tap(input.findViewById(R.id.sendButton));
        // The caller's messages from me (s[0]) must carry the sent line.
        assertTrue(CallSides.waitFor(() -> chatFrom(s[1], s[0]).contains("Nice to see you")));

        JsonObject line = new JsonObject();
        line.addProperty("isSound", "0");
        line.addProperty("message", "You too");
        // userId is the caller's id, so the line shows as theirs.
        line.addProperty("userId", s[2]);
        JsonObject payload = new JsonObject();
        payload.addProperty("name", "Call_Chat");
        payload.addProperty("data", line.toString());
        People.ok(People.call("/im/send", s[1], "to", s[0], "kind", "RC:CmdMsg", "payload", payload.toString()));
        assertTrue(CallSides.waitFor(() -> AppStart.visibleTexts(call).contains("You too")));
        // My own sent line stays on screen next to theirs.
        assertTrue(AppStart.visibleTexts(call).contains("Nice to see you"));
    }

    @Test
    public void aCallGoingOnPastItsFirstMinuteRenewsItsTokenAndPaysTheSecond() throws Exception {
        Object[] in = answeredCall("Caller Ed");
        String[] s = (String[]) in[0];
        RTCActivity<?> call = (RTCActivity<?>) in[1];
        // Accepting paid the first minute: 500 - 60 = 440.
        assertEquals(440, CallSides.wallet(s[2]).get("userMoney").getAsInt());

        // the RTC token paid with the first minute runs out: the app pays the next one
        long until = System.currentTimeMillis() + 90_000;
        while (CallSides.wallet(s[2]).get("userMoney").getAsInt() != 380 && System.currentTimeMillis() < until) {
            // The main looper is run and the thread sleeps between checks, so the app's timers and
            // the server's work both move forward.
            ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(200);
        }
        // The second minute is paid: 440 - 60 = 380.
        assertEquals(380, CallSides.wallet(s[2]).get("userMoney").getAsInt());
        // The call is still connected after the renewal, not ended.
        assertTrue(call.getRtcViewModel().isConnected());
        assertTrue(!call.isFinishing());

        CallSides.tap(call.findViewById(R.id.iv_exit));
        assertTrue(CallSides.waitFor(() -> !CallSides.records(s[1]).isEmpty()
                && "1".equals(CallSides.records(s[1]).get(0).get("status").getAsString())));
        // Two minutes at 60 each give 120.
        assertEquals(120, CallSides.records(s[1]).get(0).get("callMoney").getAsInt());
        CallSides.rtc("leave", s[3], s[2]);
    }

    /** A list the server keeps for the signed-in user, as JSON text. */
    private static String myList(String path) throws Exception {
        // Lists use the signed-in user's token and read only page 1 of up to 20 entries.
        return People.ok(People.call(path, UserManager.INSTANCE.getToken(), "pageNum", "1", "limitNum", "20")).toString();
    }

    @Test
    public void voiceCallButtonsAddFollowBlockTranslateAndReport() throws Exception {
        // Not friends, so add_friend can be checked against the friends list.
        String[] s = meAndCaller("Caller Fen", false);
        RTCActivity<?> call = answer(s, "1");

        CallSides.tap(call.findViewById(R.id.add_friend));
        assertTrue(CallSides.waitFor(() -> myList("friends/queryMyfriends").contains("Caller Fen")));
        CallSides.tap(call.findViewById(R.id.image_follow));
        assertTrue(CallSides.waitFor(() -> myList("follow/followRecord").contains("Caller Fen")));
        CallSides.tap(call.findViewById(R.id.block));
        // Blocking asks for confirmation, which is tapped through the dialog's text_block button.
        RoomScreens.clickTextInDialog(call.getString(R.string.text_block));
        assertTrue(CallSides.waitFor(() -> myList("rongCloud/blackUser").contains("Caller Fen")));

        boolean translating = call.getTranslateViewModel().isAutoTranslate();
        CallSides.tap(call.findViewById(R.id.translate));
        // The tap flips the view model's translate flag and the button's selected state together.
        assertEquals(!translating, call.getTranslateViewModel().isAutoTranslate());
        assertEquals(!translating, call.findViewById(R.id.translate).isSelected());

        CallSides.tap(call.findViewById(R.id.report));
        Activity report = CallSides.followStarted();
        assertNotNull(report);
        assertEquals(ReportActivity.class, report.getClass());
        // The caller leaves the channel once the report screen is open.
        CallSides.rtc("leave", s[3], s[2]);
    }
}
