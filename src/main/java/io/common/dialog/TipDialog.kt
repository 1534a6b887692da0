package io.common.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView
import app.core.ViewIds
import com.syravel.chat.R
import com.syravel.chat.ui.view.ChrysanthemumView

/**
 * Small centred tip dialog: a message, with a spinning indicator when built as [TYPE_LOADING].
 * Built through [Builder]; TipDialogManager shows and dismisses it.
 */
class TipDialog(context: Context, private val type: Int) : Dialog(context, R.style.TipDialog) {

    override fun onStart() {
        super.onStart()
        if (type == TYPE_LOADING) findViewById<ChrysanthemumView?>(ViewIds.SPINNER)?.spin()
    }

    override fun onStop() {
        super.onStop()
        findViewById<ChrysanthemumView?>(ViewIds.SPINNER)?.stopSpin()
    }

    class Builder(private val context: Context) {
        private var type = TYPE_NOTHING
        private var message: CharSequence? = null

        fun setType(type: Int): Builder {
            this.type = type
            return this
        }

        fun setMessage(message: CharSequence?): Builder {
            this.message = message
            return this
        }

        fun create(): TipDialog {
            val dialog = TipDialog(context, type)
            dialog.setContentView(R.layout.layout_loading_dialog)
            // A blank message hides the text line; the indicator shows only for the loading type.
            dialog.findViewById<TextView?>(ViewIds.MESSAGE_TEXT)?.apply {
                if (message.isNullOrBlank()) visibility = View.GONE else text = message
            }
            dialog.findViewById<View?>(ViewIds.SPINNER)?.visibility =
                if (type == TYPE_LOADING) View.VISIBLE else View.GONE
            dialog.setCanceledOnTouchOutside(false)
            dialog.window?.setGravity(Gravity.CENTER)
            return dialog
        }
    }

    companion object {
        const val TYPE_NOTHING = 0
        const val TYPE_LOADING = 1
    }
}
