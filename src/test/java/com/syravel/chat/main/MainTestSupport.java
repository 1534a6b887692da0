package com.syravel.chat.main;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.robolectric.shadows.ShadowLooper;

import stub.server.StubServer;

/** Helpers of the main-screen tests: taps by text, waits for the stub server, calls it as another client. */
final class MainTestSupport {
    private MainTestSupport() {
    }

    /**
     * Starts the stub server and points the app at it. The app's HTTP clients keep the base URL
     * (and their pooled connections) for the whole run, so the server is left running after these
     * classes, and one started again after another class stopped it takes the port it had.
     */
    static void startServer() throws Exception {
        String earlier = System.getProperty("chat.server.url");
        try {
            StubServer.start(earlier == null ? 0 : java.net.URI.create(earlier).getPort());
        } catch (java.net.BindException inUse) {
            // Still served by the server of another Robolectric sandbox (its own classes and
            // clients): this sandbox's clients are new and take a port of their own.
            StubServer.start(0);
        }
        System.setProperty("chat.server.url", StubServer.apiBaseUrl());
    }

    /**
     * AppHolder keeps the first Application it was asked for, for the life of the process; under
     * Robolectric each test has an Application of its own, so a later test points the holder at
     * its own (App.logout starts the login screen from it), and ARouter's context too.
     */
    static void holdThisTestsApp() throws Exception {
        java.lang.reflect.Field lazyField = app.core.AppHolder.class.getDeclaredField("appLazy");
        lazyField.setAccessible(true);
        Object lazy = lazyField.get(null);
        java.lang.reflect.Field value = lazy.getClass().getDeclaredField("_value");
        value.setAccessible(true);
        value.set(lazy, org.robolectric.RuntimeEnvironment.getApplication());
        // ARouter likewise starts screens from the Application it was first initialised with.
        java.lang.reflect.Field routerContext =
                Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        routerContext.setAccessible(true);
        routerContext.set(null, org.robolectric.RuntimeEnvironment.getApplication());
    }

    /** Runs the main looper while answers from the stub server come in on background threads. */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 15; i++) {
            Thread.sleep(60);
            ShadowLooper.idleMainLooper();
        }
    }

    static View findText(View view, String text) {
        if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the bottom tab titled title. */
    static void clickTab(Activity main, String title) throws InterruptedException {
        clickTab(main, com.syravel.chat.R.id.layout_tab, title);
    }

    /** Taps the tab titled title in the tab bar tabBarId. */
    static void clickTab(Activity activity, int tabBarId, String title) throws InterruptedException {
        View tabBar = activity.findViewById(tabBarId);
        View label = findText(tabBar, title);
        ((View) label.getParent()).performClick();
        settle();
    }

    /** Taps the view showing text, or the nearest clickable view around it. */
    static void clickText(View root, String text) throws InterruptedException {
        View view = findText(root, text);
        while (view != null && !view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        settle();
    }

    /**
     * On the main screen, opens the Mine tab and taps its row titled row; returns the activity
     * that row starts (through ARouter).
     */
    static Activity openFromMine(Activity main, String row) throws Exception {
        holdThisTestsApp();
        clickTab(main, "My");
        View mine = null;
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof com.syravel.chat.module.mine.MineFragment) {
                mine = f.requireView();
            }
        }
        androidx.recyclerview.widget.RecyclerView list = mine.findViewById(com.syravel.chat.R.id.recycler_view);
        if (findText(list, row) == null) {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            settle();
        }
        clickText(list, row);
        return opened(main);
    }

    /** The Mine tab's view (the tab must be shown). */
    static View mine(Activity main) {
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof com.syravel.chat.module.mine.MineFragment) {
                return f.requireView();
            }
        }
        return null;
    }

    /** The next screen started (after a tap on from); fails when none starts. */
    static android.content.Intent started(Activity from) {
        android.content.Intent next = com.syravel.chat.AppStart.awaitStarted(from, java.time.Duration.ofSeconds(10));
        if (next == null) {
            throw new IllegalStateException("Nothing was opened from " + from);
        }
        return next;
    }

    /** Builds and shows the next screen started (after a tap on from). */
    static Activity opened(Activity from) throws Exception {
        android.content.Intent next = started(from);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        Activity opened = org.robolectric.Robolectric.buildActivity(screen, next).setup().get();
        settle();
        return opened;
    }

    /** Calls the stub server's test-only route /debug/path with the fields given; returns its data. */
    static com.google.gson.JsonElement debug(String path, String... fields) throws Exception {
        StringBuilder query = new StringBuilder();
        for (int i = 0; i < fields.length; i += 2) {
            query.append(i == 0 ? '?' : '&').append(URLEncoder.encode(fields[i], "UTF-8")).append('=')
                    .append(URLEncoder.encode(fields[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(StubServer.apiBaseUrl().replace("/app/", "/debug/") + path
                + query).openConnection();
        c.setRequestMethod("POST");
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject().get("data");
        }
    }

    /** The words of the latest toast, shown in its own view (Toasty) or as its text. */
    static String lastToast() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        View view = toast.getView();
        java.util.List<View> pending = new java.util.ArrayList<>();
        if (view != null) pending.add(view);
        while (!pending.isEmpty()) {
            View v = pending.remove(0);
            if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
                return ((TextView) v).getText().toString();
            }
            if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) pending.add(((ViewGroup) v).getChildAt(i));
            }
        }
        return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    static Fragment userManual(FragmentActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.getClass().getSimpleName().equals("UserManualsDialogFragment") && f.isAdded()) {
                return f;
            }
        }
        return null;
    }

    /** Logs in on the stub server as another client would; returns the session token. */
    static String token(String phone, String password) throws Exception {
        return data(post("login/session", null, "account", "1+" + phone, "password", password,
                "type", "tel", "actType", "b")).get("token").getAsString();
    }

    /** Credits points to a user through the stub server's test-only route. */
    static void grant(String userId, int points) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(StubServer.apiBaseUrl().replace("/app/", "/debug/grant")
                + "?userId=" + userId + "&points=" + points).openConnection();
        c.setRequestMethod("POST");
        try (InputStream in = c.getInputStream()) {
            in.readAllBytes();
        }
    }

    static JsonObject data(JsonObject envelope) {
        return envelope.getAsJsonObject("data");
    }

    static JsonObject post(String path, String token, String... fields) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < fields.length; i += 2) {
            if (body.length() > 0) body.append('&');
            body.append(URLEncoder.encode(fields[i], "UTF-8")).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(StubServer.apiBaseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        if (token != null) c.setRequestProperty("token", token);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }
}
