package com.syravel.chat.room;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.syravel.chat.model.bean.User;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.net.paging.JsonUtils;
import app.user.UserManager;

/** Test helpers of the room, call and gift tests: a signed-in user, the activities the app starts, waiting on the server. */
public final class RoomScreens {
    private RoomScreens() {
    }

    /** Registers an account on the stub server and signs it in as the app's current user; returns the server's user JSON. */
    public static JsonObject signedInUser() throws Exception {
        String account = RoomTestAccounts.register("secret123");
        JsonObject json = RoomTestAccounts.signIn(account, "secret123");
        UserManager.INSTANCE.updateUser(JsonUtils.fromJson(json.toString(), User.class));
        return json;
    }

    /** Runs the main looper until the app's background calls settle (the stub server answers on other threads). */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        ShadowLooper.idleMainLooper();
    }

    /** The next activity the app started (from any context), created and resumed; null if none. */
    @SuppressWarnings("unchecked")
    public static Activity followStarted() throws Exception {
        settle();
        Application app = RuntimeEnvironment.getApplication();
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

    public static void click(View view) throws InterruptedException {
        view.performClick();
        settle();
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
