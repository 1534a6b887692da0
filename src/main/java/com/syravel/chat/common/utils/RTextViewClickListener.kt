/*
 * Click listener that casts the clicked view to RTextView for a lambda; other views throw.
 */
package com.syravel.chat.common.utils

import android.view.View

import io.common.widget.roundview.RTextView

class RTextViewClickListener( private val block: (RTextView) -> Unit ) : View.OnClickListener {
    override fun onClick(v: View) {
        block(v as RTextView)
    }

}
