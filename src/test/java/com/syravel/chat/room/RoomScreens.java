package com.syravel.chat.room;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;


import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import stub.server.StubServer;


/** Test helpers of the room, call and gift tests: a signed-in user, the activities the app starts, waiting on the server. */
public final class RoomScreens {
    private RoomScreens() {
    }

    /** Runs the main looper until the app's background calls settle (the stub server answers on other threads). */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        ShadowLooper.idleMainLooper();
    }

    /** The next activity the app started (from any context), created and resumed; null if none. */
    @SuppressWarnings("unchecked")
    public static Activity followStarted() throws Exception {
        settle();
        Application app = RuntimeEnvironment.getApplication();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent next = shadowOf(app).getNextStartedActivity();
        while (next != null && next.getComponent() == null) {
            next = shadowOf(app).getNextStartedActivity();
        }
        if (next == null) {
            return null;
        }
        Class<? extends Activity> clazz = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(clazz, next).setup().get();
        settle();
        return activity;
    }

    public static Activity start(Class<? extends Activity> clazz, Intent intent) throws Exception {
        Activity activity = Robolectric.buildActivity(clazz, intent).setup().get();
        settle();
        return activity;
    }

    /**
     * The user allows what the room asks for on entering (microphone and storage: VoiceLiveFragment's
     * startInit), as on the system's permission prompt, which is not a screen of the app.
     */
    public static void allowMicrophone() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Clicks the view, then lets a second pass (the app's click debouncing waits that long before it takes the next click). */
    public static void click(View view) throws InterruptedException {
        view.performClick();
        settle();
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
    }

    /**
     * Starts the stub server and points the app at it. The app's HTTP clients are built once per test
     * run and keep the address they were built with, so a server restarted by a later test class
     * takes the port of the one before it.
     */
    public static void startServer() throws Exception {
        String previous = System.getProperty("chat.server.url");
        int port = previous == null ? 0 : java.net.URI.create(previous).getPort();
        try {
            StubServer.start(port);
        } catch (java.net.BindException e) {
            StubServer.start(0);
        }
        System.setProperty("chat.server.url", StubServer.apiBaseUrl());
        System.setProperty("qiniu.upload.host", StubServer.apiBaseUrl().replaceAll("/app/$", ""));
    }

    /** Clicks the shown view with this text (or its nearest clickable parent), as a finger would. */
    public static void clickText(Activity activity, String text) throws InterruptedException {
        View view = findText(activity.getWindow().getDecorView(), text);
        if (view == null) {
            throw new AssertionError("No view shows \"" + text + "\"");
        }
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        click(view);
    }

    /** Clicks the view with this text in the dialog shown last (an alert or a bottom sheet). */
    public static void clickTextInDialog(String text) throws InterruptedException {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            throw new AssertionError("No dialog is shown");
        }
        View view = findText(dialog.getWindow().getDecorView(), text);
        if (view == null) {
            throw new AssertionError("The dialog shows no \"" + text + "\"");
        }
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        click(view);
    }

    /** Runs the looper until the condition holds (the stub server answers on other threads); false if it never did. */
    public static boolean waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(25);
        }
        return false;
    }

    /** The shown view with this id that has a click listener (a list's header may repeat ids). */
    public static View findClickable(View view, int id) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view.getId() == id && view.hasOnClickListeners()) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findClickable(group.getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static View findText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Answers the system picker the activity opened with a small PNG file, as a user picking a photo. */
    public static void answerPicker(Activity activity) throws Exception {
        settle();
        org.robolectric.shadows.ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        if (asked == null) {
            throw new AssertionError("No picker was opened");
        }
        java.io.File file = new java.io.File(activity.getCacheDir(), "cover.png");
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(32, 32, android.graphics.Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(file)));
        settle();
    }
}
