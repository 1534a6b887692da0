/*
 * Tracks at most one tip dialog in currentDialog: showTipDialog closes a still-showing one, builds
 * a replacement via createTipDialog, hooks the back key and records it, and dismissTipDialog
 * closes and forgets it. Dialogs made by calling createTipDialog alone are never recorded.
 */
package app.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.text.TextUtils
import android.view.KeyEvent
import com.syravel.chat.R
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.StringUtils
import io.common.dialog.TipDialog

object TipDialogManager {
    private var currentDialog: Dialog? = null

    // Back key closes the tip dialog.
    private fun handleKeyEvent(
        dialog: Dialog,
        di: DialogInterface,
        keyCode: Int,
        event: KeyEvent
    ): Boolean {
        // Consuming the back key stops the default handling; other keys return false and are
        // handled normally.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dialog.dismiss()
            return true
        }
        return false
    }

    fun showTipDialog(
        context: Context? = ActivityUtils.getTopActivity(),
        message: String? = StringUtils.getString(R.string.text_tip_default)
    ): Dialog? {
        // A tracked dialog that is no longer showing is simply replaced, without a dismiss call.
        if (currentDialog != null && currentDialog!!.isShowing) {
            currentDialog?.dismiss()
        }
        val dialog = createTipDialog(context, message)
        dialog?.apply {
            setOnKeyListener { dialog, keyCode, event ->
                handleKeyEvent(this, dialog, keyCode, event)
            }
        }
        // The result is recorded even when null, which drops any earlier reference.
        currentDialog = dialog
        return dialog
    }

    @JvmOverloads
    fun createTipDialog(context: Context?, message: String?): Dialog? {
        // Falls back to ActivityUtils.getTopActivity() when context is null; null from both means no dialog.
        val ctx = context ?: ActivityUtils.getTopActivity() ?: return null
        val finalTxt = if (TextUtils.isEmpty(message)) StringUtils.getString(R.string.text_tip_default) else message
        val builder = TipDialog.Builder(ctx)
        builder.setType(1)
        builder.setMessage(finalTxt)
        // The dialog is returned whether it is shown or not; with a non-Activity context it is
        // created but never shown.
        val dialog = builder.create()
        // Only show while the hosting activity is still alive.
        if (ctx is Activity) if (!ctx.isFinishing) dialog.show()
        return dialog
    }

    /** Shows the loading (tip) dialog with the given text; dismissTipDialog closes it. */
    fun createCommonLoadingDialog(context: Context?, message: String?): Dialog? = showTipDialog(context, message)

    fun dismissTipDialog() {
        try {
            currentDialog?.let {
                if (it.isShowing) {
                    // The listener is cleared before dismiss. The reference is cleared only for a
                    // showing dialog, and if dismiss throws, the exception is printed and the
                    // reference stays set.
                    it.setOnKeyListener(null)
                    it.dismiss()
                    currentDialog = null
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
