/*
 * Drives a signed-in app from its main screen into the account screens, and checks an account on
 * the stub server from outside the app. startServer and holdThisTestsApp set process-wide state
 * that later steps read: system properties naming the server, and the application held by
 * AppHolder. openAccountSecurity chains taps with follow, which waits for each started intent and
 * builds that activity through open, so each step returns the newly built screen. canLogIn posts a
 * login form itself, without the app.
 */
package com.syravel.chat.login;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.syravel.chat.AppStart;
import com.syravel.chat.R;
import com.syravel.chat.module.mine.MineFragment;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stub.server.StubServer;

/** Steps from the main screen to the account screens (Mine, System settings, Account security). */
final class AccountScreens {
    private AccountScreens() {
    }

    /** Starts the stub server and points the app and the upload stand-in at it. */
    static void startServer() throws Exception {
        StubServer.start(0);
        System.setProperty("chat.server.url", StubServer.apiBaseUrl());
        System.setProperty("qiniu.upload.host", StubServer.apiBaseUrl().replaceAll("/app/$", ""));
    }

    /**
     * AppHolder keeps the first Application it was asked for; each Robolectric test has its own, and
     * App.logout starts the login screen from the holder's.
     */
    static void holdThisTestsApp() throws Exception {
        java.lang.reflect.Field lazyField = app.core.AppHolder.class.getDeclaredField("appLazy");
        lazyField.setAccessible(true);
        Object lazy = lazyField.get(null);
        // The holder's field holds a lazy object; its "_value" slot is overwritten so that later
        // reads return this test's Application, not one cached by an earlier test in the same JVM.
        java.lang.reflect.Field value = lazy.getClass().getDeclaredField("_value");
        value.setAccessible(true);
        value.set(lazy, RuntimeEnvironment.getApplication());
    }

    /** Waits for the activity to start another one, builds that one and returns it. */
    static Activity follow(Activity from) {
        Intent next = AppStart.awaitStarted(from, Duration.ofSeconds(15));
        while (next != null && next.getComponent() == null) {
            // An implicit intent (the system's photo picker) leaves the app: not followed.
            next = AppStart.awaitStarted(from, Duration.ofSeconds(15));
        }
        if (next == null) {
            throw new IllegalStateException("Nothing was started from " + from + "; it shows " + AppStart.visibleTexts(from));
        }
        return open(next);
    }

    @SuppressWarnings("unchecked")
    static Activity open(Intent next) {
        try {
            Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            // setup() takes the activity through create, start and resume with the caught intent,
            // and settle lets the work it posts finish before the caller inspects views.
            Activity opened = Robolectric.buildActivity(screen, next).setup().get();
            AppStart.settle();
            return opened;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Main screen -> My tab -> System settings -> Account security. */
    static Activity openAccountSecurity(Activity main) throws Exception {
        // Runs before any tap, so that a logout started from these screens uses this test's
        // application.
        holdThisTestsApp();
        View tabBar = main.findViewById(R.id.layout_tab);
        ((View) findText(tabBar, "My").getParent()).performClick();
        AppStart.settle();
        View mine = null;
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                mine = f.requireView();
            }
        }
        RecyclerView list = mine.findViewById(R.id.recycler_view);
        if (findText(list, "System settings") == null) {
            // RecyclerView binds only the rows on screen, so a row below the fold has no view to
            // find until the list scrolls to its last item.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            AppStart.settle();
        }
        View row = findText(list, "System settings");
        // The click listener sits on an ancestor of the label, so the walk climbs until it reaches
        // the view that has one.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        Activity settings = follow(main);
        settings.findViewById(R.id.fl_account).performClick();
        return follow(settings);
    }

    static View findText(View view, String text) {
        // Depth-first search that returns the first text view, in child order, whose text equals
        // the given string exactly; null when none matches.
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

    static boolean nothingStarted(Activity activity) {
        AppStart.settle();
        // Settles first so that posted work can start an activity, then peeks, which leaves any
        // started intent in place for later checks.
        return shadowOf(activity).peekNextStartedActivity() == null;
    }

    /** Whether the stub server lets "1+phone" log in with this password (as another client would). */
    static boolean canLogIn(String account, String password) throws Exception {
        JsonObject answer = post("login/session", "account", account, "password", password, "type", "tel", "actType", "b");
        // The login counts as accepted only when the response's code field is exactly "101001".
        return "101001".equals(answer.get("code").getAsString());
    }

    private static JsonObject post(String path, String... fields) throws Exception {
        StringBuilder body = new StringBuilder();
        // Fields alternate name and value, so ("a", "1", "b", "x y") gives "a=1&b=x+y", since
        // URLEncoder writes a space as a plus.
        for (int i = 0; i < fields.length; i += 2) {
            if (body.length() > 0) body.append('&');
            body.append(URLEncoder.encode(fields[i], "UTF-8")).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(StubServer.apiBaseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws an IOException on an HTTP error status, so only a successful
        // answer is parsed into a JSON object.
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }
}
