package io.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.beauty.BeautyController

/**
 * The beauty settings panel shown in the call's beauty dialog; its changes go to the controller set
 * with setOnFUControlListener.
 */
class BeautyControlView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    var controller: BeautyController? = null
        private set

    fun setOnFUControlListener(listener: BeautyController?) {
        controller = listener
    }

    /** Drops the controller when the panel goes away. */
    fun release() {
        controller = null
    }
}
