// Stand-in for panelSwitchHelper (com.effective.android.panel, not served): called members only, written from the callers.
package com.effective.android.panel.view.panel;

/** A panel that can take the keyboard's place. */
public interface IPanelView {
    /** Id of the view whose click toggles this panel, or View.NO_ID. */
    int getBindingTriggerViewId();
}
