/*
 * Static entry point for showing alert and tip dialogs: every call is forwarded to the replaceable
 * provider, so swapping provider changes dialog behavior app-wide without touching callers.
 * Default arguments are evaluated on each call, so the context falls back to whatever activity is
 * on top at that moment.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import com.syravel.chat.R
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.StringUtils
import io.common.dialog.BaseAlertDialog

object AlertDialogs {
    /**
     * Replace before the first dialog call; dismiss() goes to whichever provider is set at that
     * time.
     */
    var provider: DialogProvider = DefaultDialogProvider()

    @JvmStatic
    @JvmOverloads
    fun showAlertDialog(
        context: Context? = ActivityUtils.getTopActivity(),
        title: String? = "",
        message: CharSequence?,
        positiveText: String = StringUtils.getString(R.string.text_confirm_),
        negativeText: String = StringUtils.getString(R.string.text_cancel),
        positiveListener: ((DialogInterface) -> Unit)? = null,
        negativeListener: ((DialogInterface) -> Unit)? = null
    ): BaseAlertDialog? {
        return provider.showAlertDialog(
            context,
            title,
            message,
            positiveText,
            negativeText,
            positiveListener,
            negativeListener
        )
    }

    fun showTipDialog(
        context: Context? = ActivityUtils.getTopActivity(),
        message: String? = StringUtils.getString(R.string.text_tip_default)
    ): Dialog? {
        return provider.showTipDialog(context, message)
    }

    fun dismiss() {
        provider.dismiss()
    }
}
