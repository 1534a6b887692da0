// Stand-in for Android-PickerView (com.bigkoo.pickerview, not served): called members only, written from the callers.
package com.bigkoo.pickerview.listener;

import android.view.View;

/** Lets the caller wire up its own picker layout (its confirm and cancel views). */
public interface CustomListener {
    void customLayout(View v);
}
