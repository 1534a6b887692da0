/*
 * Supplies the app's dialogs through the DialogProvider interface: alerts built on
 * BizzAlertDialog, tip dialogs and their dismissal handed to TipDialogManager, a bottom sheet list
 * and a progress dialog. Alert and progress dialogs fall back to the top activity when no context
 * is given and return null when there is none.
 */
package com.syravel.chat.ui.dialog

import android.content.Context
import android.content.DialogInterface
import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.coroutine.getTopActivity
import app.dialog.DialogProvider
import app.dialog.TipDialogManager
import app.lifecycle.ActivityStack
import app.coroutine.setDebounceClick
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.syravel.chat.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import io.common.dialog.BaseAlertDialog

object BizzDialogManager : DialogProvider {

    override fun showAlertDialog(
            context: Context?,
            title: String?,
            message: CharSequence?,
            positiveText: String,
            negativeText: String,
            positiveListener: ((DialogInterface) -> Unit)?,
            negativeListener: ((DialogInterface) -> Unit)?
    ): BaseAlertDialog? {
        // An explicit context is used first; otherwise the top activity from ActivityStack is
        // used, and null is returned if there is none.
        val ctx = context ?: ActivityStack.getTopActivity() ?: return null
        val dialog = BizzAlertDialog(ctx)
        // create() runs onCreate so the views exist before the setters below; without it the
        // title, message and buttons would stay unset.
        dialog.create()
        dialog.setTitle(title)
        dialog.setMessage(message)
        dialog.setConfirmButton(positiveText, positiveListener)
        dialog.setCancelButton(negativeText, negativeListener)
        dialog.show()
        return dialog
    }

    override fun showTipDialog(context: Context?, message: String?): Dialog? {
        return TipDialogManager.showTipDialog(context, message)
    }

    /**
     * Returns null for a null context, and otherwise shows the sheet at once and returns it.
     */
    fun createBottomSheetDialog(context: Context?, arrays: Array<CharSequence>, listener: ((DialogInterface, position: Int) -> Unit)?): Dialog? {
        if (context == null) return null
        val dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_bottom_sheet, null)
        val dialog = BottomSheetDialog(context, R.style.BottomSheetDialog)
        val items = dialogView.findViewById<RecyclerView>(R.id.items)!!
        val close = dialogView.findViewById<View>(R.id.close)!!
        val list = arrays.toMutableList()
        items.adapter = object : BaseQuickAdapter<CharSequence, BaseViewHolder>(R.layout.dialog_adapter_bottom_sheet, list) {
            override fun convert(holder: BaseViewHolder, item: CharSequence) {
                (holder.itemView as TextView).run {
                    text = item
                    setDebounceClick {
                        dialog.dismiss()
                        // The dialog is dismissed before the listener runs. The position comes
                        // from indexOf, so with duplicates such as [A, B, A], tapping the last
                        // item reports 0.
                        listener?.invoke(dialog, arrays.indexOf(item))
                    }
                }
            }
        }
        close.setDebounceClick { dialog.dismiss() }
        dialog.setContentView(dialogView)
        // The sheet cannot be dragged down into a hidden state.
        dialog.behavior.isHideable = false
        dialog.show()
        return dialog
    }

    fun showProgressDialog() : ProgressDialog? {
        val activity = getTopActivity() ?: return null
        val dialog = ProgressDialog(activity)
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
        return dialog
    }

    /**
     * Only the tip dialog is dismissed; the alert, bottom sheet and progress dialogs returned
     * above must be dismissed by whoever holds them.
     */
    override fun dismiss() {
        TipDialogManager.dismissTipDialog()
    }

}
