// Stand-in for panelSwitchHelper (com.effective.android.panel, not served): called members only, written from the callers.
package com.effective.android.panel.interfaces.listener;

import android.view.View;

/** Told of a click on a panel's trigger view, before the panel switches. */
public interface OnViewClickListener {
    void onClickBefore(View view);
}
