package com.syravel.chat.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.syravel.chat.AppStart;
import com.syravel.chat.R;
import com.syravel.chat.module.room.CreateRoomActivity;
import com.syravel.chat.module.room.LiveActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.user.UserManager;
import stub.server.StubServer;

/** Voice rooms: the room tab lists open rooms; a user creates a room and enters it; a member joins a room and leaves it. */
@RunWith(RobolectricTestRunner.class)
public class RoomTest {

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

    private static int phones = 5557100;

    /** Another user with an open room of this name (tag "Chat"); returns the room id. */
    static String openRoomOfOther(String roomName) throws Exception {
        String phone = String.valueOf(phones++);
        AppStart.seedAccount(phone, "secret" + phone, "Host " + phone);
        String token = RoomTestAccounts.token(phone, "secret" + phone);
        JsonObject room = RoomTestAccounts.postAs(token, "voice/creatVoiceRoom", "roomName", roomName,
                "roomCover", StubServer.apiBaseUrl().replace("/app/", "/files/cover/2.png"), "roomTag", "Chat");
        return room.getAsJsonObject("data").get("roomId").getAsString();
    }

    /** Signs in through the app and opens the room tab ("Chat" in the bottom bar). */
    static Activity roomTab() throws Exception {
        Activity main = AppStart.signIn();
        RoomScreens.clickText(main, "Chat");
        return main;
    }

    /** Whether the server counts userId among the room's members (on a seat or not). */
    static boolean isMember(String roomId, String userId) throws Exception {
        JsonObject d = RoomTestAccounts.postAs(UserManager.INSTANCE.getToken(), "voice/getRoomAudiences", "roomId", roomId)
                .getAsJsonObject("data");
        for (String list : new String[]{"onSeat", "offSeat"}) {
            for (JsonElement e : d.getAsJsonArray(list)) {
                if (userId.equals(e.getAsJsonObject().get("id").getAsString())) return true;
            }
        }
        return false;
    }

    @Test
    public void roomTabListsOpenRooms() throws Exception {
        openRoomOfOther("Evening Music");
        Activity main = roomTab();
        assertTrue(RoomScreens.waitFor(() -> AppStart.visibleTexts(main).contains("Evening Music")));
        assertTrue(AppStart.visibleTexts(main).contains(main.getString(R.string.text_create_room)));
    }

    @Test
    public void createRoomAndEnterIt() throws Exception {
        Activity main = roomTab();
        RoomScreens.allowMicrophone();
        RoomScreens.click(main.findViewById(R.id.rtv_create_room));
        Activity create = RoomScreens.followStarted();
        assertEquals(CreateRoomActivity.class, create.getClass());

        org.robolectric.shadows.ShadowLog.stream = System.out;
        RoomScreens.click(create.findViewById(R.id.iv_cover));
        RoomScreens.answerPicker(create);
        for (int i = 0; i < 10; i++) {
            RoomScreens.settle();
            System.out.println("DIAG " + RoomTestAccounts.debug("state").getAsJsonObject("data").get("uploads") + " toast " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + " cover " + ((CreateRoomActivity) create).getCoverUrl() + " dialogs " + org.robolectric.shadows.ShadowDialog.getLatestDialog() + " showing " + org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing() + " file " + new java.io.File(create.getCacheDir(), "cover.png").exists() + " threads " + Thread.getAllStackTraces().keySet().stream().map(Thread::getName).filter(n -> n.contains("qiniu")).count());
        }
        assertTrue("cover uploaded", RoomScreens.waitFor(() -> !((CreateRoomActivity) create).getCoverUrl().isEmpty()));
        ((EditText) create.findViewById(R.id.et_name)).setText("Night Owls");
        RoomScreens.click(create.findViewById(R.id.tv_submit));

        Activity live = RoomScreens.followStarted();
        assertNotNull("the room opens", live);
        assertEquals(LiveActivity.class, live.getClass());
        assertTrue(create.isFinishing());
        String roomId = UserManager.getCurrentUser().getMyRoomId();
        JsonObject rooms = RoomTestAccounts.postAs(UserManager.INSTANCE.getToken(), "voice/queryRoomList", "roomTag", "");
        boolean listed = false;
        for (JsonElement e : rooms.getAsJsonArray("data")) {
            JsonObject r = e.getAsJsonObject();
            if (r.get("roomId").getAsString().equals(roomId)) {
                listed = "Night Owls".equals(r.get("roomName").getAsString());
            }
        }
        assertTrue("the new room is open on the server", listed);
        assertTrue(isMember(roomId, UserManager.INSTANCE.getUserId()));
    }

    @Test
    public void joinRoomFromListAndLeave() throws Exception {
        String roomId = openRoomOfOther("Quiet Corner");
        Activity main = roomTab();
        assertTrue(RoomScreens.waitFor(() -> RoomScreens.findText(main.getWindow().getDecorView(), "Quiet Corner") != null));
        RoomScreens.allowMicrophone();
        RoomScreens.clickText(main, "Quiet Corner");
        Activity live = RoomScreens.followStarted();
        assertEquals(LiveActivity.class, live.getClass());
        String me = UserManager.INSTANCE.getUserId();
        assertTrue("joined on the server", RoomScreens.waitFor(() -> {
            try {
                return isMember(roomId, me);
            } catch (Exception e) {
                return false;
            }
        }));

        RoomScreens.click(live.findViewById(R.id.moreButton));
        RoomScreens.clickTextInDialog(live.getString(R.string.text_more_sign_out));
        assertTrue("left on the server", RoomScreens.waitFor(() -> {
            try {
                return !isMember(roomId, me);
            } catch (Exception e) {
                return false;
            }
        }));
        assertTrue(live.isFinishing());
    }
}
