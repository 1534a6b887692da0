// Stand-in for panelSwitchHelper (com.effective.android.panel, not served): called members only, written from the callers.
package com.effective.android.panel.interfaces.listener;

/** Told when the keyboard shows or hides. */
public interface OnKeyboardStateListener {
    void onKeyboardChange(boolean visible, int height);
}
