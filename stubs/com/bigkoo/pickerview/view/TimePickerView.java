// Stand-in for Android-PickerView (com.bigkoo.pickerview, not served): called members only, written from the callers.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;

/**
 * A date picker in a dialog: the caller's layout (its confirm and cancel views) over a date
 * spinner held within the range; returnData() tells the listener the date shown.
 */
public class TimePickerView {
    private final TimePickerBuilder builder;
    private Dialog dialog;
    private DatePicker datePicker;
    private View customView;

    public TimePickerView(TimePickerBuilder builder) {
        this.builder = builder;
    }

    private void create() {
        LinearLayout root = new LinearLayout(builder.context);
        root.setOrientation(LinearLayout.VERTICAL);
        if (builder.layoutRes != 0) {
            customView = LayoutInflater.from(builder.context).inflate(builder.layoutRes, root, false);
            root.addView(customView);
            if (builder.customListener != null) {
                builder.customListener.customLayout(customView);
            }
        }
        datePicker = new DatePicker(builder.context);
        Calendar date = builder.date != null ? builder.date : Calendar.getInstance();
        datePicker.init(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH), null);
        if (builder.startDate != null) {
            datePicker.setMinDate(builder.startDate.getTimeInMillis());
        }
        if (builder.endDate != null) {
            datePicker.setMaxDate(builder.endDate.getTimeInMillis());
        }
        root.addView(datePicker);
        dialog = new Dialog(builder.context);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(builder.outSideCancelable);
    }

    public void show() {
        if (dialog == null) {
            create();
        }
        dialog.show();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /** Tells the listener the date the spinner shows. */
    public void returnData() {
        if (builder.timeSelectListener == null || datePicker == null) {
            return;
        }
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        builder.timeSelectListener.onTimeSelect(c.getTime(), customView);
    }
}
