/*
 * Runs the registration screen. It binds RegisterViewModel, sets up the status bar and title, and
 * opens the area code picker from the code layout. registerResult is observed: LOGIN_PERFECT and
 * LOGIN go to the name completion screen, while GET_CODE starts a 60-second countdown on the
 * get-code button. The fragment owns the countdown subscription and disposes of it in
 * onDestroyView, where it also clears registerResult so a rebuilt view does not replay it. The
 * picker's reply to request 30 writes the dial code and flag into the view model.
 */
package com.syravel.chat.module.login

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.login.LoginResult
import app.login.LoginType
import com.syravel.chat.R
import com.syravel.chat.databinding.FragmentRegisterBinding
import com.syravel.chat.model.bean.Area
import com.syravel.chat.module.base.BaseFragment
import com.qmuiteam.qmui.widget.QMUITopBar
import dagger.hilt.android.AndroidEntryPoint
import com.gyf.immersionbar.ImmersionBar
import io.common.widget.roundview.RTextView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import io.reactivex.Flowable

@AndroidEntryPoint
class RegisterFragment : Hilt_RegisterFragment<FragmentRegisterBinding>() {

    val viewModel:RegisterViewModel by viewModels()
    /**
     * Holds at most one running countdown. Each GET_CODE result replaces it.
     */
    private var countDownDisposable: Disposable? = null

    override fun getLayoutId(): Int =
        R.layout.fragment_register

    override fun initImmersionBar() {
        ImmersionBar.with(this).apply {
            statusBarColor(R.color.statusBar_color)
            statusBarDarkFont(true)
            fitsSystemWindows(true)
            // keyboardEnable lets ImmersionBar adjust the layout while the soft keyboard is shown,
            // so the form fields stay reachable.
            keyboardEnable(true)
            init()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The timer calls requireView on each tick. Stopping it here keeps it from touching a view
        // that no longer exists.
        if (countDownDisposable != null) {
            if (!countDownDisposable!!.isDisposed) {
                countDownDisposable!!.dispose()
            }
        }
        // 退出时清除注册状态
        viewModel.registerResult.value = null
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val topBar = requireView().findViewById<QMUITopBar>(R.id.top_bar)!!
        initTitle(topBar)
        binding.viewModel = (viewModel)
        viewModel.registerResult.observe(viewLifecycleOwner) {
            handleRegisterState(it)
        }
        // The listener opens the area picker. Its reply arrives in onActivityResult under request
        // 30.
        binding?.codeLayout?.setOnClickListener {
            openAreaCode()
        }
    }

    private fun handleRegisterState(data: LoginResult<*>?) {
        if (data != null && data.isSuccess) {
            when(data.loginType) {
                LoginType.LOGIN_PERFECT->{
                    // 完善登陆信息
                    navigateTo(R.id.action_registerFragment_to_perfectNameFragment)
                }
                LoginType.GET_CODE->{
                    // 获取验证码倒计时
                    countDownDisposable?.dispose()
                    // This emits 0 through 60, one per second, with the first at once. That is 61
                    // ticks, so the label runs from 60 down to 0, and then completion re-enables
                    // the button.
                    countDownDisposable = Flowable.intervalRange(0, 61, 0, 1, TimeUnit.SECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext { t -> updateCountDown(t) }
                        .doOnComplete {
                            resetCountDown()
                        }
                        .subscribe()
                }
                LoginType.LOGIN->{
                    navigateTo(R.id.action_registerFragment_to_perfectNameFragment)
                }
                else -> {}
            }
        }
    }

    /**
     * The button is disabled for the length of the countdown. For example, tick 15 shows the
     * countdown text followed by 45.
     */
    private fun updateCountDown(l:Long?) {
        val view = requireView().findViewById<RTextView>(R.id.tv_get_code)!!
        view.isEnabled = false
        view.text = "${getString(R.string.text_count_down)}${60 - l!!}"
    }

    /**
     * Runs when the interval completes and restores the button for a new code request.
     */
    private fun resetCountDown() {
        val view = requireView().findViewById<RTextView>(R.id.tv_get_code)!!
        view.isEnabled = true
        view.text = getString(R.string.text_get_code)
    }

    ///////////////////////////////////////////////////////////////////////////
    // otherFun
    ///////////////////////////////////////////////////////////////////////////
    fun navigateTo(resId: Int) {
        // Navigation happens only while the fragment is attached and has a view. A result that
        // arrives otherwise is dropped.
        if (activity != null) {
            view?.let {
                navigationPopUpTo(
                    it, null,
                    resId,false,true
                )
            }
        }
    }


    /**
     * Request code 30 must match the check in onActivityResult.
     */
    private fun openAreaCode() {
        //发布路由跳转
        AreaCodeActivity
            .buildPostcard("/login/AreaCodeActivity")
            .navigation(activity,30)
    }

    /**
     * 选择地区通道
     * */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK reply to request 30 with data is used. The dial code gets the same trailing
        // "+" as on the login screen, and the flag goes into countryFlag.
        if (resultCode == Activity.RESULT_OK && 30 == requestCode && data != null) {
            val area = data.getSerializableExtra("area") as Area? ?: return
            viewModel.countryCode.set("${area.tel}+")
            viewModel.countryFlag.set(area.res)
        }
    }
}
