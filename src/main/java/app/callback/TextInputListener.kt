/*
 * Callback that reports an EditText together with its changed text.
 */
package app.callback

import android.widget.EditText

interface TextInputListener {
    fun onInputChanged(editText: EditText, input: CharSequence)
}
