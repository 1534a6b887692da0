package com.syravel.chat.login;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.syravel.chat.AppStart;
import com.syravel.chat.R;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Steps through the login screens for the login tests. */
final class LoginScreens {
    private LoginScreens() {
    }

    /** Starts the app and taps the login screen's password-login link; returns the activity. */
    static FragmentActivity openPasswordLogin() {
        FragmentActivity start = (FragmentActivity) AppStart.launch();
        tap(start, R.id.tv_app_name);
        return start;
    }

    static Fragment shown(FragmentActivity activity) {
        return AppStart.shownFragment(activity);
    }

    static void tap(FragmentActivity activity, int id) {
        View view = shown(activity).requireView().findViewById(id);
        if (view == null) {
            throw new IllegalStateException("No view " + id + " on " + shown(activity));
        }
        view.performClick();
        AppStart.settle();
    }

    /** The EditTexts of the shown fragment, in layout order. */
    static List<EditText> inputs(FragmentActivity activity) {
        List<EditText> out = new ArrayList<>();
        collect(shown(activity).requireView(), out);
        return out;
    }

    private static void collect(View view, List<EditText> out) {
        if (view instanceof EditText) {
            out.add((EditText) view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** Runs the main looper until the condition holds (stub server answers come from other threads). */
    static boolean await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return false;
    }

    /** Waits for a toast showing the text; returns whether one did. */
    static boolean awaitToast(String text) {
        return await(() -> text.equals(latestToastText()));
    }

    /** The text of the latest toast, whether set as its text or shown in its own view. */
    static String latestToastText() {
        String text = ShadowToast.getTextOfLatestToast();
        if (text != null && !text.isEmpty()) {
            return text;
        }
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null || toast.getView() == null) {
            return null;
        }
        List<String> texts = new ArrayList<>();
        texts(toast.getView(), texts);
        return texts.isEmpty() ? null : String.join(" ", texts);
    }

    private static void texts(View view, List<String> out) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), out);
            }
        }
    }

    static void settle() {
        AppStart.settle();
    }

    static boolean startedNothing(Activity activity) {
        return org.robolectric.Shadows.shadowOf(activity).peekNextStartedActivity() == null;
    }
}
