package app.common

import android.app.Activity
import android.view.View
import android.widget.EditText
import com.blankj.utilcode.util.KeyboardUtils as SoftInput

/**
 * The soft keyboard: show, hide, and changes of its visibility and height.
 */
object KeyboardUtils {
    @JvmStatic
    fun hideKeyboard(view: View) {
        SoftInput.hideSoftInput(view)
    }

    @JvmStatic
    fun isKeyboardVisible(activity: Activity): Boolean = SoftInput.isSoftInputVisible(activity)

    @JvmStatic
    fun setKeyboardVisible(textView: EditText?, show: Boolean) {
        if (textView == null) return
        if (show) {
            textView.requestFocus()
            SoftInput.showSoftInput(textView)
        } else {
            SoftInput.hideSoftInput(textView)
        }
    }

    /** Calls back with (visible, keyboard height in pixels) whenever the keyboard height changes. */
    @JvmStatic
    fun setOnKeyboardChangeListener(activity: Activity, listener: (Boolean, Int) -> Unit) {
        SoftInput.registerSoftInputChangedListener(activity) { height -> listener(height > 0, height) }
    }
}
