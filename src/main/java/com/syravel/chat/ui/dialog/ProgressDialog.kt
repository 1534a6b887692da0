/*
 * Shows a dialog with a circular progress view that setProgress updates.
 */
package com.syravel.chat.ui.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import com.syravel.chat.R
import com.syravel.chat.ui.view.progressbar.CircleProgressView

class ProgressDialog(context: Context) : AlertDialog(context, R.style.TipDialog) {

    private var progressView: CircleProgressView? = null

    /**
     * Has no effect before onCreate has inflated the layout, since the view reference is still
     * null.
     */
    fun setProgress(progress: Int) {
        progressView?.progress = progress
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val inflater = LayoutInflater.from(context)
        val dialog = inflater.inflate(R.layout.percent_dialog_layout, null)
        setContentView(dialog)
        progressView = dialog.findViewById(R.id.progress)
    }
}
