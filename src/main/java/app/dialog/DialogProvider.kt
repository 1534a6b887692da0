/*
 * Contract that AlertDialogs forwards every call to; implementations decide how alert and tip
 * dialogs are built, may return null, and define what dismiss() closes.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import io.common.dialog.BaseAlertDialog

interface DialogProvider {
    fun showAlertDialog(
        context: Context?,
        title: String?,
        message: CharSequence?,
        positiveText: String,
        negativeText: String,
        positiveListener: ((DialogInterface) -> Unit)?,
        negativeListener: ((DialogInterface) -> Unit)?
    ): BaseAlertDialog?

    fun showTipDialog(context: Context?, message: String?): Dialog?

    fun dismiss()
}
