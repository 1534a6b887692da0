/*
 * Shows a free trial tip filled in with the given count, and a touch outside does not cancel it.
 * Confirming asks the view model to create a call from the hosting activity and then closes the
 * dialog.
 */
package com.syravel.chat.ui.dialog

import android.os.Bundle
import android.view.View
import app.coroutine.setDebounceClick
import com.syravel.chat.R
import com.syravel.chat.databinding.DialogFreeTrialBinding
import com.syravel.chat.module.main.MainViewModel
import io.common.dialog.BaseBindingDialogFragment

class FreeTrialDialogFragment(private val count: Int, private val viewModel: MainViewModel) : BaseBindingDialogFragment<DialogFreeTrialBinding>(R.layout.dialog_free_trial, outSideCancelAble = false) {


    override fun initViews(view: View, bundle: Bundle?) {
        // The count is passed to the format resource as a string argument.
        getBinding().contentText.text = getString(R.string.free_trial_tip, "$count").format()
        getBinding().confirmButton.setDebounceClick {
            viewModel.createCall(requireActivity())
            dismiss()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
