/*
 * Drives the app under Robolectric against the stub server to test voice rooms. Screens are worked
 * through RoomScreens, and the server is queried or seeded over HTTP through RoomTestAccounts.
 * openRoomOfOther seeds a second account that opens a room as an outside host. roomTab signs the
 * app user in and opens the room list. createRoom fills the create screen and submits it. Each
 * test follows the started activities and then checks the server's records as well as what the
 * screen shows.
 */
package com.syravel.chat.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import androidx.core.graphics.ColorUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.syravel.chat.AppStart;
import com.syravel.chat.R;
import com.syravel.chat.module.room.CreateRoomActivity;
import com.syravel.chat.module.room.LiveActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.user.UserManager;
import stub.server.StubServer;

/** Voice rooms: the room tab lists open rooms; the create-room screen opens with the server's tags; a user joins a room from the list. */
@RunWith(RobolectricTestRunner.class)
public class RoomTest {

    /**
     * Runs once per class, before any test, so every request below has a server address to use.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        RoomScreens.startServer();
    }


    /**
     * Static counter that gives each seeded host its own phone number, starting at 5557100, so
     * accounts do not collide.
     */
    private static int phones = 5557100;

    /** Another user with an open room of this name (tag "Chat"); returns the room id. */
    static String openRoomOfOther(String roomName) throws Exception {
        String phone = String.valueOf(phones++);
        AppStart.seedAccount(phone, "secret" + phone, "Host " + phone);
        String token = RoomTestAccounts.token(phone, "secret" + phone);
        // The cover URL is built from the base URL: a base ending in /app/ becomes one ending in
        // /files/cover/2.png. postAs throws unless the server answers with its success code, so a
        // failed create fails the test here.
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
        // Asks as the app's signed-in user, so this holds only after roomTab or AppStart.signIn
        // has run.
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
        // The list loads on a background call, so this polls for up to 200 rounds instead of
        // checking once.
        assertTrue(RoomScreens.waitFor(() -> AppStart.visibleTexts(main).contains("Evening Music")));
        assertTrue(AppStart.visibleTexts(main).contains(main.getString(R.string.text_create_room)));
    }

    /**
     * From the room tab: "Create room" with the server's tags, the name, tag "Music" and a picked
     * cover passed by the image check, then submit; returns the create screen.
     */
    static CreateRoomActivity createRoom(Activity main, String roomName) throws Exception {
        // Granted before the click, since entering a room asks for microphone and storage.
        RoomScreens.allowMicrophone();
        RoomScreens.click(main.findViewById(R.id.rtv_create_room));
        Activity create = RoomScreens.followStarted();
        assertNotNull("the create-room screen opens", create);
        assertEquals(CreateRoomActivity.class, create.getClass());
        // All four tags come from the server, so the screen is ready only once every one of them
        // is shown.
        assertTrue(RoomScreens.waitFor(() -> AppStart.visibleTexts(create).containsAll(
                java.util.Arrays.asList("Chat", "Music", "Friends", "Games"))));
        ((android.widget.EditText) create.findViewById(R.id.et_name)).setText(roomName);
        RoomScreens.clickText(create, "Music");
        // The picked tag is told apart by its bar, and the others stay readable on the white screen.
        android.widget.TextView other = (android.widget.TextView) RoomScreens.findText(create.getWindow().getDecorView(), "Chat");
        // Composites the text colour, at the view's alpha, over white; with alpha 0.5 that is
        // round(127.5) = 128. The result must reach a 4.5:1 contrast against white.
        int shown = ColorUtils.compositeColors(ColorUtils.setAlphaComponent(other.getCurrentTextColor(),
                Math.round(other.getAlpha() * 255)), Color.WHITE);
        assertTrue(ColorUtils.calculateContrast(shown, Color.WHITE) >= 4.5);
        // Both backgrounds are cast to ColorDrawable, so a tag drawn with another drawable fails
        // here with a cast error rather than an assertion.
        assertTrue(Color.alpha(((ColorDrawable) RoomScreens.findText(create.getWindow().getDecorView(), "Music").getBackground()).getColor())
                > Color.alpha(((ColorDrawable) other.getBackground()).getColor()));
        // The cover: a photo picked, uploaded and passed by the image check.
        RoomScreens.click(create.findViewById(R.id.iv_cover));
        RoomScreens.answerPicker(create);
        // The cover URL is set only after the upload and the image check have both answered, so
        // this waits instead of reading it once.
        assertTrue("the checked upload becomes the cover",
                RoomScreens.waitFor(() -> !((CreateRoomActivity) create).getCoverUrl().isEmpty()));
        RoomScreens.click(create.findViewById(R.id.tv_submit));
        return (CreateRoomActivity) create;
    }

    @Test
    public void createRoomGoesLive() throws Exception {
        CreateRoomActivity create = createRoom(roomTab(), "Sunday Jam");
        // The screen opened by submit is the one expected to be LiveActivity.
        Activity live = RoomScreens.followStarted();
        assertNotNull("the new room opens", live);
        assertEquals(LiveActivity.class, live.getClass());
        String roomId = live.getIntent().getStringExtra("roomId");
        JsonObject listed = null;
        // Only the first page of 50 Music rooms is searched, and the last entry with a matching id
        // wins.
        for (JsonElement e : RoomTestAccounts.postAs(UserManager.INSTANCE.getToken(), "voice/queryRoomList", "roomTag", "Music",
                "pageNum", "1", "limitNum", "50").getAsJsonArray("data")) {
            if (roomId.equals(e.getAsJsonObject().get("roomId").getAsString())) listed = e.getAsJsonObject();
        }
        assertNotNull("the server lists the new room", listed);
        assertEquals("Sunday Jam", listed.get("roomName").getAsString());
        assertEquals(create.getCoverUrl(), listed.get("roomCover").getAsString());
    }

    @Test
    public void flaggedCoverIsNotTaken() throws Exception {
        Activity main = roomTab();
        RoomScreens.click(main.findViewById(R.id.rtv_create_room));
        Activity create = RoomScreens.followStarted();
        // The image check judges this user's uploads a violation (label 0, score 0.99).
        RoomTestAccounts.debug("flagUploadsBy", "userId", UserManager.INSTANCE.getUserId(), "label", "0", "score", "0.99");
        RoomScreens.click(create.findViewById(R.id.iv_cover));
        RoomScreens.answerPicker(create);
        // Nothing appears when a cover is refused, so there is no condition to wait for; two fixed
        // settles, each about a second of idling and sleeping, give the answer time to arrive.
        RoomScreens.settle();
        RoomScreens.settle();
        assertTrue("a flagged image is not taken as the cover", ((CreateRoomActivity) create).getCoverUrl().isEmpty());
        // Without a cover, submitting opens no room.
        ((android.widget.EditText) create.findViewById(R.id.et_name)).setText("No Cover Room");
        RoomScreens.click(create.findViewById(R.id.tv_submit));
        // Drains every activity started so far; an intent with no component is compared as an
        // empty name, so it passes.
        for (android.content.Intent i = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
             i != null; i = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity()) {
            assertNotEquals(LiveActivity.class.getName(), i.getComponent() == null ? "" : i.getComponent().getClassName());
        }
    }

    @Test
    public void joinRoomFromList() throws Exception {
        String roomId = openRoomOfOther("Quiet Corner");
        Activity main = roomTab();
        // clickText throws at once when no view shows the text, so the row has to be waited for
        // first.
        assertTrue(RoomScreens.waitFor(() -> RoomScreens.findText(main.getWindow().getDecorView(), "Quiet Corner") != null));
        RoomScreens.allowMicrophone();
        RoomScreens.clickText(main, "Quiet Corner");
        Activity live = RoomScreens.followStarted();
        assertEquals(LiveActivity.class, live.getClass());
        String me = UserManager.INSTANCE.getUserId();
        // A failed request counts as not yet joined, so waitFor keeps polling instead of ending
        // the test on one error.
        assertTrue("joined on the server", RoomScreens.waitFor(() -> {
            try {
                return isMember(roomId, me);
            } catch (Exception e) {
                return false;
            }
        }));
    }
}
