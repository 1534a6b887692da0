/*
 * Adapts a lambda that takes an RTextView into a View.OnClickListener by casting each clicked
 * view.
 */
package com.syravel.chat.module.mine

import android.view.View
import io.common.widget.roundview.RTextView

class ClickDelegate(private val listener: (RTextView) -> Unit) : View.OnClickListener {

    override fun onClick(v: View) {
        listener.invoke(v as RTextView)
    }
}
