/*
 * Extends the platform dialog to report a finger lifted outside its window, and to keep its
 * cancel, dismiss and show listeners alive while the base class gets only weak wrappers.
 * onTouchEvent reacts only to ACTION_UP. It asks isOutsideTouch whether the point lies beyond the
 * decor view's bounds, widened by the window touch slop, and if a listener is set it calls it
 * before the base handling runs. Each listener setter stores the caller's listener in a field and
 * hands the base dialog a wrapper from DialogListeners.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.dialog.listener.DialogListeners;

public class OutsideTouchDialog extends Dialog {

    /**
     * Null, the initial value, means no outside-touch callback is made.
     */
    public OutsideTouchListener outsideTouchListener;

    // Strong references so the weakly wrapped listeners live as long as this dialog.
    private OnCancelListener cancelListener;
    private OnDismissListener dismissListener;
    private OnShowListener showListener;

    public OutsideTouchDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * 判断手指事件是否在Window外面
     */
    public final boolean isOutsideTouch(MotionEvent event) {
        final int x = (int) event.getX();
        final int y = (int) event.getY();
        final int slop = ViewConfiguration.get(getContext()).getScaledWindowTouchSlop();
        final Window window = getWindow();
        if (window != null) {
            View decorView = window.getDecorView();
            // Example with a width of 1080 and a slop of 16: x = 1100 is outside, while x = 1090
            // and x = -10 are inside. The int cast truncates toward zero before the comparison.
            return decorView != null && (x < -slop || y < -slop
                    || (x > (decorView.getWidth() + slop))
                    || (y > (decorView.getHeight() + slop)));
        }
        return false;
    }

    //设置手指事件在Window外面监听
    public void setOutsideTouchListener(OutsideTouchListener listener) {
        outsideTouchListener = listener;
    }

    //监听手指事件
    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        // Only the lift is reported, so a gesture that ends outside gives one callback; the base
        // handling below still runs and its result is returned.
        if (event.getAction() == MotionEvent.ACTION_UP
                && this.outsideTouchListener != null
                && this.isOutsideTouch(event)) {
            outsideTouchListener.onOutsideTouch(event);
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void setOnCancelListener(@Nullable OnCancelListener listener) {
        // Even a null listener is wrapped, and it is held weakly. This dialog keeps a strong
        // reference so the callback lives as long as the dialog.
        cancelListener = listener;
        super.setOnCancelListener(DialogListeners.wrapCancelListener(listener));
    }

    @Override
    public void setOnDismissListener(@Nullable OnDismissListener listener) {
        // Same pattern as cancel: the field keeps the listener reachable while only its weak
        // wrapper reaches the base dialog.
        dismissListener = listener;
        super.setOnDismissListener(DialogListeners.wrapDismissListener(listener));
    }

    @Override
    public void setOnShowListener(@Nullable OnShowListener listener) {
        showListener = listener;
        super.setOnShowListener(DialogListeners.wrapShowListener(listener));
    }

    public interface OutsideTouchListener {
        void onOutsideTouch(MotionEvent event);
    }
}
