/*
 * Shows a gift dialog whose list comes from GiftRepository and whose send button shows the user's
 * money. initViews adds a debounced click to the close button, attaches the adapter and then
 * starts both observers. Each gift emission replaces the adapter's data, and each money emission
 * replaces the button text.
 */
package com.syravel.chat.module.gift

import android.os.Bundle
import android.view.View
import com.syravel.chat.databinding.DialogGiftV2Binding
import com.syravel.chat.ui.adapter.GiftAdapterV2
import app.gift.GiftRepository
import app.user.observeMoney
import app.util.click.ClickDebounceUtils
import io.common.dialog.BaseBindingDialogFragment
import io.common.widget.roundview.RTextView
import app.coroutine.setNoAlphaItemAnimator

class GiftDialogFragmentV2 protected constructor() :
    BaseBindingDialogFragment<DialogGiftV2Binding>(0, false, false, false, 0, 0, false) {

  private val viewModel = GiftRepository
  /**
   * The adapter is built on first access with no synchronization, so it has to be reached from one
   * thread only.
   */
  private val adapterLazy: Lazy<GiftAdapterV2> = lazy(LazyThreadSafetyMode.NONE) { GiftAdapterV2() }

  override fun initViews(view: View, savedInstanceState: Bundle?) {
    val binding = getBinding()
    // Debounced click; the handler itself does nothing with the view
    try {
      ClickDebounceUtils.applyDebouncedClick(binding.closeButton, 1000L, View.OnClickListener { clicked ->
        clicked as RTextView
      })
    } catch (e: Throwable) {
      e.printStackTrace()
    }
    binding.giftList.adapter = getAdapter()
    binding.giftList.setNoAlphaItemAnimator()
    // Observing starts after the adapter is attached, so the first emission goes into the adapter
    // the list already shows.
    observeGifts()
  }

  private fun getAdapter() = adapterLazy.value
  private fun observeGifts() {
    viewModel.loadGifts().observe(this) {
      // The adapter receives a new mutable copy of the emitted list and diffs it against its
      // current rows.
      getAdapter().setDiffNewData(it.toMutableList())
    }
    observeMoney(this) {
      getBinding().sendButton.text = it
    }
  }

}
