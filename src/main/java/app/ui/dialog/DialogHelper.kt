/*
 * Builds modal dialogs. showDialog delegates to CommonAlertDialog's builder with a title, a
 * message and confirm and cancel listeners. The other three inflate their own layout into a Dialog
 * with the ios_dialog style, which the back key or an outside tap cannot cancel. The continue
 * dialog closes itself on confirm, the tip dialog closes from its close image, and the purchase
 * dialog sends both clicks to the caller's listeners without dismissing itself.
 */
package app.ui.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.coroutine.hasText
import app.lifecycle.ActivityStack
import app.util.click.ClickDebounceUtils
import com.syravel.chat.R

object DialogHelper {

    @JvmStatic
    @JvmOverloads
    fun showDialog(
        context: Context = ActivityStack.getTopActivity()!!,
        title: String? = "",
        message: CharSequence? = "",
        positiveListener: DialogInterface.OnClickListener? = null,
        cancelListener: DialogInterface.OnCancelListener? = null
    ): CommonAlertDialog? {
        val builder = CommonAlertDialog.CommonAlertDialogBuilder(
            context
        )
        builder.setTitle(title)
        builder.setMessage(message)
        builder.setPositiveButton(positiveListener)
        builder.setCancelButton(cancelListener)
        return builder.show()
    }

    fun showContinueDialog(
        context: Context?,
        content: String?,
        button: String = ""
    ) {
        // A null context returns early, and nothing is shown.
        val dialog = when (context == null) {
            true -> return
            else -> Dialog(context, R.style.ios_dialog)
        }
        val contentView: View = LayoutInflater.from(context).inflate(R.layout.layout_dialog_continue, null)
        val textContent: TextView = contentView.findViewById(R.id.textContent)!!
        val textConfirm: TextView = contentView.findViewById(R.id.textConfirm)!!
        textContent.text = content
        // The button text is replaced only when it has text; otherwise the label from the layout
        // stays.
        when (button.hasText()) {
            true -> textConfirm.text = button
            else -> Unit
        }
        try {
            // Confirm clicks are debounced at 1000 ms and only close the dialog.
            ClickDebounceUtils.applyDebouncing(textConfirm, 1000L) {
                dialog?.dismiss()
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        dialog?.setContentView(contentView)
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)
        dialog?.show()
    }

    fun showPurchaseDialog(
        context: Context?,
        content: String?,
        confirmListener: DialogInterface.OnClickListener?,
        cancelListener: DialogInterface.OnCancelListener?
    ) {
        val dialog = when (context == null) {
            true -> null
            else -> Dialog(context, R.style.ios_dialog)
        }
        val contentView: View = LayoutInflater.from(context).inflate(R.layout.layout_dialog_purchase, null)
        val imageClose: ImageView = contentView.findViewById(R.id.imageClose)!!
        val textContent: TextView = contentView.findViewById(R.id.textContent)!!
        val textConfirm: TextView = contentView.findViewById(R.id.textConfirm)!!
        textContent.text = content
        try {
            ClickDebounceUtils.applyDebouncing(imageClose, 1000L) {
                // The caller's cancel listener receives the dialog. Nothing here dismisses it, so
                // closing is left to that listener.
                cancelListener?.onCancel(dialog)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        try {
            ClickDebounceUtils.applyDebouncing(textConfirm, 1000L) {
                // Passes 1 as the button code, the same value as ActionCode.Confirm. As with
                // cancel, the dialog stays open unless the listener dismisses it.
                confirmListener?.onClick(dialog, 1)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        dialog?.setContentView(contentView)
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)
        dialog?.show()
    }

    fun showTipDialog(
        context: Context?,
        title: String?,
        content: String?
    ) {
        val dialog = when (context == null) {
            true -> return
            else -> Dialog(context, R.style.ios_dialog)
        }
        val contentView: View = LayoutInflater.from(context).inflate(R.layout.layout_dialog_tip, null)
        val imageClose: ImageView = contentView.findViewById(R.id.imageClose)!!
        val textTitle: TextView = contentView.findViewById(R.id.textTitle)!!
        val textContent: TextView = contentView.findViewById(R.id.textContent)!!
        textTitle.text = title
        textContent.text = content
        // The close image is the only way out, because cancelling is disabled below.
        imageClose.setOnClickListener { dismissDialog(dialog, it) }
        dialog?.setContentView(contentView)
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)
        dialog?.show()
    }

    /**
     * The view argument is ignored; this only dismisses the dialog.
     */
    @JvmStatic
    private fun dismissDialog(dialog: Dialog?, view: View) {
        dialog?.dismiss()
    }
}
