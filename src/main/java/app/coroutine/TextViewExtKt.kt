/*
 * Registers a TextWatcher that forwards only onTextChanged text to an optional callback. It
 * returns the watcher so the caller can later detach it with removeTextChangedListener.
 */
package app.coroutine

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView

fun TextView.addTextChangedCallback(onTextChanged: ((CharSequence?) -> Unit)?): TextWatcher {
    val textWatcher = object : TextWatcher {

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // A null callback leaves the watcher attached but doing nothing.
            onTextChanged?.invoke(s)
        }

        override fun afterTextChanged(s: Editable?) {}
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    }
    addTextChangedListener(textWatcher)
    return textWatcher
}
