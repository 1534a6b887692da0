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

    /**
     * An empty string means no sex filter; it is passed back as-is on confirm.
     */
    private fun clearSex(view: View) {
        binding.sex = ""
    }

    private fun selectSexZero(view: View) {
        binding.sex = "0"
    }

    private fun selectSexOne(view: View) {
        binding.sex = "1"
    }

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        // Start from the caller's value. Taps only change the binding, and nothing reaches the
        // callback until confirm.
        binding.sex = sex
        try {
            ClickDebounceUtils.setDebounceClickListener(binding.confirmText, 1000L, RTextViewClickListener {
                // Reports "", "0" or "1", whichever layout was tapped last.
                callback(binding.sex.toString())
                dismiss()
            })
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        binding.allLayout.setOnClickListener(::clearSex)
        binding.maleLayout.setOnClickListener(::selectSexZero)
        binding.femaleLayout.setOnClickListener(::selectSexOne)
    }

}
