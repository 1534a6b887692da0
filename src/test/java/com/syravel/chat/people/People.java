package com.syravel.chat.people;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import stub.server.StubServer;

/**
 * Test helpers for the people screens: accounts made on the stub server over HTTP (as another
 * phone would), and what those other users do there.
 */
public final class People {
    private static final AtomicInteger NEXT_PHONE = new AtomicInteger(5557000);

    private People() {
    }

    /**
     * Starts the stub server for a test class. The app's HTTP clients keep the base URL they were
     * first built with for the life of the test JVM, so a server started for an earlier class is
     * started again on the port those clients use.
     */
    public static void startServer() throws Exception {
        String earlier = System.getProperty("chat.server.url");
        int port = earlier == null ? 0 : new URL(earlier).getPort();
        StubServer.start(port);
        System.setProperty("chat.server.url", StubServer.apiBaseUrl());
        // The storage host the upload stand-in sends files to: the stub server's.
        System.setProperty("qiniu.upload.host", StubServer.apiBaseUrl().replaceAll("/app/$", ""));
    }

    /** A user registered on the stub server: id, API token and the server's JSON of them. */
    public static final class Account {
        public final String id;
        public final String token;
        /** The phone number without its area code (1): what the login screen takes. */
        public final String phone;
        public final String account;
        public final String password;
        public final JsonObject json;

        Account(String id, String token, String account, String password, JsonObject json) {
            this.id = id;
            this.token = token;
            this.phone = account.substring(account.indexOf('+') + 1);
            this.account = account;
            this.password = password;
            this.json = json;
        }

        public String nickName() {
            return json.get("nickName").getAsString();
        }

        /** Calls an API path as this user; returns the envelope. */
        public JsonObject call(String path, String... params) throws Exception {
            return People.call(path, token, params);
        }
    }

    /** Registers a phone account on the stub server and fills its profile (name, sex, birthday). */
    public static Account register(String nickName, String sex) throws Exception {
        String phone = "1+" + NEXT_PHONE.getAndIncrement();
        String password = "secret1";
        ok(call("login/code", null, "account", phone, "actType", "a"));
        String code = StubServer.backend().lastCode(phone);
        JsonObject user = ok(call("login/session", null, "account", phone, "actType", "a",
                "password", password, "code", code)).getAsJsonObject();
        String token = user.get("token").getAsString();
        JsonObject full = ok(call("user/fullUserProfile", token, "nickName", nickName, "sex", sex,
                "birthday", "2000-01-01", "userHeader", StubServer.apiBaseUrl().replace("/app/", "/files/cover/1.png")))
                .getAsJsonObject();
        return new Account(full.get("id").getAsString(), token, phone, password, full);
    }

    /** Starts the app, logs the account in through the login screens and returns the main screen. */
    public static Activity signIn(Account account) {
        Activity main = com.syravel.chat.AppStart.signIn(account.phone, account.password, account.nickName());
        settle();
        return main;
    }

    /** Another user sends a text message to userId through the IM relay of the stub server. */
    public static void sendText(Account from, String userId, String text) throws Exception {
        JsonObject content = new JsonObject();
        content.addProperty("content", text);
        ok(call("/im/send", from.token, "to", userId, "kind", "RC:TxtMsg", "payload", content.toString()));
    }

    /** The texts of the messages the account received from userId through the IM relay. */
    public static java.util.List<String> textsFrom(Account account, String userId) throws Exception {
        java.util.List<String> out = new java.util.ArrayList<>();
        for (JsonElement e : ok(call("/im/poll", account.token, "since", "0")).getAsJsonArray()) {
            JsonObject m = e.getAsJsonObject();
            if (userId.equals(m.get("from").getAsString()) && "RC:TxtMsg".equals(m.get("kind").getAsString())) {
                out.add(JsonParser.parseString(m.get("payload").getAsString()).getAsJsonObject().get("content").getAsString());
            }
        }
        return out;
    }

    /** Clicks the view with the id on the activity's screen. */
    public static void clickId(Activity activity, int id) {
        View view = activity.findViewById(id);
        if (view == null) throw new AssertionError("No view " + activity.getResources().getResourceEntryName(id));
        view.performClick();
        settle();
    }

    /** The envelope's data; fails the test when the code is not success. */
    public static JsonElement ok(JsonObject envelope) {
        if (!"101001".equals(envelope.get("code").getAsString())) {
            throw new AssertionError("Stub server refused: " + envelope);
        }
        return envelope.get("data");
    }

    /** POSTs form fields to an API path of the stub server, signed in with token (or none). */
    public static JsonObject call(String path, String token, String... params) throws Exception {
        Map<String, String> form = new LinkedHashMap<>();
        for (int i = 0; i + 1 < params.length; i += 2) {
            form.put(params[i], params[i + 1]);
        }
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> e : form.entrySet()) {
            if (body.length() > 0) body.append('&');
            body.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(e.getValue(), "UTF-8"));
        }
        String base = StubServer.apiBaseUrl();
        String url = path.startsWith("/") ? base.substring(0, base.length() - "/app/".length()) + path : base + path;
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        if (token != null) c.setRequestProperty("token", token);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        InputStream in = c.getResponseCode() >= 400 ? c.getErrorStream() : c.getInputStream();
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
        return JsonParser.parseString(buf.toString("UTF-8")).getAsJsonObject();
    }

    /** Lets the main looper and the app's background work (Retrofit, coroutines) run a while. */
    public static void settle() {
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /** Waits (running the main looper) until the activity shows text, or fails after a few seconds. */
    public static void waitForText(Activity activity, String text) {
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper();
            if (findText(activity.getWindow().getDecorView(), text) != null) return;
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        throw new AssertionError("\"" + text + "\" not shown on " + activity.getClass().getSimpleName()
                + ": " + com.syravel.chat.AppStart.visibleTexts(activity));
    }

    /** The visible TextView showing exactly text, or null. */
    public static TextView findText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView found = findText(g.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Clicks the list row (a RecyclerView or ListView child) that shows text. */
    public static void clickRow(Activity activity, String text) {
        waitForText(activity, text);
        View view = findText(activity.getWindow().getDecorView(), text);
        while (view.getParent() instanceof View
                && !(view.getParent() instanceof androidx.recyclerview.widget.RecyclerView)
                && !(view.getParent() instanceof android.widget.AdapterView)) {
            view = (View) view.getParent();
        }
        if (view.getParent() instanceof android.widget.AdapterView) {
            android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) view.getParent();
            int position = list.getPositionForView(view);
            list.performItemClick(view, position, list.getItemIdAtPosition(position));
        } else {
            view.performClick();
        }
        settle();
    }

    /** Clicks the visible view showing text (or the nearest ancestor that takes clicks). */
    public static void clickText(Activity activity, String text) {
        waitForText(activity, text);
        View view = findText(activity.getWindow().getDecorView(), text);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        settle();
    }

    /** The signed-in user's own profile as the server keeps it. */
    public static JsonObject self(Account account) throws Exception {
        return ok(account.call("user/getUserProfile", "userId", account.id)).getAsJsonObject();
    }

    /** Sets where another user's phone is and lets their location show (the settings switch sends "n"). */
    public static void placeAt(Account account, double lat, double lng) throws Exception {
        ok(account.call("user/updateLocale", "city", "Berlin", "country", "Berlin", "countryCode", "DE",
                "lat", String.valueOf(lat), "lng", String.valueOf(lng)));
        ok(account.call("user/setting", "showlocal", "n"));
    }

    /**
     * Answers the text screen (EditInfoActivity) the activity opened for a result: types text, taps
     * save and hands its answer back, as the system does when it finishes.
     */
    public static Activity answerTextScreen(Activity from, String text) throws Exception {
        settle();
        org.robolectric.shadows.ShadowActivity.IntentForResult asked = shadowOf(from).getNextStartedActivityForResult();
        if (asked == null) throw new AssertionError("Nothing started for a result from " + from.getClass().getSimpleName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> clazz = (Class<? extends Activity>) Class.forName(asked.intent.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(clazz, asked.intent).setup().get();
        settle();
        ((android.widget.EditText) screen.findViewById(com.syravel.chat.R.id.et_content)).setText(text);
        clickId(screen, com.syravel.chat.R.id.tv_save);
        if (screen.isFinishing()) {
            shadowOf(from).receiveResult(asked.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
            settle();
        }
        return screen;
    }

    /** Answers the system picker the activity opened with a small PNG, as a user picking a photo; returns the file. */
    public static java.io.File answerPicker(Activity activity, int color) throws Exception {
        settle();
        org.robolectric.shadows.ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        if (asked == null) throw new AssertionError("No picker was opened");
        java.io.File file = new java.io.File(activity.getCacheDir(), "pick" + Integer.toHexString(color) + ".png");
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(32, 32, android.graphics.Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(file)));
        settle();
        return file;
    }

    /** The list (RecyclerView) showing text and the adapter position of that row in it. */
    public static int rowPosition(Activity activity, String text) {
        waitForText(activity, text);
        View view = findText(activity.getWindow().getDecorView(), text);
        while (!(view.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) view = (View) view.getParent();
        return ((androidx.recyclerview.widget.RecyclerView) view.getParent()).getChildAdapterPosition(view);
    }

    /** The list (RecyclerView) whose rows show text. */
    public static androidx.recyclerview.widget.RecyclerView listShowing(Activity activity, String text) {
        waitForText(activity, text);
        View view = findText(activity.getWindow().getDecorView(), text);
        while (!(view instanceof androidx.recyclerview.widget.RecyclerView)) view = (View) view.getParent();
        return (androidx.recyclerview.widget.RecyclerView) view;
    }

    /** Starts the activity the given one asked for last (fails when there is none). */
    @SuppressWarnings("unchecked")
    public static Activity followStarted(Activity from) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) throw new AssertionError("Nothing started from " + from.getClass().getSimpleName());
        String name;
        if (next.getComponent() != null) {
            name = next.getComponent().getClassName();
        } else {
            // An implicit intent goes to the activity whose filter in the manifest takes it.
            android.content.pm.ResolveInfo info = from.getPackageManager().resolveActivity(next, 0);
            if (info == null) throw new AssertionError("No activity takes " + next);
            name = info.activityInfo.name;
        }
        Class<? extends Activity> clazz = (Class<? extends Activity>) Class.forName(name);
        Activity started = Robolectric.buildActivity(clazz, next).setup().get();
        settle();
        return started;
    }

    /** The first view of the type in the tree, depth first. */
    public static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
