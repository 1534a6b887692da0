package com.syravel.chat;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;

import app.user.UserManager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.syravel.chat.module.GuideActivity;
import com.syravel.chat.module.StartActivity;
import com.syravel.chat.module.login.LoginFragment;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import stub.server.Backend;
import stub.server.StubServer;

/** Boots the app as a phone would: the launcher activity, then each activity it starts (passing the first-run guide). */
public final class AppStart {
    private AppStart() {
    }

    /** Starts the launcher as on a fresh install (no kept user); returns the activity reached. */
    public static Activity launch() {
        UserManager.INSTANCE.clearUser();
        return relaunch();
    }

    /** Starts the launcher again, keeping what the app stored; follows the started activities. */
    public static Activity relaunch() {
        pointRouterAtThisApp();
        Activity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        for (int hops = 0; hops < 10; hops++) {
            ShadowLooper.idleMainLooper();
            if (activity instanceof GuideActivity) {
                // The first-run guide, shown once: its enter (or skip) goes on to the start.
                View enter = activity.findViewById(R.id.btn_guide_enter);
                (enter.getVisibility() == View.VISIBLE ? enter : activity.findViewById(R.id.tv_guide_skip)).performClick();
            }
            Intent next = shadowOf(activity).getNextStartedActivity();
            while (next != null && next.getComponent() == null) {
                // An implicit intent (a permission request, a browser) leaves the app: not followed.
                System.out.println("Not followed: " + next);
                next = shadowOf(activity).getNextStartedActivity();
            }
            if (next == null) {
                break;
            }
            activity = follow(next);
        }
        ShadowLooper.idleMainLooper();
        return activity;
    }

    @SuppressWarnings("unchecked")
    private static Activity follow(Intent intent) {
        try {
            Class<? extends Activity> clazz =
                    (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(clazz, intent);
            return controller.setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static final AtomicInteger NEXT_PHONE = new AtomicInteger(5550100);

    /**
     * Seeds a new account (area code 1, a fresh phone number, a full profile) on the running stub
     * server, then starts the app and logs in with it through the login screens; returns the
     * activity reached (MainActivity).
     */
    public static Activity signIn() {
        String phone = String.valueOf(NEXT_PHONE.getAndIncrement());
        return signIn(phone, "secret" + phone, "User " + phone);
    }

    /** As signIn(), with the phone number (area code 1), password and nickname given. */
    public static Activity signIn(String phone, String password, String nickName) {
        seedAccount(phone, password, nickName);
        return logIn(launch(), phone, password);
    }

    /**
     * Registers "1+phone" on the stub server through its API (phone code, register, full profile)
     * unless it is already there; returns the user's id.
     */
    public static int seedAccount(String phone, String password, String nickName) {
        String account = "1+" + phone;
        JsonObject sent = post("login/code", null, "account", account, "actType", "a");
        JsonObject user;
        if (Backend.OK.equals(sent.get("code").getAsString())) {
            String code = StubServer.backend().lastCode(account);
            user = data(post("login/session", null, "account", account, "code", code,
                    "password", password, "type", "tel", "actType", "a"));
            String token = user.get("token").getAsString();
            user = data(post("user/fullUserProfile", token, "nickName", nickName, "sex", "1",
                    "birthday", "1995-05-05", "userHeader", StubServer.apiBaseUrl().replace("/app/", "/files/cover/1.png")));
        } else {
            user = data(post("login/session", null, "account", account, "password", password,
                    "type", "tel", "actType", "b"));
        }
        return user.get("id").getAsInt();
    }

    private static JsonObject data(JsonObject envelope) {
        if (!Backend.OK.equals(envelope.get("code").getAsString())) {
            throw new IllegalStateException("Stub server refused: " + envelope);
        }
        return envelope.getAsJsonObject("data");
    }

    private static JsonObject post(String path, String token, String... fields) {
        try {
            StringBuilder body = new StringBuilder();
            for (int i = 0; i < fields.length; i += 2) {
                if (body.length() > 0) body.append('&');
                body.append(URLEncoder.encode(fields[i], "UTF-8")).append('=')
                        .append(URLEncoder.encode(fields[i + 1], "UTF-8"));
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
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * From the login screen (StartNavigationActivity at LoginFragment) taps the password-login
     * link, or starts on the password screen; types phone and password, taps Log in and follows
     * the activity started; returns it.
     */
    public static Activity logIn(Activity start, String phone, String password) {
        FragmentActivity nav = (FragmentActivity) start;
        if (shownFragment(nav) instanceof LoginFragment) {
            shownFragment(nav).requireView().findViewById(R.id.tv_app_name).performClick();
            settle();
        }
        View pwd = shownFragment(nav).requireView();
        ((EditText) pwd.findViewById(R.id.etAccount)).setText(phone);
        ((EditText) pwd.findViewById(R.id.et_password)).setText(password);
        pwd.findViewById(R.id.btn_login).performClick();
        Intent next = awaitStarted(nav, Duration.ofSeconds(15));
        if (next == null) {
            throw new IllegalStateException("Login reached no activity; screen shows " + visibleTexts(nav));
        }
        Activity reached = follow(next);
        settle();
        return reached;
    }

    /** The fragment shown in the activity's NavHostFragment. */
    public static Fragment shownFragment(FragmentActivity activity) {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().getPrimaryNavigationFragment();
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Runs the main looper's due tasks, and those of the next second (fragment animations). */
    public static void settle() {
        ShadowLooper.idleMainLooper();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /**
     * Runs the main looper until the activity starts another one (answers from the stub server
     * arrive on background threads) or the time is up; returns its intent or null.
     */
    public static Intent awaitStarted(Activity activity, Duration timeout) {
        long end = System.nanoTime() + timeout.toNanos();
        while (System.nanoTime() < end) {
            ShadowLooper.idleMainLooper();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return null;
            }
        }
        return null;
    }

    /** The texts shown on the activity's screen, in layout order. */
    public static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            } else if (hint != null && hint.length() > 0) {
                texts.add(hint.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** Draws the activity's window into a PNG file. */
    public static void screenshot(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        int width = root.getWidth() > 0 ? root.getWidth() : 1080;
        int height = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * ARouter keeps the Application it was first started with in static fields, and the test
     * runner keeps the process from one test's app start to the next: routes go to this test's app.
     */
    private static void pointRouterAtThisApp() {
        try {
            for (String name : new String[] {"com.alibaba.android.arouter.launcher._ARouter",
                    "com.alibaba.android.arouter.core.LogisticsCenter"}) {
                java.lang.reflect.Field f = Class.forName(name).getDeclaredField("mContext");
                f.setAccessible(true);
                f.set(null, org.robolectric.RuntimeEnvironment.getApplication());
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
