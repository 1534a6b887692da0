/*
 * Shows a dialog fragment in the Dialog_FullScreen style, whose window spans the full width, wraps
 * its content's height and does not dim what lies behind it.
 */
package com.syravel.chat.ui.dialog.base

import android.os.Bundle
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.syravel.chat.R

class BaseDialogFragment : DialogFragment() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set in onCreate, before the dialog is built, or it has no effect.
        setStyle(STYLE_NORMAL, R.style.Dialog_FullScreen)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.run {
            setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT
            )
        }
        // Setting dimAmount to 0 keeps the content behind the dialog at full brightness.
        dialog?.window?.attributes = dialog?.window?.attributes?.apply {
            dimAmount = 0.0f
        }
    }

}
