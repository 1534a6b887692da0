package com.syravel.chat.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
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

    private static int phones = 5558400;

    /** I am signed in; a friend with 500 coins calls me and I answer: {myId, callerToken, callerId, channel}, and the screen. */
    private static Object[] answeredCall(String callerName) throws Exception {
        String myPhone = String.valueOf(phones++);
        String callerPhone = String.valueOf(phones++);
        int me = AppStart.seedAccount(myPhone, "secret" + myPhone, "Me " + myPhone);
        int caller = AppStart.seedAccount(callerPhone, "secret" + callerPhone, callerName);
        String callerToken = RoomTestAccounts.token(callerPhone, "secret" + callerPhone);
        RoomTestAccounts.grantCoins(String.valueOf(caller), 500);
        RoomTestAccounts.postAs(callerToken, "friends/addFriendRequest", "userId", String.valueOf(me));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        AppStart.signIn(myPhone, "secret" + myPhone, "Me " + myPhone);
        RoomScreens.settle();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        String channel = RoomTestAccounts.postAs(callerToken, "call/create", "beCall", String.valueOf(me), "callType", "2")
                .getAsJsonObject("data").get("channelName").getAsString();
        CallSides.command(callerToken, String.valueOf(me), "INVITE", channel);
        RTCActivity<?> call = (RTCActivity<?>) CallSides.followStarted();
        assertNotNull(call);
        assertEquals(VideoActivity.class, call.getClass());
        RoomScreens.click(call.findViewById(R.id.call_accept));
        CallSides.rtc("join", channel, String.valueOf(caller));
        assertTrue(CallSides.waitFor(() -> call.getRtcViewModel().isConnected()));
        return new Object[]{new String[]{String.valueOf(me), callerToken, String.valueOf(caller), channel}, call};
    }

    @Test
    public void beautyPanelSettingReachesTheRenderersModuleAndIsKept() throws Exception {
        RTCActivity<?> call = (RTCActivity<?>) answeredCall("Caller Bo")[1];
        RoomScreens.click(call.findViewById(R.id.iv_beauty));
        DialogFragment panel = null;
        for (Fragment f : call.getSupportFragmentManager().getFragments()) {
            if (f instanceof BeautifulDialogFragment) panel = (DialogFragment) f;
        }
        assertNotNull(panel);
        assertNotNull(RoomScreens.findText(panel.requireView(), call.getString(R.string.beauty_blur_level)));

        SeekBar smooth = panel.requireView().findViewWithTag("blur_level");
        SeekBar.OnSeekBarChangeListener finger = shadowOf(smooth).getOnSeekBarChangeListener();
        finger.onStartTrackingTouch(smooth);
        smooth.setProgress(90);
        finger.onProgressChanged(smooth, 90, true);
        finger.onStopTrackingTouch(smooth);

        assertEquals(0.9f, CameraManager.Companion.getInstance().getFaceBeautyModule().getParams().getBlurLevel(), 0.001f);
        assertEquals(0.9f, new FaceParameterModel().getBlurLevel(), 0.001f);
    }

    @Test
    public void switchingTheCameraTurnsTheRendererToTheOtherSide() throws Exception {
        RTCActivity<?> call = (RTCActivity<?>) answeredCall("Caller Cy")[1];
        FURenderer renderer = CameraManager.Companion.getInstance().getFuRenderer();
        int before = renderer.getCameraFacing();
        RoomScreens.click(call.findViewById(R.id.iv_switch));
        assertNotEquals(before, renderer.getCameraFacing());
        assertEquals(renderer.getCameraFacing() == 1 ? 270 : 90, renderer.getCameraOrientation());
    }

    /** The Call_Chat lines the token's user received from userId. */
    private static String chatFrom(String token, String userId) throws Exception {
        StringBuilder out = new StringBuilder();
        for (JsonElement e : People.ok(People.call("/im/poll", token, "since", "0")).getAsJsonArray()) {
            JsonObject m = e.getAsJsonObject();
            if (userId.equals(m.get("from").getAsString()) && "RC:CmdMsg".equals(m.get("kind").getAsString())) {
                JsonObject p = JsonParser.parseString(m.get("payload").getAsString()).getAsJsonObject();
                if ("Call_Chat".equals(p.get("name").getAsString())) out.append(p.get("data").getAsString());
            }
        }
        return out.toString();
    }

    @Test
    public void chatLinesInTheCallReachTheOtherAndTheirsShow() throws Exception {
        Object[] in = answeredCall("Caller Di");
        String[] s = (String[]) in[0];
        RTCActivity<?> call = (RTCActivity<?>) in[1];

        RoomScreens.click(call.findViewById(R.id.fl_message));
        Dialog input = ShadowDialog.getLatestDialog();
        assertTrue(input.isShowing());
        ((EditText) input.findViewById(R.id.inputText)).setText("Nice to see you");
        RoomScreens.click(input.findViewById(R.id.sendButton));
        assertTrue(CallSides.waitFor(() -> chatFrom(s[1], s[0]).contains("Nice to see you")));

        JsonObject line = new JsonObject();
        line.addProperty("isSound", "0");
        line.addProperty("message", "You too");
        line.addProperty("userId", s[2]);
        JsonObject payload = new JsonObject();
        payload.addProperty("name", "Call_Chat");
        payload.addProperty("data", line.toString());
        People.ok(People.call("/im/send", s[1], "to", s[0], "kind", "RC:CmdMsg", "payload", payload.toString()));
        assertTrue(CallSides.waitFor(() -> AppStart.visibleTexts(call).contains("You too")));
        assertTrue(AppStart.visibleTexts(call).contains("Nice to see you"));
    }

    @Test
    public void aCallGoingOnPastItsFirstMinuteRenewsItsTokenAndPaysTheSecond() throws Exception {
        Object[] in = answeredCall("Caller Ed");
        String[] s = (String[]) in[0];
        RTCActivity<?> call = (RTCActivity<?>) in[1];
        assertEquals(440, CallSides.wallet(s[2]).get("userMoney").getAsInt());

        // the RTC token paid with the first minute runs out: the app pays the next one
        long until = System.currentTimeMillis() + 90_000;
        while (CallSides.wallet(s[2]).get("userMoney").getAsInt() != 380 && System.currentTimeMillis() < until) {
            ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(200);
        }
        assertEquals(380, CallSides.wallet(s[2]).get("userMoney").getAsInt());
        assertTrue(call.getRtcViewModel().isConnected());
        assertTrue(!call.isFinishing());

        RoomScreens.click(call.findViewById(R.id.iv_exit));
        assertTrue(CallSides.waitFor(() -> !CallSides.records(s[1]).isEmpty()
                && "1".equals(CallSides.records(s[1]).get(0).get("status").getAsString())));
        assertEquals(120, CallSides.records(s[1]).get(0).get("callMoney").getAsInt());
        CallSides.rtc("leave", s[3], s[2]);
    }
}
