/*
 * Shows a cancel/confirm dialog whose message, button labels, single-button mode and confirm
 * action all come from Intent extras. First creation and onNewIntent both go through
 * showFromIntent, so a new intent sent to a running instance redraws the same dialog in place.
 * Cancel always finishes the activity, while confirm finishes it only for the dismiss action code.
 */
package com.syravel.chat.ui.dialog

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewTreeObserver
import app.common.AppUtils
import app.ui.dialog.ActionCode
import app.util.click.ClickDebounceUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.syravel.chat.R
import com.syravel.chat.databinding.ActivityAlertDialogBinding
import io.common.base.BaseBindingActivity
import com.blankj.utilcode.util.ScreenUtils

@Route(path = "/dialog/DIALOG_ACTIVITY")
class AlertDialogActivity : BaseBindingActivity<ActivityAlertDialogBinding>(R.layout.activity_alert_dialog) {

    override fun initData(savedInstanceState: Bundle?) {
        showFromIntent(intent)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        showFromIntent(intent)
    }

    override fun isPortraitLocked(): Boolean {
        // Portrait lock applies on every API level except 26 (Android 8.0).
        return Build.VERSION.SDK_INT != Build.VERSION_CODES.O
    }

    private fun showFromIntent(intent: Intent?) {
        intent ?: return
        val message: String? = intent.getStringExtra("content")
        // Bundle.getString uses the default label only when the key is absent or mapped to null;
        // with no extras at all the value is null.
        val cancelText: String? = intent.extras?.getString("cancel", getString(R.string.text_cancel))
        val confirmText: String? = intent.extras?.getString("confirm", getString(R.string.text_confirm))
        val showSingle: Boolean = intent.getBooleanExtra("showSingle", false)
        val action: Int = intent.getIntExtra("action", -1)

        binding.setMessage(message)
        // Null or blank labels are skipped, so the button keeps the label it already had.
        if (!cancelText.isNullOrBlank()) {
            binding.setCancelText(cancelText)
        }
        if (!confirmText.isNullOrBlank()) {
            binding.setConfirmText(confirmText)
        }
        // Single-line messages are centered, longer ones only vertically
        binding.tvMessage.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                binding.tvMessage.viewTreeObserver.removeOnPreDrawListener(this)
                // lineCount is valid only after layout, hence the pre-draw hook. Returning false
                // cancels this one draw, so the next frame uses the new gravity.
                if (binding.tvMessage.lineCount < 2) {
                    binding.tvMessage.gravity = Gravity.CENTER
                } else {
                    binding.tvMessage.gravity = Gravity.CENTER_VERTICAL
                }
                return false
            }
        })
        binding.setVisible(showSingle)
        if (showSingle) {
            // With only the confirm button showing, it gets a 21 dp corner radius.
            binding.btnConfirm.helper.setCornersRadius(AppUtils.dpToPx(21))
        }
        // The minimum height is a quarter of 80% of the screen width; on a 1080 px wide screen
        // that is 216 px.
        binding.tvMessage.minHeight = (ScreenUtils.getScreenWidth() * 0.8 * 0.25).toInt()

        try {
            ClickDebounceUtils.setDebouncedClickListener(binding.btnCancel, 1000L, View.OnClickListener {
                finish()
            })
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        try {
            ClickDebounceUtils.setDebouncedClickListener(binding.btnConfirm, 1000L, View.OnClickListener {
                // An action value matching neither code leaves the dialog open when confirm is
                // tapped.
                if (action == ActionCode.Dismiss.action) {
                    finish()
                } else if (action == ActionCode.Confirm.action) {
                    // a confirm action needs no handling here
                }
            })
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
