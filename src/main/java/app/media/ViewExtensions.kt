package app.media

import android.view.View
import i.i.a.c.f_2

fun View.clearClickListener() {
    // Null drops the listener but leaves the view clickable.
    setOnClickListener(null)
}

fun View.setThrottledClickListener(listener: View.OnClickListener) {
    f_2.b(this, 1000L, listener)
}
