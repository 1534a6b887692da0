package io.common.widget

import androidx.recyclerview.widget.DefaultItemAnimator

/**
 * An item animator without the cross-fade on item changes, so updated rows don't blink.
 */
class NoAlphaItemAnimator : DefaultItemAnimator() {
    init {
        supportsChangeAnimations = false
    }
}
