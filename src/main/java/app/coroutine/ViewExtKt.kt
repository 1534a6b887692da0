/*
 * Null-tolerant View extensions that enable, disable, show, hide or detach a view, returning
 * quietly on a null receiver. Disabling marks the view with a grey tint, the image tint for
 * ImageView and the background tint otherwise. Enabling clears that same tint, so it undoes only
 * what disableView set.
 */
package app.coroutine

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.ViewCompat

fun View?.disableView() {
    if (this == null) {
        return
    }
    // Only clickability changes and isEnabled is left as it was, so the view stays focusable and
    // keeps other listeners.
    isClickable = false
    if (this is ImageView) {
        this.setTint(Color.parseColor("#cccccc"))
    } else {
        ViewCompat.setBackgroundTintList(
            this,
            ColorStateList.valueOf(Color.parseColor("#cccccc"))
        )
    }
}

fun View?.enableView() {
    if (this == null) {
        return
    }
    isClickable = true
    if (this is ImageView) {
        this.clearTint()
    } else {
        ViewCompat.setBackgroundTintList(
            this,
            null
        )
    }
}

fun View?.hideView() {
    // Visibility is written only when it differs, so repeated calls cause no extra layout
    // requests.
    if (this?.visibility != View.GONE) {
        this?.let {
            it.visibility = View.GONE
        }
    }
}

fun View?.removeFromParent() {
    // A null receiver or a view with no parent returns at once, and a removal that throws is only
    // printed.
    val parent = this?.parent ?: return
    if (parent is ViewGroup) {
        try {
            parent.removeView(this)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}

fun View?.showView() {
    if (this?.visibility != View.VISIBLE) {
        this?.let {
            it.visibility = View.VISIBLE
        }
    }
}

/**
 * A null receiver passes through, and showView and hideView ignore it.
 */
fun View?.setVisible(visible: Boolean) {
    if (visible) {
        this.showView()
    } else {
        this.hideView()
    }
}
