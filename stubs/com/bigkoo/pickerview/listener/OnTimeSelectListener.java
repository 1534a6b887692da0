// Stand-in for Android-PickerView (com.bigkoo.pickerview, not served): called members only, written from the callers.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/** Told the chosen date when the picker returns its data. */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
