/*
 * Dialog fragment base that inflates layoutId and shapes the dialog window from its constructor
 * flags. onCreate picks a translucent or normal style, and onCreateDialog applies it to a dialog
 * that reports outside touches to onOutsideTouch and sets whether it may be cancelled. onStart
 * sizes the window, either to full screen height or to a fixed width and height. onViewCreated
 * docks bottom dialogs with their own animation, then calls onPrepareView and initViews in that
 * order.
 */
package io.common.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.blankj.utilcode.util.ScreenUtils

import lib.core.DialogStyles
import app.dialog.OutsideTouchDialog
import app.coroutine.toDeviceUnits

abstract class BaseDialogFragment(
    private val isFullHeight: Boolean,
    private val isTranslateBackground: Boolean,
    private val isBottomDialog: Boolean,
    private val layoutId: Int,
    private val width: Int,
    private val height: Int,
    private val isOutSideCancelable: Boolean
) : DialogFragment() {

  /**
   * Class simple name, used as the fragment tag by show(manager).
   */
  private val tag: String = this::class.java.simpleName
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val customDialogStyle =
      if (isTranslateBackground) DialogStyles.TranslucentDialogStyle else DialogStyles.DialogStyle
    setStyle(0, customDialogStyle)
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    return OutsideTouchDialog(requireContext(), theme).apply {
      setOutsideTouchListener {
        onOutsideTouch()
      }
      // Sets the fragment's cancelable flag as well as outside-touch cancelling, so back-press
      // cancelling follows isOutSideCancelable too.
      this@BaseDialogFragment.isCancelable = isOutSideCancelable
      setCanceledOnTouchOutside(isOutSideCancelable)
    }
  }

  override fun onCreateView(
      inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
  ): View? {
    retainInstance = true
    return inflater.inflate(layoutId, container, false)
  }

  override fun onStart() {
    super.onStart()
    if (isFullHeight) {
      dialog?.window?.attributes = dialog?.window?.attributes?.apply {
        // Inside apply this height is the window attribute, not the constructor height.
        height = ScreenUtils.getScreenHeight()
      }
    }
    // Both sizes must be nonzero; width 300 with height 0 leaves the window size untouched. This
    // runs after the full-height step, so a fixed height replaces the screen height.
    if (width != 0 && height != 0) {
      dialog?.window?.let { window ->
        val attributes = window.attributes
        // Sizes go through toDeviceUnits before they are written to the window.
        attributes?.width = toDeviceUnits(width)
        attributes?.height = toDeviceUnits(height)
        window.attributes = attributes
      }
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    if (isBottomDialog) {
      dialog?.window?.setGravity(Gravity.BOTTOM)
      dialog?.window?.setWindowAnimations(DialogStyles.BottomDialogAnimation)
    }
    onPrepareView()
    initViews(view, savedInstanceState)
  }

  abstract fun initViews(view: View, savedInstanceState: Bundle?)

  open fun onPrepareView() {}

  open fun onOutsideTouch() {}

  open fun show(manager: FragmentManager) {
    super.show(manager, tag)
  }
}
