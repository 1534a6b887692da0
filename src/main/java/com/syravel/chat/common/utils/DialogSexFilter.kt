/*
 * Shows a sex filter dialog whose current choice lives in the binding's sex field, seeded from the
 * constructor argument before any listener is set. The all, male and female layouts overwrite that
 * field with "", "0" or "1", and confirming passes its string form to callback and then dismisses.
 */
package com.syravel.chat.common.utils

import android.os.Bundle
import android.view.View

import com.syravel.chat.R
import com.syravel.chat.databinding.DialogSexFilterBinding

import io.common.dialog.BaseBindingDialogFragment
import app.util.click.ClickDebounceUtils

/**
 *    @desc  性别筛选
 */
class DialogSexFilter (val sex: String, val callback: (String) -> Unit):BaseBindingDialogFragment<DialogSexFilterBinding>(R.layout.dialog_sex_filter) {

    private fun clearSex(view: View) {
        getBinding().sex = ""
    }

    private fun selectSexZero(view: View) {
        getBinding().sex = "0"
    }

    private fun selectSexOne(view: View) {
        getBinding().sex = "1"
    }

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        getBinding().sex = sex
        // A failure while attaching the confirm listener is only printed, so the three layout
        // listeners below are still set.
        try {
            ClickDebounceUtils.setDebounceClickListener(getBinding().confirmText, 1000L, RTextViewClickListener {
                callback(getBinding().sex.toString())
                dismiss()
            })
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        getBinding().allLayout.setOnClickListener(::clearSex)
        getBinding().maleLayout.setOnClickListener(::selectSexZero)
        getBinding().femaleLayout.setOnClickListener(::selectSexOne)
    }

}
