/*
 * Lets the user pick an avatar image and then leave for the main screen. It shares
 * FillInfoViewModel with its activity, shows whatever avatar the view model publishes, and hands a
 * picked image path back to it. Tapping next waits for the user LiveData, then opens MainActivity
 * and calls ActivityStack.finishAll.
 */
package com.syravel.chat.module.login

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelLazy
import app.chat2.Analytics
import app.util.click.ClickDebounceUtils
import com.syravel.chat.R
import com.syravel.chat.databinding.FragmentFillHeadBinding
import com.syravel.chat.module.main.MainActivity
import com.syravel.chat.viewmodel.FillInfoViewModel
import io.common.base.BaseBindingFragment
import io.common.widget.roundview.RImageView
import io.common.widget.roundview.RTextView
import app.lifecycle.ActivityStack
import app.coroutine.loadImage
import app.picker.pickImageWithOptions

class FillHeaderFragment :
	BaseBindingFragment<FragmentFillHeadBinding>(R.layout.fragment_fill_head) {

	// Shared with the hosting activity
	val viewModel: FillInfoViewModel by ViewModelLazy(
		FillInfoViewModel::class,
		{ requireActivity().viewModelStore },
		{ requireActivity().defaultViewModelProviderFactory }
	)

	override fun initData(savedInstanceState: Bundle?) {
		// Tied to viewLifecycleOwner, so avatar updates stop once the fragment's view is
		// destroyed.
		viewModel.observeAvatar().observe(viewLifecycleOwner){
			loadCameraImage(it)
		}

		// Repeated taps within one second are ignored
		try {
			ClickDebounceUtils.setOnDebounceClick(mBinding.camera, 1000L, View.OnClickListener { view ->
				view as RImageView
				// A null activity means the fragment is detached, and the tap then does nothing.
				activity?.let { act ->
					pickImageWithOptions(act, false) { path ->
						viewModel.onPhotoSelected(path)
					}
				}
			})
		} catch (e: Throwable) {
			e.printStackTrace()
		}

		try {
			ClickDebounceUtils.setOnDebounceClick(mBinding.next, 1000L, View.OnClickListener { view ->
				view as RTextView
				// Navigation runs when the user LiveData emits, which LiveData does at once if it
				// already holds a value.
				viewModel.getUserLiveData().observe(viewLifecycleOwner) {
					Analytics.trackEvent("bl8546")
					startActivity(MainActivity::class.java)
					ActivityStack.finishAll()
				}
			})
		} catch (e: Throwable) {
			e.printStackTrace()
		}
	}

	/**
	 * The camera icon shows both while loading and when loading fails.
	 */
	private fun loadCameraImage(it: String) {
		mBinding.camera.loadImage(
			model = it,
			errorRes = R.drawable.ic_camera,
			placeholderRes = R.drawable.ic_camera
		)
	}

}
