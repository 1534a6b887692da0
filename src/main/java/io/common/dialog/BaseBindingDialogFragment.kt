/*
 * Dialog fragment that shows a data-binding layout rather than inflating a plain view as the base
 * class does. The binding is inflated once, lazily, on first access, and each onCreateView returns
 * that same root. onViewCreated makes the fragment the binding's lifecycle owner before the base
 * class runs onPrepareView and initViews, so subclasses can rely on it there.
 */
package io.common.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

abstract class BaseBindingDialogFragment<VB : ViewDataBinding>(
    layoutId: Int,
    isFullHeight: Boolean = false,
    isTranslateBackground: Boolean = false,
    isBottomDialog: Boolean = false,
    width: Int = 0,
    height: Int = 0,
    outSideCancelAble: Boolean = true

) : BaseDialogFragment(
    isFullHeight,
    isTranslateBackground,
    isBottomDialog,
    layoutId,
    width,
    height,
    outSideCancelAble
) {

  /**
   * Inflated without a parent, so the root gets no layout params from a container.
   */
  private val mBinding by lazy {
    DataBindingUtil.inflate<VB>(layoutInflater, layoutId, null, false)
  }

  fun getBinding(): VB {
    return mBinding
  }

  /** The same binding, as the property the subclasses read. */
  val binding: VB
    @JvmName("binding") get() = mBinding

  override fun onCreateView(
      inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
  ): View? {
    retainInstance = true
    // The binding is reused, so its root may still be attached to an old parent.
    return getBinding().root.apply {
      (parent as? ViewGroup)?.removeView(this)
    }
  }

  override fun onDestroy() {
    super.onDestroy()

    // Unbinds after the base teardown; the lazy binding is not rebuilt afterwards.
    getBinding().unbind()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    getBinding().lifecycleOwner = this
    // Must follow the lifecycleOwner assignment, because the base call runs the subclass setup
    // hooks.
    super.onViewCreated(view, savedInstanceState)
  }
}
