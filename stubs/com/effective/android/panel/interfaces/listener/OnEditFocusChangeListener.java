// Stand-in for panelSwitchHelper (com.effective.android.panel, not served): called members only, written from the callers.
package com.effective.android.panel.interfaces.listener;

import android.view.View;

/** Told when the input field gains or loses focus. */
public interface OnEditFocusChangeListener {
    void onFocusChange(View view, boolean hasFocus);
}
