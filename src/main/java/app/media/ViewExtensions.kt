/*
 * View helpers for click listeners: one clears the listener, and the other debounces clicks to one
 * per second.
 */
package app.media

import android.view.View
import com.blankj.utilcode.util.ClickUtils

fun View.clearClickListener() {
    setOnClickListener(null)
}

fun View.setThrottledClickListener(listener: View.OnClickListener) {
    ClickUtils.applySingleDebouncing(this, 1000L, listener)
}
