/*
 * Builds and shows a fresh alert dialog on each call, while tip dialogs and dismissal go through
 * the TipDialogManager singleton and share its one tracked tip dialog.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import io.common.dialog.BaseAlertDialog
import io.common.dialog.DefaultAlertDialog

class DefaultDialogProvider : DialogProvider {
    override fun showAlertDialog(
        context: Context?,
        title: String?,
        message: CharSequence?,
        positiveText: String,
        negativeText: String,
        positiveListener: ((DialogInterface) -> Unit)?,
        negativeListener: ((DialogInterface) -> Unit)?
    ): BaseAlertDialog? {
        // A null context returns null and shows nothing; unlike the tip path, there is no
        // top-activity fallback here.
        val ctx = context ?: return null
        val dialog = DefaultAlertDialog(ctx)
        dialog.setTitle(title)
        dialog.setMessage(message)
        dialog.positiveButton(positiveText, positiveListener)
        dialog.negativeButton(negativeText, negativeListener)
        dialog.show()
        return dialog
    }

    override fun showTipDialog(context: Context?, message: String?): Dialog? {
        return TipDialogManager.showTipDialog(context, message)
    }

    /**
     * Closes only the tracked tip dialog; alert dialogs returned above are not tracked and stay
     * open.
     */
    override fun dismiss() {
        TipDialogManager.dismissTipDialog()
    }
}
