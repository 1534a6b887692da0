package com.syravel.chat.call;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.syravel.chat.people.People;

import java.util.ArrayList;
import java.util.List;

/**
 * The other side of a call, driven through the stub server as its app would: the IM commands of
 * the call signalling (RC:CmdNtf through the relay), the call endpoints and the RTC channel presence.
 */
public final class CallSides {
    private CallSides() {
    }

    /** Sends a call command (INVITE, ACCEPT, REFUSE, END) with the channel to userId. */
    static void command(String token, String userId, String name, String channel) throws Exception {
        JsonObject data = new JsonObject();
        data.addProperty("channelName", channel);
        data.addProperty("callType", "2");
        JsonObject payload = new JsonObject();
        payload.addProperty("name", name);
        payload.addProperty("data", data.toString());
        People.ok(People.call("/im/send", token, "to", userId, "kind", "RC:CmdNtf", "payload", payload.toString()));
    }

    /** The names of the call commands the token's user received from userId. */
    static List<String> commandsFrom(String token, String userId) throws Exception {
        List<String> out = new ArrayList<>();
        for (JsonElement e : People.ok(People.call("/im/poll", token, "since", "0")).getAsJsonArray()) {
            JsonObject m = e.getAsJsonObject();
            if (userId.equals(m.get("from").getAsString()) && "RC:CmdNtf".equals(m.get("kind").getAsString())) {
                out.add(JsonParser.parseString(m.get("payload").getAsString()).getAsJsonObject().get("name").getAsString());
            }
        }
        return out;
    }

    /** The channel of the last INVITE the token's user received from userId, or null. */
    static String invitedChannel(String token, String userId) throws Exception {
        String channel = null;
        for (JsonElement e : People.ok(People.call("/im/poll", token, "since", "0")).getAsJsonArray()) {
            JsonObject m = e.getAsJsonObject();
            if (userId.equals(m.get("from").getAsString()) && "RC:CmdNtf".equals(m.get("kind").getAsString())) {
                JsonObject p = JsonParser.parseString(m.get("payload").getAsString()).getAsJsonObject();
                if ("INVITE".equals(p.get("name").getAsString())) {
                    channel = JsonParser.parseString(p.get("data").getAsString()).getAsJsonObject().get("channelName").getAsString();
                }
            }
        }
        return channel;
    }

    /** Waits (running the app's looper) until the server shows what the check asks for. */
    public static boolean waitFor(Check check) throws InterruptedException {
        return com.syravel.chat.room.RoomScreens.waitFor(() -> {
            try {
                return check.holds();
            } catch (Exception e) {
                return false;
            }
        });
    }

    public interface Check {
        boolean holds() throws Exception;
    }

    private static final List<org.robolectric.android.controller.ActivityController<?>> screens = new ArrayList<>();

    /**
     * The next activity the app started, created and resumed (as RoomScreens.followStarted), kept
     * so that closeScreens can end it as the system does once a finished screen is gone.
     */
    @SuppressWarnings("unchecked")
    public static android.app.Activity followStarted() throws Exception {
        com.syravel.chat.room.RoomScreens.settle();
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        com.syravel.chat.room.RoomScreens.waitFor(() -> org.robolectric.Shadows.shadowOf(app).peekNextStartedActivity() != null);
        android.content.Intent next = org.robolectric.Shadows.shadowOf(app).getNextStartedActivity();
        while (next != null && next.getComponent() == null) {
            next = org.robolectric.Shadows.shadowOf(app).getNextStartedActivity();
        }
        if (next == null) {
            return null;
        }
        Class<? extends android.app.Activity> clazz = (Class<? extends android.app.Activity>) Class.forName(next.getComponent().getClassName());
        org.robolectric.android.controller.ActivityController<? extends android.app.Activity> controller =
                org.robolectric.Robolectric.buildActivity(clazz, next).setup();
        screens.add(controller);
        com.syravel.chat.room.RoomScreens.settle();
        return controller.get();
    }

    /**
     * AppHolder keeps the first Application it was asked for, for the life of the process; under
     * Robolectric each test has an Application of its own, so a later test points the holder at
     * its own (screens the app starts from it, such as the call details, start there).
     */
    public static void holdThisTestsApp() throws Exception {
        java.lang.reflect.Field lazyField = app.core.AppHolder.class.getDeclaredField("appLazy");
        lazyField.setAccessible(true);
        Object lazy = lazyField.get(null);
        java.lang.reflect.Field value = lazy.getClass().getDeclaredField("_value");
        value.setAccessible(true);
        value.set(lazy, org.robolectric.RuntimeEnvironment.getApplication());
    }

    /** Ends the screens followStarted opened (the call's engine leaves its channel when its screen is destroyed). */
    public static void closeScreens() throws InterruptedException {
        for (org.robolectric.android.controller.ActivityController<?> c : screens) {
            c.pause().stop().destroy();
        }
        screens.clear();
        com.syravel.chat.room.RoomScreens.settle();
    }

    /** Taps the view as a finger would: it must be shown with room on the screen (a 0 px button can't be hit). */
    public static void tap(android.view.View view) throws InterruptedException {
        if (!view.isShown() || !view.getGlobalVisibleRect(new android.graphics.Rect())) {
            throw new AssertionError("No finger can reach " + view.getResources().getResourceEntryName(view.getId()));
        }
        com.syravel.chat.room.RoomScreens.click(view);
    }

    /** The user joins (or leaves) the call's RTC channel, as its RTC engine would. */
    static void rtc(String action, String channel, String uid) throws Exception {
        People.ok(People.call("/rtc/" + action, null, "channel", channel, "uid", uid));
    }

    /** The wallet of a user as the server keeps it. */
    public static JsonObject wallet(String userId) throws Exception {
        for (JsonElement e : People.ok(People.call("/debug/users", null)).getAsJsonArray()) {
            JsonObject u = e.getAsJsonObject();
            if (userId.equals(u.get("id").getAsString())) return u.getAsJsonObject("wallet");
        }
        throw new AssertionError("No user " + userId);
    }

    /** The user's call records as the server lists them (newest first). */
    static List<JsonObject> records(String token) throws Exception {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : People.ok(People.call("call/recordList", token, "missed", "false", "pageNum", "1", "limitNum", "20")).getAsJsonArray()) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }
}
