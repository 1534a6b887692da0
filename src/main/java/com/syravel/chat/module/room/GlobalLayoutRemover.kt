package com.syravel.chat.module.room

import android.view.View
import android.view.ViewTreeObserver

class GlobalLayoutRemover(private val view: View, private val fragment: VoiceLiveFragment) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {

        // Removed first so initUIAndEvent runs once, not on every later layout.
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)

        fragment.initUIAndEvent()
    }
}
