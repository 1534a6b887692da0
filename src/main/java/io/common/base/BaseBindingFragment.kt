/*
 * Fragment base that inflates layoutId through DataBinding, makes the fragment the binding's
 * lifecycle owner, and unbinds when the view is destroyed. The base class's plain inflation is
 * replaced entirely.
 */
package io.common.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.coroutine.removeFromParent

abstract class BaseBindingFragment<VB : ViewDataBinding>(
    private val layoutId: Int,
    fitSystemWindow: Boolean = false,
    interceptBack: Boolean = false
) : BaseFragment(layoutId, fitSystemWindow, interceptBack) {

    /**
     * Assigned in onCreateView; reading it earlier throws.
     */
    protected lateinit var mBinding: VB

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        retainInstance = true
        // attachToRoot is false because the fragment manager adds the returned view itself.
        val binding = DataBindingUtil.inflate<VB>(inflater, layoutId, container, false)
        mBinding = binding
        mBinding.lifecycleOwner = this
        return mBinding.root.also { it.removeFromParent() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Guards the case where onCreateView never assigned mBinding.
        if (this::mBinding.isInitialized) {
            mBinding.unbind()
        }
    }

}
