/*
 * Shows Toasty-styled toasts with the application context and posts to the main looper when called
 * from another thread, so any thread may call it. showToast and showToastRes use the short
 * duration; showDefaultToast only changes Toasty's global settings.
 */
package app.common;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.syravel.chat.App;

public class ToastHelper {

    public static void showToast(String toastMessage) {
        showToastWithDuration(toastMessage, Toast.LENGTH_SHORT);
    }

    public static void showDefaultToast() {
        // Sets text size 12 in the shared Toasty config for all later toasts; it shows nothing
        // itself.
        es.dmoral.toasty.Toasty.Config config = es.dmoral.toasty.Toasty.Config.getInstance();
        config.setTextSize(12);
        config.apply();
    }

    public static void showToastWithDuration(final String toastMessage, final int duration) {
        // Off the main thread, the toast is posted and the method returns at once, so the toast
        // appears later.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    es.dmoral.toasty.Toasty.normal(App.Companion.getInstance(), toastMessage, duration).show();
                }
            });
            return;
        }
        es.dmoral.toasty.Toasty.normal(App.Companion.getInstance(), toastMessage, duration).show();
    }

    public static void showToastRes(final int resId) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // The string resource is resolved inside the posted task, on the main thread.
                    es.dmoral.toasty.Toasty.normal(App.Companion.getInstance(), App.Companion.getInstance()
                            .getString(resId), Toast.LENGTH_SHORT).show();
                }
            });
            return;
        }
        es.dmoral.toasty.Toasty.normal(App.Companion.getInstance(), App.Companion.getInstance().getString(resId), Toast.LENGTH_SHORT)
            .show();
    }
}
