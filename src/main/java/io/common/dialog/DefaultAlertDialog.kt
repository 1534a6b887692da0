/*
 * Alert dialog that sends its buttons and show() to a separate AlertDialog.Builder rather than to
 * its own instance. withPositiveButton adds a button that only dismisses, while positiveButton and
 * negativeButton pass the dialog to an optional listener. Setting the positive button again
 * replaces the earlier one on the builder.
 */
package io.common.dialog

import android.content.Context
import android.content.DialogInterface

import androidx.appcompat.app.AlertDialog

import lib.core.DialogStyles

class DefaultAlertDialog(context: Context) : BaseAlertDialog(context, DialogStyles.AlertDialogStyle) {
  private val builder = AlertDialog.Builder(context)

  override fun withPositiveButton(text: String?): BaseAlertDialog {
    builder.setPositiveButton(text) { dialog, which ->
      dismissDialog(dialog, which)
    }
    // Returns this so calls can chain.
    return this
  }

  fun negativeButton(text: CharSequence, clickListener: ((DialogInterface) -> Unit)?) {
    builder.setNegativeButton(text) { dialog, which ->
      dispatchNegative(clickListener, dialog, which)
    }
  }

  fun positiveButton(text: CharSequence, clickListener: ((DialogInterface) -> Unit)?) {
    builder.setPositiveButton(text) { dialog, which ->
      dispatchPositive(clickListener, dialog, which)
    }
  }

  override fun show() {
    // Each call builds and shows a new dialog from the builder; this instance itself is never
    // shown.
    builder.show()
  }

  companion object {
    private fun dismissDialog(dialog: DialogInterface, which: Int) {
      dialog.dismiss()
    }

    private fun dispatchPositive(
        clickListener: ((DialogInterface) -> Unit)?, dialog: DialogInterface,
        which: Int
    ) {
      // A null listener makes the click do nothing beyond the builder's own handling.
      if (clickListener != null) clickListener(dialog)
    }

    private fun dispatchNegative(
        clickListener: ((DialogInterface) -> Unit)?, dialog: DialogInterface,
        which: Int
    ) {
      if (clickListener != null) clickListener(dialog)
    }
  }
}
