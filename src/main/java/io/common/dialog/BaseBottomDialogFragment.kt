/*
 * Bottom-sheet dialog fragment whose content is a data binding that the subclass supplies through
 * bindingLazy. onCreate picks a full-screen or normal bottom-sheet style from isFullScreen, and
 * onCreateDialog builds the sheet with hiding turned off. onCreateView returns the binding root,
 * detached from any old parent, and onViewCreated sets the lifecycle owner before handing off to
 * initViews.
 */
package io.common.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.ViewDataBinding

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import lib.core.DialogStyles

abstract class BaseBottomDialogFragment<VB : ViewDataBinding> : BottomSheetDialogFragment() {

  /**
   * Only read in onCreate, so it must be set before the fragment is created for the full-screen
   * style to apply.
   */
  var isFullScreen = false

  /**
   * Must be assigned by the subclass before onCreateView; reading it earlier throws
   * UninitializedPropertyAccessException.
   */
  lateinit var bindingLazy: Lazy<VB>

  fun getBinding(): VB {
    return bindingLazy.value
  }


  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setStyle(0, if (isFullScreen) DialogStyles.FullScreenBottomSheetStyle else DialogStyles.BottomSheetStyle)
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    return WeakBottomSheetDialog(requireContext(), theme).apply {
      // With hiding off, the sheet cannot be dragged down into its hidden state.
      behavior.isHideable = false
    }
  }

  override fun onCreateView(
      inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
  ): View? {
    retainInstance = true
    // The binding is reused, so its root may still be attached to an old parent.
    return getBinding().root.apply {
      (parent as? ViewGroup)?.removeView(this)
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    getBinding()?.lifecycleOwner = this
    initViews(view, savedInstanceState)
  }

  abstract fun initViews(view: View, savedInstanceState: Bundle?)

}
