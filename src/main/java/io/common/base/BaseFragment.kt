/*
 * Base fragment that registers itself with FragmentStack from onCreate to onDestroy, inflates
 * layoutId, and runs initView then initData once the view exists. fitSystemWindow adds the status
 * bar height to the root's top padding. With interceptBack, backCallback is registered on attach
 * and toggled with the hidden state; by default a back press removes this fragment. The style from
 * isLightStatusBar() is reapplied on resume and whenever the fragment is shown again.
 */
package io.common.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import com.syravel.chat.R
import app.coroutine.getStatusBarHeight
import app.dialog.TipDialogManager as LoadingDialogManager
import app.lifecycle.FragmentStack
import com.blankj.utilcode.util.FragmentUtils
import com.blankj.utilcode.util.KeyboardUtils
import io.common.utils.StatusBarHelper

abstract class BaseFragment(
    private val layoutId: Int,
    private val fitSystemWindow: Boolean = false,
    private val interceptBack: Boolean = false
) : Fragment() {

    protected val mTag = this::class.java.simpleName

    /**
     * Lazy so it is only built when first used; it is only registered when interceptBack is true.
     */
    protected val backCallback by lazy { OnBackPressedCallbackImpl(interceptBack) { handleBackPressed() } }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (interceptBack) {
            // Tied to this fragment as lifecycle owner, so the dispatcher drops the callback when
            // the fragment is destroyed.
            activity?.onBackPressedDispatcher?.addCallback(this, backCallback)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with FragmentStack.remove in onDestroy.
        FragmentStack.push(this)
        lifecycle.addObserver(FragmentLifecycleCallback(this))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        retainInstance = true
        // attachToRoot is false because the fragment manager attaches the view.
        return inflater.inflate(layoutId, container, false)
    }

    override fun onResume() {
        super.onResume()
        if (isLightStatusBar()) {
            StatusBarHelper.setLightMode(activity)
        } else {
            StatusBarHelper.setDarkMode(activity)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Example: inflated paddingTop 8 with a 24 px status bar becomes 32. A recreated view
        // starts from its inflated padding, so the height is added once per view.
        if (fitSystemWindow) {
            view.updatePadding(
                left = view.paddingLeft,
                top = view.paddingTop + getStatusBarHeight(),
                right = view.paddingRight,
                bottom = view.paddingBottom
            )
        }
        // Both hooks run only after the view exists, so they may look up views.
        initView()
        initData(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        FragmentStack.remove(this)
        // Hides the keyboard in case it was open for this fragment's inputs.
        activity?.let(KeyboardUtils::hideSoftInput)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (interceptBack) {
            // A hidden fragment stops intercepting back, so the visible one receives it.
            backCallback.isEnabled = !hidden
        }
        // Only a fragment being shown restyles the status bar; hiding leaves it to the fragment
        // that becomes visible.
        if (!hidden) {
            if (isLightStatusBar()) {
                StatusBarHelper.setLightMode(activity)
            } else {
                StatusBarHelper.setDarkMode(activity)
            }
        }
    }

    protected open fun initView() {}
    protected abstract fun initData(savedInstanceState: Bundle?)
    protected open fun handleBackPressed() {
        // Default back action: removes this fragment; override to keep it or to do something else
        // first.
        FragmentUtils.remove(this)
    }

    open fun isLightStatusBar(): Boolean = true

    protected fun dismissLoadingDialog() = LoadingDialogManager.dismissTipDialog()

    /**
     * Defaults the title to the loading string; the dialog is built from the current context.
     */
    protected fun showLoadingDialog(title: String = getString(R.string.loading)) {
        LoadingDialogManager.createCommonLoadingDialog(context, title)
    }

    protected fun startActivity(clazz: Class<*>, bundle: Bundle? = null) {
        // Any failure, such as an activity missing from the manifest or a detached fragment, is
        // printed instead of thrown.
        kotlin.runCatching {
            val intent = Intent(context, clazz)
            bundle?.let(intent::putExtras)
            // Resolves to Fragment.startActivity(Intent), not this overload.
            startActivity(intent)
        }.onFailure(Throwable::printStackTrace)
    }

}
