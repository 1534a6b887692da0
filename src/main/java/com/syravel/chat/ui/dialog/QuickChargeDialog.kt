/*
 * Shows a timed charge prompt. A countdown and a progress bar are driven by an external time
 * stream, read as milliseconds. The price and coin amount come from the billing view model and the
 * remote configuration, and a tap on the icon starts a purchase. The billing loading state toggles
 * a shared tip dialog. A "ChargeMoney" bus event closes the dialog and runs the dismiss callback.
 */
package com.syravel.chat.ui.dialog

import android.os.Bundle
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import app.config.store.ConfigStore
import com.android.billingclient.api.SkuDetails
import com.syravel.chat.R
import com.syravel.chat.common.google.BillViewModel
import com.syravel.chat.databinding.DialogQuickChargeBinding
import com.jeremyliao.liveeventbus.LiveEventBus
import com.blankj.utilcode.util.ClickUtils
import io.common.dialog.BaseBindingDialogFragment
import app.coroutine.launchSimple
import app.dialog.AlertDialogs

class QuickChargeDialog(
    val timeLiveData: LiveData<Long>,
    val content: String,
    val durationSeconds: Int = 0,
    val startOffset: Int = 0,
    val chargeViewModel: BillViewModel,
    val onDismissCallback: (() -> Unit)? = null,
) : BaseBindingDialogFragment<DialogQuickChargeBinding>(
    R.layout.dialog_quick_charge,
    false,
    true,
    true
) {

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        // The progress range covers only the part of the countdown after startOffset, in
        // milliseconds; for example, durationSeconds 10 and startOffset 3 give a max of 7000.
        getBinding().progressView.max = (durationSeconds - startOffset) * 1000
        timeLiveData.observe(this) { onTimeTick(it) }
        // With no cached details, a fetch is requested; the result arrives through
        // skuDetailsLiveData, observed below, which then fills in the price.
        if (chargeViewModel.skuDetails == null) {
            // 尝试获取
            chargeViewModel.showPayDescription()
        } else {
            updatePrice(chargeViewModel.skuDetails)
        }
        getBinding().contentText.text = content
        chargeViewModel.billingReady.observe(this, ::onPaymentStatus)
        chargeViewModel.skuDetailsLiveData.observe(this, ::onSkuDetails)
        LiveEventBus.get<Any>("ChargeMoney").observe(this, ::onChargeMoney)
        // Debounced click (1000 ms)
        try {
            // Debouncing ignores taps within one second of the last one, so rapid presses don't
            // start several purchase flows.
            ClickUtils.applySingleDebouncing(getBinding().icon, 1000L, View.OnClickListener {
                lifecycleScope.launchSimple {
                    val viewModel = chargeViewModel
                    // The purchase is abandoned silently if the fragment has no activity or the
                    // configuration carries no pay description.
                    val activity = activity ?: return@launchSimple
                    val payDesc =
                        ConfigStore.getOrFetchConfiguration().stimulateCall?.payDesc ?: return@launchSimple
                    viewModel.purchase(activity, payDesc)
                }
            })
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    private fun onTimeTick(time: Long) {
        // With durationSeconds 10, startOffset 3 and time 5000, currentTime is 2000, the button
        // shows 10 - 3 - 2 - 1 = 4 and progress is 2000 of 7000; the dialog closes once time
        // exceeds 10000.
        val currentTime = time - startOffset * 1000
        if (time > durationSeconds * 1000) {
            dismiss()
            return
        }
        getBinding().chargeButton.text = (durationSeconds - startOffset - (currentTime / 1000) - 1).toString()

        getBinding().progressView.progress = currentTime.toInt()
    }

    private fun onPaymentStatus(isLoading: Boolean) {
        if (isLoading) {
            AlertDialogs.showTipDialog()
        } else {
            AlertDialogs.dismiss()
        }
    }

    private fun onSkuDetails(skuDetails: SkuDetails?) {
        // The details are cached on the shared view model, so a later initViews can use them
        // without fetching.
        chargeViewModel.skuDetails = skuDetails
        updatePrice(chargeViewModel.skuDetails)
    }

    private fun onChargeMoney(data: Any?) {
        // The dialog is dismissed before the callback runs, so the callback sees it already
        // closing.
        dismiss()
        onDismissCallback?.invoke()
    }

    fun updatePrice(skuDetails: SkuDetails?) {
        getBinding().priceText.text = skuDetails?.price
        // 获取可以提供的金币
        lifecycleScope.launchSimple {
            val bean = ConfigStore.getOrFetchConfiguration().stimulateCall
                ?: return@launchSimple
            getBinding().numberText.text = bean.getBeans
        }
    }

    override fun onDestroyView() {
        // Closes any tip dialog raised by onPaymentStatus so it does not outlive this view.
        super.onDestroyView()
        AlertDialogs.dismiss()
    }
}
