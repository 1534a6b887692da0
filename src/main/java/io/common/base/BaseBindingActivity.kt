package io.common.base

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import kotlin.jvm.JvmName

abstract class BaseBindingActivity<VB : ViewDataBinding>(private val bindingLayoutId: Int) :
    BaseActivity(bindingLayoutId) {

    @get:JvmName("mBinding")
    protected val mBinding by lazy { DataBindingUtil.setContentView<VB>(this, bindingLayoutId) }

    /** The same binding, under the name most subclasses read. */
    protected val binding: VB
        get() = mBinding

    /**
     * BaseActivity never calls setContentView here: the lazy mBinding sets the content view, on
     * its first access at the latest here, before BaseActivity's onCreate reads the content view.
     */
    override fun inflateLayout() {
        mBinding
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding.lifecycleOwner = this
    }

    override fun onDestroy() {
        mBinding.unbind()
        super.onDestroy()
    }

}
