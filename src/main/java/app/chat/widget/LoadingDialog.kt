/*
 * Creates, sets up and shows a loading dialog in one call, then returns it. The message line is
 * hidden when no text is given. The spinner starts before the dialog is shown and stops when it is
 * dismissed. A touch outside never cancels the dialog, while the back key cancels it only when
 * cancelable is true.
 */
package app.chat.widget

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.Gravity
import android.view.View
import android.widget.TextView
import app.core.ViewIds
import com.syravel.chat.R
import com.syravel.chat.ui.view.ChrysanthemumView

class LoadingDialog(context: Context, theme: Int) : Dialog(context, theme) {

    /**
     * Only forwards to super.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
    }

    companion object COMPANION {
        fun createLoading(
            context: Context,
            message: CharSequence?,
            cancelable: Boolean,
            cancelListener: DialogInterface.OnCancelListener?
        ): LoadingDialog? {
            val dialog = LoadingDialog(context, R.style.LoadingDialog)
            dialog.setContentView(R.layout.layout_loading_dialog)
            // isBlank also catches messages made only of whitespace.
            if (message == null || message.isBlank()) {
                val view = dialog.findViewById<TextView?>(ViewIds.MESSAGE_TEXT)
                view?.visibility = View.GONE
            } else {
                val view = dialog.findViewById<TextView?>(ViewIds.MESSAGE_TEXT)
                view?.text = message
            }
            (dialog.findViewById<View?>(ViewIds.SPINNER) as ChrysanthemumView).spin()
            dialog.setCanceledOnTouchOutside(false)
            dialog.setCancelable(cancelable)
            dialog.setOnCancelListener(cancelListener)
            // Both reads return the window's attribute object. Reassigning it below applies the
            // centered gravity and the dim amount of 0, which leaves the screen behind undimmed.
            val lp = dialog.window?.attributes
            lp?.gravity = Gravity.CENTER
            val params = dialog.window?.attributes
            params?.dimAmount = 0.0f
            dialog.window?.attributes = params
            dialog.show()
            // The spinner is stopped on every dismiss, including a cancel.
            dialog.setOnDismissListener { di: DialogInterface? ->
                (dialog.findViewById<View?>(ViewIds.SPINNER) as ChrysanthemumView).stopSpin()
            }
            return dialog
        }
    }
}
