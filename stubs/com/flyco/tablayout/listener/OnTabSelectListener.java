// Stand-in for FlycoTabLayout (com.flyco.tablayout, not served): called members only, written from the callers.
package com.flyco.tablayout.listener;

/** Told when a tab is selected, or tapped again while selected. */
public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
