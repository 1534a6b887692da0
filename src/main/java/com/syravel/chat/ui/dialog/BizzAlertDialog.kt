/*
 * Shows an alert with a title, a message and two buttons whose views are found in onCreate. Until
 * onCreate runs, every setter does nothing because the view fields are still null, so callers must
 * create the dialog before setting any text. The button setters attach debounced click handlers.
 * setMessage adjusts the message gravity after the first layout pass and shares the fixedGravity
 * flag with enableFixedGravity.
 */
package com.syravel.chat.ui.dialog

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.OneShotPreDrawListener
import app.coroutine.setVisible
import app.coroutine.setDebounceClick
import com.syravel.chat.R
import io.common.dialog.BaseAlertDialog

class BizzAlertDialog constructor(context: Context) : BaseAlertDialog(context, R.style.ios_dialog) {

    private var titleView: TextView? = null
    private var contentView: TextView? = null
    private var confirmView: TextView? = null
    private var cancelView: TextView? = null
    /**
     * Once this is true it stays true for this instance, so later setMessage calls leave the
     * gravity untouched.
     */
    private var fixedGravity = false

    override fun withPositiveButton(title: String?): BaseAlertDialog {
        return setConfirmText(title)
    }

    fun enableFixedGravity(): BizzAlertDialog {
        fixedGravity = true
        return this
    }

    /**
     * With a null listener, the click dismisses the dialog; with a listener, the dialog stays open
     * unless the listener dismisses it.
     */
    fun setCancelButton(text: CharSequence, listener: ((DialogInterface) -> Unit)?) {
        cancelView?.text = text
        cancelView?.setDebounceClick {
            if (listener == null) {
                dismiss()
            } else {
                listener(this)
            }
        }
    }

    fun setConfirmButton(text: CharSequence, listener: ((DialogInterface) -> Unit)?) {
        confirmView?.text = text
        confirmView?.setDebounceClick {
            if (listener == null) {
                dismiss()
            } else {
                listener(this)
            }
        }
    }

    /**
     * Null or empty text is ignored, which keeps the confirm text from the layout or from an
     * earlier call.
     */
    fun setConfirmText(textRes: String?): BizzAlertDialog {
        if (!textRes.isNullOrEmpty()) {
            confirmView?.text = textRes
        }
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_alert, null)
        setContentView(dialogView)
        titleView = dialogView.findViewById(R.id.tv_title)
        contentView = dialogView.findViewById(R.id.tv_content)
        // Link movement makes clickable spans in the message respond to taps.
        contentView?.movementMethod = LinkMovementMethod.getInstance()

        confirmView = dialogView.findViewById(R.id.tv_confirm)
        cancelView = dialogView.findViewById(R.id.tv_cancel)
        val fl_content = dialogView.findViewById<FrameLayout>(R.id.fl_content)
    }

    override fun setMessage(message: CharSequence?) {
        contentView?.text = message
        contentView?.let {
            // Once laid out, multi-line content is centered vertically; single-line content locks the gravity.
            OneShotPreDrawListener.add(it) {
                if (!fixedGravity) {
                    // A null view counts as one line. For example, a two-line message sets
                    // CENTER_VERTICAL, while a one-line message locks the gravity for all later
                    // messages.
                    if ((contentView?.lineCount ?: 1) > 1) {
                        contentView?.gravity = Gravity.CENTER_VERTICAL
                    } else {
                        enableFixedGravity()
                    }
                }
            }
        }
    }

    override fun setTitle(title: CharSequence?) {
        titleView?.text = title
        titleView.setVisible(!title.isNullOrBlank())
    }
}
