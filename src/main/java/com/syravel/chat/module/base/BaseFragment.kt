/*
 * Base for data-bound fragments: onCreateView inflates the layout given by getLayoutId into a
 * binding of type VB with the fragment as lifecycle owner, and onDestroyView unbinds it. It also
 * applies a fixed immersion bar style and sets up a top bar whose back button hands off to the
 * activity. It wraps Navigation calls with animations selected by MatchMode.
 */
package com.syravel.chat.module.base

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.navigation.NavOptions
import androidx.navigation.Navigation
import app.ui.MatchMode
import com.syravel.chat.R
import com.syravel.chat.ui.holder.base.GSYDataBindingComponent
import com.gyf.immersionbar.ImmersionBar
import com.gyf.immersionbar.components.SimpleImmersionFragment
import com.qmuiteam.qmui.widget.QMUITopBar
import app.coroutine.removeFromParent

abstract class BaseFragment<VB: ViewDataBinding> : SimpleImmersionFragment() {
    /**
     * Assigned in onCreateView, and reading it earlier throws.
     */
    lateinit var binding: VB

    fun initTitle(
        topBar: QMUITopBar? = null,
        title: String = ""
    ) {
        topBar ?: return

        topBar.apply {
            setTitle(title)?.apply {
                topBar.setTitleGravity(Gravity.CENTER)
                setTextColor(
                    ContextCompat.getColor(this@BaseFragment.activity?.baseContext!!, R.color.topbar_title_color)
                )
            }

            addLeftImageButton(R.drawable.ic_back, R.id.topbar_left_back_button).apply {
                setOnClickListener {
                    activity?.onBackPressed()
                }
            }
        }
    }

    fun navigationPopUpTo(
        view: View,
        bundle: Bundle?,
        destinationId: Int,
        finishActivity: Boolean = false,
        withSharedElements: Boolean = false,
        withOutSharedElements: Boolean = false,
        matchMode: MatchMode = MatchMode.LEFT
    ) {
        Navigation.findNavController(view).apply {
            val builder = NavOptions.Builder()

            // LEFT slides in both directions, while IN fades when moving forward but slides on
            // back. Any other mode keeps the default navigation animations.
            when (matchMode) {
                MatchMode.LEFT -> {
                    builder.setPopEnterAnim(R.anim.slide_in_left)
                    builder.setPopExitAnim(R.anim.slide_out_right)
                    builder.setEnterAnim(R.anim.slide_in_right)
                    builder.setExitAnim(R.anim.slide_out_left)
                }
                MatchMode.IN -> {
                    builder.setPopEnterAnim(R.anim.slide_in_left)
                    builder.setPopExitAnim(R.anim.slide_out_right)
                    builder.setEnterAnim(R.anim.fade_in)
                    builder.setExitAnim(R.anim.fade_out)
                }
                else -> {
                }
            }

            navigate(destinationId, bundle, builder.build())
            // Finishing comes after navigate, so the new destination is requested before the host
            // activity closes.
            if (finishActivity) {
                activity?.finish()
            }
        }
    }

    override fun initImmersionBar() {
        with(ImmersionBar.with(this)) {
            statusBarColor(R.color.statusBar_color)
            statusBarDarkFont(true)
            fitsSystemWindows(true)
            init()
        }
    }

    @LayoutRes
    open fun getLayoutId(): Int {
        return 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The cast to VB is unchecked, so the layout's generated binding class must match the
        // subclass's type argument.
        binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, getLayoutId(), container, false, GSYDataBindingComponent()).apply {
            lifecycleOwner = this@BaseFragment
        } as VB

        return binding.root.apply { removeFromParent() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The check covers the case where onCreateView never created a binding.
        if (::binding.isInitialized) {
            binding.unbind()
        }
    }
}
