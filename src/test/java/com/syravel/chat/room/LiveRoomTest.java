/*
 * Drives the voice room screen against the stub server, mixing taps in the app with other users
 * who act directly through the server's HTTP and IM calls. Most tests create a host with
 * hostWithRoom; enter then signs in a fresh user, opens the room from the list and waits until
 * that user is in the room's channel. The test then acts on screen and polls the server (seat
 * lists, chat payloads, wallet, channel attributes) until it agrees. The room, RTC, floating
 * window and signed-in user are app-wide, so leaveSession closes the host's room and resets them
 * after each test, with lastHost carrying the host from test to cleanup.
 */
package com.syravel.chat.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.syravel.chat.AppStart;
import com.syravel.chat.R;
import com.syravel.chat.common.agora.LiveBackgroundService;
import com.syravel.chat.module.room.LiveActivity;
import com.syravel.chat.module.room.LiveInviteDialogFragment;
import com.syravel.chat.module.room.LiveMembersDialogFragment;
import com.syravel.chat.module.room.LiveUserInfoBottomDialog;
import com.syravel.chat.ui.dialog.GiftBottomDialog;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import app.binding.LiveFloatWindowManager;
import app.rtc.LiveRtcManager;
import app.user.UserManager;
import io.agora.rtm.RtmClient;
import stub.server.StubServer;

/**
 * Inside a voice room: the owner of a new room takes seat 0, chats and renames the room; entered from the room list:
 * room chat with another member (through the server), seats, members, a member's card, invites,
 * gifts, leaving and minimising.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h780dp")
public class LiveRoomTest {

    /**
     * Started once for the class; every account and room the tests create lives on this server.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        RoomScreens.startServer();
    }

    /** The host of the test's room. */
    private static Other lastHost;

    /** The room's session is app-wide state (the app keeps it while minimised): one room per test; its host closes it. */
    @After
    public void leaveSession() throws Exception {
        // Closes the test's room using the host's own token and forgets the host; tests that make
        // no host leave lastHost null and skip this step.
        if (lastHost != null) {
            lastHost.post("voice/setRoomStatus", "roomId", lastHost.roomId, "status", "0");
            lastHost = null;
        }
        // A minimised room leaves its floating window showing, so it is hidden here and the next
        // test starts without it.
        if (LiveFloatWindowManager.getInstance().isShowing()) {
            LiveFloatWindowManager.getInstance().hideFloatingWindow();
        }
        // Runs after every test, passed or failed, because @After does, so the RTC engine is
        // released even when an assertion stopped the test early.
        LiveRtcManager.release();
        // The user signs out (as App.logout does for the session and the RTM login), so the next
        // test's app does not start signed in as this user.
        if (app.rtc.RtmManager.Companion.getInstance().getClient() != null) {
            // Logs out only when an RTM client exists; the app session is cleared after the
            // logout.
            app.rtc.RtmManager.Companion.getInstance().getClient().logout(null);
        }
        ((com.syravel.chat.App) RuntimeEnvironment.getApplication()).clearSession();
    }

    /**
     * The next phone number to hand out. Each new account takes the current value and moves it on
     * by one, so no two accounts in a run share a login.
     */
    private static int phones = 5557300;

    /** A user signed in elsewhere, driven through the stub server. */
    static final class Other {
        /**
         * Login phone; the display name and the password are both built from it.
         */
        String phone;
        String name;
        /**
         * Token for every server call made as this user.
         */
        String token;
        String userId;
        /**
         * Set only for a host, by hostWithRoom.
         */
        String roomId;

        /**
         * Posts to an API path as this user; fields are given as alternating names and values, as
         * the calls below pass them.
         */
        JsonObject post(String path, String... fields) throws Exception {
            return RoomTestAccounts.postAs(token, path, fields);
        }

        /** Says something in the room's chat, as that user's app would (a LiveChat on the room's channel). */
        void say(String roomId, String text) throws Exception {
            // The payload carries the user id as a number parsed from the string kept here,
            // together with the name and the text.
            JsonObject chat = new JsonObject();
            chat.addProperty("userId", Integer.parseInt(userId));
            chat.addProperty("userName", name);
            chat.addProperty("message", text);
            // The channel is the room id prefixed by room:, the same name heard polls and the
            // owner test reads seats from.
            RoomTestAccounts.im(token, "send", "channel", "room:" + roomId, "kind", "text", "payload", chat.toString());
        }

        /** What was said in the room's chat (the payloads), as that user's app would poll it. */
        String heard(String roomId) throws Exception {
            // Returns the data element of the poll reply as JSON text, which callers search with
            // contains for the words they expect.
            return RoomTestAccounts.im(token, "poll", "channel", "room:" + roomId, "since", "0").get("data").toString();
        }
    }

    /**
     * Makes a new user for a role. For example, when phones is 5557300, the phone is 5557300, the
     * name is Guest 5557300 and the password is secret5557300; the account is seeded, the token
     * comes from signing in with those, and phones becomes 5557301.
     */
    static Other other(String role) throws Exception {
        Other o = new Other();
        o.phone = String.valueOf(phones++);
        o.name = role + " " + o.phone;
        o.userId = String.valueOf(AppStart.seedAccount(o.phone, "secret" + o.phone, o.name));
        o.token = RoomTestAccounts.token(o.phone, "secret" + o.phone);
        return o;
    }

    /** Another user with an open room of this name, in it. */
    static Other hostWithRoom(String roomName) throws Exception {
        Other h = other("Host");
        // The cover URL is built from the API base like the other stub file URLs, and the reply's
        // data.roomId names the new room.
        JsonObject room = h.post("voice/creatVoiceRoom", "roomName", roomName,
                "roomCover", StubServer.apiBaseUrl().replace("/app/", "/files/cover/2.png"), "roomTag", "Chat");
        h.roomId = room.getAsJsonObject("data").get("roomId").getAsString();
        // Creating the room is followed by joining it, so the host is in the room, as the method's
        // comment states.
        h.post("voice/joinRoom", "roomId", h.roomId);
        // Recorded for leaveSession, which closes this room after the test; a second call in the
        // same test would replace the earlier host.
        lastHost = h;
        return h;
    }

    /** Signs in with coins on the account, opens the room tab and enters the named room from the list. */
    static Activity enter(String roomName, String roomId) throws Exception {
        // Defaults to 500 coins; the gift test computes the balance left from this figure.
        return enter(roomName, roomId, 500);
    }

    /**
     * Seeds a fresh account, grants coins only when coins is positive, signs in and opens the Chat
     * tab, then waits until the room's name shows in the list before tapping it.
     */
    static Activity enter(String roomName, String roomId, int coins) throws Exception {
        String phone = String.valueOf(phones++);
        int id = AppStart.seedAccount(phone, "secret" + phone, "User " + phone);
        if (coins > 0) RoomTestAccounts.grantCoins(String.valueOf(id), coins);
        Activity main = AppStart.signIn(phone, "secret" + phone, "User " + phone);
        RoomScreens.clickText(main, "Chat");
        assertTrue(RoomScreens.waitFor(() -> RoomScreens.findText(main.getWindow().getDecorView(), roomName) != null));
        // The microphone is allowed before the tap that enters the room.
        RoomScreens.allowMicrophone();
        RoomScreens.clickText(main, roomName);
        Activity live = RoomScreens.followStarted();
        assertEquals(LiveActivity.class, live.getClass());
        String me = UserManager.INSTANCE.getUserId();
        // Entering ends only once the RTM transport lists the signed-in user as a member of the
        // channel named by roomId; the result is asserted, so a room that was never joined fails
        // here.
        boolean joined = RoomScreens.waitFor(() -> RtmClient.getTransport().members(roomId).contains(me));
        assertTrue("the room's channel is joined", joined);
        RoomScreens.settle();
        return live;
    }

    /**
     * Uses a substring match over every visible text, so a prefix such as User matches a full
     * name.
     */
    static boolean shows(Activity activity, String text) {
        return AppStart.visibleTexts(activity).stream().anyMatch(t -> t.contains(text));
    }

    static boolean dialogShows(Dialog dialog, String text) {
        // Returns false for a null or hidden dialog, so a missing dialog fails the assertion
        // instead of throwing.
        return dialog != null && dialog.isShowing() && RoomScreens.findText(dialog.getWindow().getDecorView(), text) != null;
    }

    /** The ids the server lists in the room, on seats ("onSeat") or not ("offSeat"). */
    static String listed(String roomId, String which) throws Exception {
        // Wraps every id in commas: ids 7 and 9 give ,7,9, and an empty list gives a single comma.
        // Callers then test membership with contains on ,id, so id 1 never matches inside 17.
        StringBuilder ids = new StringBuilder();
        // Asked as the signed-in user, with that user's token.
        for (JsonElement e : RoomTestAccounts.postAs(UserManager.INSTANCE.getToken(), "voice/getRoomAudiences", "roomId", roomId)
                .getAsJsonObject("data").getAsJsonArray(which)) {
            ids.append(',').append(e.getAsJsonObject().get("id").getAsString());
        }
        return ids.append(',').toString();
    }

    /** The user says this in the room's chat: room input -> send. */
    static void say(Activity live, String text) throws InterruptedException {
        // Tapping the input button brings up the bottom input view; the text goes into its
        // edit_text and its send button is pressed.
        RoomScreens.click(live.findViewById(R.id.rtv_input));
        View input = live.findViewById(R.id.bottomInputEdiText);
        ((EditText) input.findViewById(R.id.edit_text)).setText(text);
        RoomScreens.click(input.findViewById(R.id.send));
    }

    @Test
    public void ownerOfNewRoomTakesSeatZeroAndChats() throws Exception {
        // The owner creates the room from the room tab, so there is no hostWithRoom here and
        // lastHost stays null for cleanup.
        RoomTest.createRoom(RoomTest.roomTab(), "Owner Room");
        Activity live = RoomScreens.followStarted();
        assertEquals(LiveActivity.class, live.getClass());
        // The room id comes from the intent that started the room screen.
        String roomId = live.getIntent().getStringExtra("roomId");
        String me = UserManager.INSTANCE.getUserId();
        // The owner's seat is the room's channel attribute on the server (key: the user id).
        assertTrue("the owner takes seat 0", RoomScreens.waitFor(() -> {
            try {
                // Searches the channel's attributes for the one keyed by the owner's id and parses
                // its JSON value; any other seatId, or no such key yet, returns false for this
                // round.
                for (JsonElement e : RoomTestAccounts.im(UserManager.INSTANCE.getToken(), "attrs", "channel", "room:" + roomId)
                        .getAsJsonObject("data").getAsJsonArray("attributes")) {
                    JsonObject a = e.getAsJsonObject();
                    if (me.equals(a.get("key").getAsString())) {
                        return com.google.gson.JsonParser.parseString(a.get("value").getAsString()).getAsJsonObject().get("seatId").getAsInt() == 0;
                    }
                }
                return false;
            } catch (Exception e) {
                return false;
            }
        }));
        RecyclerView seats = live.findViewById(R.id.seatList);
        // Seat 0 is the first child of the seat list, which must come to show the owner's
        // nickname.
        assertTrue("seat 0 shows the owner", RoomScreens.waitFor(() ->
                RoomScreens.findText(seats.getChildAt(0), UserManager.INSTANCE.getCurrentUser().getNickName()) != null));

        // The guest only joins through the server; it has no screen and reads the chat through
        // heard.
        Other guest = other("Guest");
        guest.post("voice/joinRoom", "roomId", roomId);
        say(live, "Welcome to my room");
        assertTrue("the owner's words reach the guest through the server", RoomScreens.waitFor(() -> {
            try {
                return guest.heard(roomId).contains("Welcome to my room");
            } catch (Exception e) {
                return false;
            }
        }));

        // The owner renames the room: More -> Edit room; the owner's own room screen shows the new title.
        RoomScreens.click(live.findViewById(R.id.moreButton));
        // The menu entry is found by its string resource, so the test follows the app's own
        // wording.
        RoomScreens.clickTextInDialog(live.getString(R.string.text_more_edit_room));
        Activity edit = RoomScreens.followStarted();
        assertEquals(com.syravel.chat.module.room.CreateRoomActivity.class, edit.getClass());
        ((EditText) edit.findViewById(R.id.et_name)).setText("Renamed Room");
        RoomScreens.click(edit.findViewById(R.id.tv_submit));
        // Submitting closes the edit screen, and the new title must then appear on the room screen
        // beneath it.
        assertTrue(RoomScreens.waitFor(edit::isFinishing));
        assertTrue("the owner sees the new title", RoomScreens.waitFor(() -> shows(live, "Renamed Room")));
    }

    @Test
    public void roomChatReachesOtherMember() throws Exception {
        Other host = hostWithRoom("Chatty Room");
        Activity live = enter("Chatty Room", host.roomId);
        // The host speaks through the server only; the app must pick the message up and show it.
        host.say(host.roomId, "Hello from the host");
        assertTrue("the host's words show in the room", RoomScreens.waitFor(() -> shows(live, "Hello from the host")));

        say(live, "Hi host, nice room");
        // The user's own words are checked at once, without waitFor, so they must be on screen
        // right after send.
        assertTrue("the user's words show in the room", shows(live, "Hi host, nice room"));
        assertTrue("the host gets them through the server", RoomScreens.waitFor(() -> {
            try {
                return host.heard(host.roomId).contains("Hi host, nice room");
            } catch (Exception e) {
                return false;
            }
        }));
    }

    @Test
    public void takeAndLeaveSeat() throws Exception {
        Other host = hostWithRoom("Seat Room");
        Activity live = enter("Seat Room", host.roomId);
        String me = UserManager.INSTANCE.getUserId();
        RecyclerView seats = live.findViewById(R.id.seatList);
        // The seat count before sitting, compared with the count at the end.
        int all = seats.getAdapter().getItemCount();
        // Taps the third seat; the same seat is tapped again later, once the user holds it.
        RoomScreens.click(seats.getChildAt(2));
        // Taking a seat costs coins: the app asks first.
        RoomScreens.clickTextInDialog(live.getString(R.string.text_ok));
        assertTrue("the server seats the user", RoomScreens.waitFor(() -> {
            try {
                return listed(host.roomId, "onSeat").contains("," + me + ",");
            } catch (Exception e) {
                return false;
            }
        }));
        // Any visible text containing User counts, since enter names every user User plus the
        // phone.
        assertTrue("the seat shows the user", RoomScreens.waitFor(() -> shows(live, "User ")));

        // The user's own seat: the card offers leaving it.
        RoomScreens.click(seats.getChildAt(2));
        Dialog card = ShadowDialog.getLatestDialog();
        assertTrue(card instanceof LiveUserInfoBottomDialog);
        RoomScreens.clickTextInDialog(live.getString(R.string.text_leave_the_mic));
        assertTrue("the server no longer seats the user", RoomScreens.waitFor(() -> {
            try {
                return !listed(host.roomId, "onSeat").contains("," + me + ",");
            } catch (Exception e) {
                return false;
            }
        }));
        RoomScreens.settle();
        // Leaving the seat must not remove it from the grid: the count must equal the one taken
        // before sitting.
        assertEquals("every seat stays on screen", all, seats.getAdapter().getItemCount());
    }

    @Test
    public void seatNeedsCoins() throws Exception {
        Other host = hostWithRoom("Pricey Room");
        // Only 5 coins are granted, so the seat tap below meets the recharge branch.
        Activity live = enter("Pricey Room", host.roomId, 5);
        RecyclerView seats = live.findViewById(R.id.seatList);
        RoomScreens.click(seats.getChildAt(3));
        // With fewer than 10 coins the app offers a recharge instead of the seat.
        assertTrue(dialogShows(ShadowDialog.getLatestDialog(), live.getString(R.string.text_recharge_tip)));
        // The recharge dialog is dismissed without recharging; after settle, the server must list
        // no seat for the user.
        ShadowDialog.getLatestDialog().dismiss();
        RoomScreens.settle();
        assertFalse("the server seats no one", listed(host.roomId, "onSeat").contains("," + UserManager.INSTANCE.getUserId() + ","));
    }

    @Test
    public void membersListAndCard() throws Exception {
        Other host = hostWithRoom("Crowded Room");
        Other guest = other("Guest");
        // The guest joins before the user enters, so the member list can have them when it opens.
        guest.post("voice/joinRoom", "roomId", host.roomId);
        Activity live = enter("Crowded Room", host.roomId);
        RoomScreens.click(live.findViewById(R.id.layoutMoreMembers));
        // The members sheet is a child fragment of the fragment in the activity's container,
        // looked up by its tag.
        DialogFragment members = (DialogFragment) ((FragmentActivity) live).getSupportFragmentManager()
                .findFragmentById(R.id.activity_fragment_container_id).getChildFragmentManager()
                .findFragmentByTag("mLiveMembersDialogFragment");
        assertTrue(members instanceof LiveMembersDialogFragment);
        RecyclerView list = members.getDialog().findViewById(R.id.recycler_view);
        assertTrue("the guest is listed", RoomScreens.waitFor(() -> {
            // The adapter holds mixed items; only LiveMemberUIModel entries are compared by user
            // name.
            for (Object m : ((com.chad.library.adapter.base.BaseBinderAdapter) list.getAdapter()).getData()) {
                if (m instanceof com.syravel.chat.model.ui.live.LiveMemberUIModel
                        && guest.name.equals(((com.syravel.chat.model.ui.live.LiveMemberUIModel) m).getUserName())) return true;
            }
            return false;
        }));
        members.dismiss();

        // A member's card, from their words in the chat.
        guest.say(host.roomId, "I am the guest");
        assertTrue(RoomScreens.waitFor(() -> shows(live, "I am the guest")));
        RecyclerView chat = live.findViewById(R.id.rv_chat);
        // The guest's line is taken as the last child of the chat list, and tapping its avatar
        // opens that member's card.
        View row = chat.getChildAt(chat.getChildCount() - 1);
        RoomScreens.click(row.findViewById(R.id.avatar));
        Dialog card = ShadowDialog.getLatestDialog();
        assertTrue(card instanceof LiveUserInfoBottomDialog);
        assertTrue("the card shows the guest", RoomScreens.waitFor(() -> dialogShows(card, guest.name)));
    }

    @Test
    public void inviteFanToRoom() throws Exception {
        Other host = hostWithRoom("Invite Room");
        Activity live = enter("Invite Room", host.roomId);
        Other fan = other("Fan");
        // The fan follows the signed-in user through the server, which makes them someone the
        // invite sheet can offer.
        fan.post("follow/follow", "userId", UserManager.INSTANCE.getUserId(), "follow", "true");
        RoomScreens.click(live.findViewById(R.id.imageInvite));
        DialogFragment invite = null;
        // The invite sheet is found among the activity's top-level fragments; if several match,
        // the last one is kept.
        for (Fragment f : ((FragmentActivity) live).getSupportFragmentManager().getFragments()) {
            if (f instanceof LiveInviteDialogFragment) invite = (DialogFragment) f;
        }
        assertNotNull("the invite sheet opens", invite);
        View sheet = invite.getDialog().getWindow().getDecorView();
        assertTrue("the fan is offered", RoomScreens.waitFor(() -> RoomScreens.findText(sheet, fan.name) != null));
        // Starting from the view that shows the fan's name, the loop climbs parents until one
        // holds an inviteStatusView, which is taken as that row's invite button.
        View rowView = RoomScreens.findText(sheet, fan.name);
        while (rowView.findViewById(R.id.inviteStatusView) == null) rowView = (View) rowView.getParent();
        RoomScreens.click(rowView.findViewById(R.id.inviteStatusView));
        // Checks the server's share list for the room until the fan's entry reports
        // roomShareStatus true; a missing entry or a failed call returns false for that round.
        assertTrue("the server records the share", RoomScreens.waitFor(() -> {
            try {
                for (JsonElement e : RoomTestAccounts.postAs(UserManager.INSTANCE.getToken(), "voice/queryShareUserByRoom",
                        "roomId", host.roomId, "dataType", "1", "pageNum", "1", "limitNum", "20").getAsJsonArray("data")) {
                    JsonObject u = e.getAsJsonObject();
                    if (fan.userId.equals(u.get("userId").getAsString())) return u.get("roomShareStatus").getAsBoolean();
                }
                return false;
            } catch (Exception e) {
                return false;
            }
        }));
    }

    @Test
    public void giftToSeatedMembersTakesCoins() throws Exception {
        Other host = hostWithRoom("Gift Room");
        Activity live = enter("Gift Room", host.roomId);
        // The host sits on seat 1 (the room's channel attribute, as the host's app writes it).
        JsonObject seat = new JsonObject();
        seat.addProperty("roleName", "Broadcaster");
        seat.addProperty("seatId", 0);
        seat.addProperty("nickName", host.name);
        seat.addProperty("userId", Integer.parseInt(host.userId));
        JsonObject put = new JsonObject();
        // The attribute is keyed by the host's id with the seat JSON as its value, the same shape
        // the owner test reads back.
        put.addProperty(host.userId, seat.toString());
        RoomTestAccounts.im(host.token, "setAttrs", "channel", "room:" + host.roomId, "put", put.toString(), "notify", "1");
        assertTrue("the seat shows the host", RoomScreens.waitFor(() -> shows(live, host.name)));

        RoomScreens.click(live.findViewById(R.id.iv_giver));
        Dialog gifts = ShadowDialog.getLatestDialog();
        assertTrue("the gift sheet opens", gifts instanceof GiftBottomDialog && gifts.isShowing());
        boolean offered = false;
        // Goes through every gift target; offered ends true only if some entry has the host's id
        // and seat 0.
        for (com.syravel.chat.model.ui.live.GiftMemberUIModel m : ((GiftBottomDialog) gifts).getMemberAdapter().getData()) {
            offered |= String.valueOf(m.getUserId()).equals(host.userId) && m.getSeatId() == 0;
        }
        assertTrue("it offers the seated host", offered);

        // Sending a gift to everyone seated takes its price on the server.
        int price = 0;
        // The Coffee price is read from the server's gift list instead of being fixed; if no gift
        // is named Coffee, price stays 0.
        for (com.google.gson.JsonElement e : com.syravel.chat.people.People.ok(com.syravel.chat.people.People.call("gift/gift", host.token)).getAsJsonArray()) {
            if ("Coffee".equals(e.getAsJsonObject().get("giftName").getAsString())) price = e.getAsJsonObject().get("money").getAsInt();
        }
        String shown = String.valueOf(price);
        assertTrue(RoomScreens.waitFor(() -> RoomScreens.findText(gifts.getWindow().getDecorView(), shown) != null));
        // Centred text leaves equal space on both sides, so the layout width equals twice the left
        // inset plus the line width, within 2 pixels. For example, a width of 100 with a 60-wide
        // line needs an inset of 20.
        android.text.Layout priceLine = ((android.widget.TextView) RoomScreens.findText(gifts.getWindow().getDecorView(), shown)).getLayout();
        assertEquals("the price stands centred under its gift", priceLine.getWidth(),
                2 * priceLine.getLineLeft(0) + priceLine.getLineWidth(0), 2);
        // All sends to every seated member; the gift is then chosen by tapping its price text.
        RoomScreens.click(gifts.findViewById(R.id.rtv_all));
        RoomScreens.clickTextInDialog(shown);
        String me = UserManager.INSTANCE.getUserId();
        // The expected balance is the 500 that enter grants minus the price; at a price of 30 that
        // gives 470.
        int left = 500 - price;
        assertTrue("the coins are taken", RoomScreens.waitFor(() -> {
            try {
                // The balance is read from the server wallet first, and only then is the sheet's
                // own figure compared with it.
                return com.syravel.chat.call.CallSides.wallet(me).get("userMoney").getAsInt() == left;
            } catch (Exception e) {
                return false;
            }
        }));
        android.widget.TextView balance = gifts.findViewById(R.id.tv_aipu_num);
        assertTrue("the sheet shows the coins left", RoomScreens.waitFor(() -> String.valueOf(left).contentEquals(balance.getText())));
        // The gift's line in the room chat: one row, its picture beside its text.
        RecyclerView chat = live.findViewById(R.id.rv_chat);
        View line = chat.getChildAt(chat.getChildCount() - 1);
        // Side by side means the picture starts at or after the text's right edge; the half-height
        // bound keeps the line to a single row.
        assertTrue(line.findViewById(R.id.iv_gift_url).getLeft() >= line.findViewById(R.id.tv_message).getRight()
                && line.getHeight() < chat.getHeight() / 2);
    }

    @Test
    public void leaveRoomFromMore() throws Exception {
        Other host = hostWithRoom("Brief Room");
        Activity live = enter("Brief Room", host.roomId);
        String me = UserManager.INSTANCE.getUserId();
        // Entering lists the user off seat, and leaving must remove them from that list.
        assertTrue(listed(host.roomId, "offSeat").contains("," + me + ","));
        RoomScreens.click(live.findViewById(R.id.moreButton));
        RoomScreens.clickTextInDialog(live.getString(R.string.text_more_sign_out));
        assertTrue("the server no longer lists the user", RoomScreens.waitFor(() -> {
            try {
                return !listed(host.roomId, "offSeat").contains("," + me + ",");
            } catch (Exception e) {
                return false;
            }
        }));
        // Leaving also finishes the room screen.
        assertTrue(live.isFinishing());
    }

    @Test
    public void minimiseRoomToFloatingWindow() throws Exception {
        Other host = hostWithRoom("Float Room");
        Activity live = enter("Float Room", host.roomId);
        // Reading the started-service queue also empties it, and the room's service must be among
        // those started since the last read.
        assertTrue("the room's background service runs", services(true).contains(LiveBackgroundService.class.getName()));
        // Without leave to draw over other apps, Back asks for it and stays.
        live.onBackPressed();
        RoomScreens.settle();
        // Back without overlay permission keeps the screen open and shows the permission tip
        // instead.
        assertFalse(live.isFinishing());
        assertTrue(dialogShows(ShadowDialog.getLatestDialog(), live.getString(R.string.text_popWindow_permission_tip)));
        ShadowDialog.getLatestDialog().dismiss();
        // With it, the room goes on in a floating window.
        ShadowSettings.setCanDrawOverlays(true);
        live.onBackPressed();
        RoomScreens.settle();
        assertTrue(live.isFinishing());
        assertTrue(LiveFloatWindowManager.getInstance().isShowing());
        // Minimising keeps the user in the room on the server, still listed off seat.
        assertTrue("still in the room on the server",
                listed(host.roomId, "offSeat").contains("," + UserManager.INSTANCE.getUserId() + ","));
        // services(false) drains the stopped-service queue, and the background service must not be
        // in it.
        assertFalse("the background service keeps running", services(false).contains(LiveBackgroundService.class.getName()));
    }

    /** The class names of the services the app started (or stopped) since last asked. */
    static java.util.List<String> services(boolean started) {
        // Drains Robolectric's queue of started or stopped service intents, so each call returns
        // only what came since the previous call; intents without a component are skipped.
        java.util.List<String> names = new java.util.ArrayList<>();
        org.robolectric.shadows.ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        for (android.content.Intent i = started ? app.getNextStartedService() : app.getNextStoppedService(); i != null;
             i = started ? app.getNextStartedService() : app.getNextStoppedService()) {
            if (i.getComponent() != null) names.add(i.getComponent().getClassName());
        }
        return names;
    }
}
