/*
 * Runs the given lambda whenever back is dispatched to this callback while enabled.
 */
package io.common.base

import androidx.activity.OnBackPressedCallback

/*
* 攔截 back
* */
class OnBackPressedCallbackImpl(enabled: Boolean, val block: () -> Unit): OnBackPressedCallback(enabled) {

    override fun handleOnBackPressed() = block()
}
