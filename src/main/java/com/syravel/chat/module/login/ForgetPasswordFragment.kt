/*
 * Runs the password-reset screen: the layout is bound to a ForgetPasswordViewModel, and its result
 * LiveData is observed once the view exists and routed through handleState. A successful GET_CODE
 * result starts a per-second ticker that disables the code button and shows the seconds left. A
 * successful LOGIN result moves to the password login screen. The area-code row opens a picker
 * with request code 40, and the Area it returns updates the view model's area code and flag.
 * Tearing down the view stops the ticker and clears the stored result.
 */
package com.syravel.chat.module.login

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.core.ViewIds
import app.login.LoginResult
import app.login.LoginType
import app.common.AppLogger
import com.syravel.chat.R
import com.syravel.chat.databinding.FragmentForgetPasswordBinding
import com.syravel.chat.model.bean.Area
import com.syravel.chat.model.bean.User
import com.gyf.immersionbar.ImmersionBar
import com.qmuiteam.qmui.widget.QMUITopBar
import dagger.hilt.android.AndroidEntryPoint
import io.common.widget.roundview.RLinearLayout
import io.common.widget.roundview.RTextView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

@AndroidEntryPoint
class ForgetPasswordFragment : Hilt_ForgetPasswordFragment<FragmentForgetPasswordBinding>() {

    private val viewModel by viewModels<ForgetPasswordViewModel>()
    override fun getLayoutId(): Int =
        R.layout.fragment_forget_password

    override fun initImmersionBar() {
        ImmersionBar.with(this).apply {
            statusBarColor(R.color.statusBar_color)
            statusBarDarkFont(true)
            fitsSystemWindows(true)
            keyboardEnable(true)
            init()
        }
    }

    /**
     * Null results, such as the one set in onDestroyView, and failed results are ignored; only a
     * success acts, chosen by its loginType.
     */
    private fun handleState(loginResult: LoginResult<User>?) {
        loginResult?.let { result ->
            if (result.success) {
                when (result.loginType) {
                    LoginType.LOGIN -> navigateTo(R.id.action_forgetPasswordFragment_to_pwdLoginFragment)
                    LoginType.GET_CODE -> {
                        // 60-second countdown before another code can be requested
                        countDownDisposable?.dispose()
                        // Emits ticks 0 to 60 on the main thread, the first at once and then one
                        // per second; completion after tick 60 re-enables the button.
                        countDownDisposable = Observable.intervalRange(0, 61, 0, 1, TimeUnit.SECONDS)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnNext { updateCountDown(it) }
                            .doOnComplete { resetCountDown() }
                            .subscribe()
                    }
                    else -> {
                    }
                }
            }
        }
    }

    private var countDownDisposable: Disposable? = null

    private fun updateCountDown(tick: Long) {
        // The button is looked up through view, so a tick that arrives after the view is gone
        // changes nothing.
        view?.findViewById<RTextView>(ViewIds.getCodeButton)?.run {
            isEnabled = false
            // Shows 60 minus tick: tick 0 shows 60, and tick 60 shows 0 just before the reset.
            text = (getString(R.string.text_count_down) + (60 - tick))
        }
    }

    private fun resetCountDown() {
        view?.findViewById<RTextView>(ViewIds.getCodeButton)?.run {
            isEnabled = true
            text = (getString(R.string.text_get_code))
        }
    }

    fun navigateTo(actionId: Int) {
        if (activity == null) {
            return
        }
        view?.let {
            navigationPopUpTo(it, null, actionId, false, true)
        }
    }

    private fun openAreaCodePicker(view: View) {
        // Request code 40 must match the check in onActivityResult.
        AreaCodeActivity.buildPostcard("/login/AreaCodeActivity")
            .navigation(activity, 40)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        AppLogger.error("onActivityResult $requestCode")
        if (resultCode == Activity.RESULT_OK && requestCode == 40) {
            data?.let { intent ->
                val serializable = intent.getSerializableExtra("area")
                serializable?.let { area ->
                    val ar = area as Area
                    // A "+" is appended to tel, matching the default "1+", and the view model puts
                    // this before the account, so tel 44 and account 7700 give "44+7700".
                    viewModel.areaCode.set(ar.tel + "+")
                    viewModel.flag.set(ar.res)
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        countDownDisposable?.run {
            if (!isDisposed) dispose()
        }
        // LiveData gives its current value to each new observer, so clearing it keeps a recreated
        // view from replaying the last success and restarting the ticker or navigating again.
        viewModel.result.value = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initTitle(this.view?.findViewById<QMUITopBar>(ViewIds.topBar))
        (binding as FragmentForgetPasswordBinding).run {
            this.viewModel = this@ForgetPasswordFragment.viewModel
        }
        viewModel.result.observe(
            viewLifecycleOwner,
            this::handleState
        )

        requireView().findViewById<RLinearLayout>(ViewIds.areaCodeLayout)!!.run {
            setOnClickListener(this@ForgetPasswordFragment::openAreaCodePicker)
        }
    }
}
