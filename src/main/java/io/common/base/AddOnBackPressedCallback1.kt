/*
 * Back callback, created disabled, that swallows back presses while canHandle() is true and
 * otherwise hands them to the activity; fragment must be set first.
 */
package io.common.base

import androidx.activity.OnBackPressedCallback

class AddOnBackPressedCallback1(private val canHandle: () -> Boolean) : OnBackPressedCallback(false) {

    lateinit var fragment: BaseFragment

    override fun handleOnBackPressed() {
        if (!canHandle()) {
            // Disabling first stops the re-dispatch from landing here again.
            isEnabled = false
            fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
            isEnabled = true
        }
    }

}
