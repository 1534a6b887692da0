// Stand-in for ConsecutiveScroller (com.donkingliang.consecutivescroller, not served): the profile's
// scrolling container, a vertical LinearLayout whose children scroll as one column.
package com.donkingliang.consecutivescroller;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ConsecutiveScrollerLayout extends LinearLayout {
    public ConsecutiveScrollerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
