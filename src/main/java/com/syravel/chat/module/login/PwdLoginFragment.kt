/*
 * Runs the password login screen. It binds PwdLoginViewModel to the layout and wires clicks for
 * back, forgot password, sign up and the area code row. The login button is debounced and calls
 * the view model, which reports back through loginResult. handleLoginState turns a successful
 * result into navigation: to profile completion, to the main activity, or to the forget password
 * screen. The area code picker is opened with request code 20, and its reply in onActivityResult
 * writes the dial code and flag back into the view model.
 */
package com.syravel.chat.module.login

import android.app.Activity
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.viewModels
import app.login.LoginResult
import app.login.LoginType
import app.ui.MatchMode
import app.common.AppLogger
import com.syravel.chat.R
import com.syravel.chat.databinding.FragmentPwdLoginBinding
import com.syravel.chat.model.bean.Area
import com.syravel.chat.model.bean.User
import com.syravel.chat.module.base.BaseFragment
import dagger.hilt.android.AndroidEntryPoint
import com.blankj.utilcode.util.ClickUtils
import io.common.widget.roundview.RLinearLayout
import io.common.widget.roundview.RTextView

@AndroidEntryPoint
class PwdLoginFragment : Hilt_PwdLoginFragment<FragmentPwdLoginBinding>(), View.OnClickListener {

    /**
     * viewModels() scopes the view model to the fragment rather than its view, so loginResult and
     * the form fields outlive a view that is destroyed and rebuilt.
     */
    val viewModel: PwdLoginViewModel by viewModels()

    override fun getLayoutId(): Int =
        R.layout.fragment_pwd_login

    override fun onDestroyView() {
        // LiveData hands its last value to each new observer, so a view rebuilt later would act on
        // the old success again and navigate away at once. A null value is ignored by
        // handleLoginState.
        super.onDestroyView()
        // 退出时清除登录状态
        viewModel.loginResult.value = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewModel = (viewModel)
        requireView().findViewById<TextView>(R.id.tv_forgot_password)!!.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        requireView().findViewById<TextView>(R.id.tv_sign_up)!!.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        // The observer is bound to viewLifecycleOwner, so it is removed with the view and never
        // calls handleLoginState on a view that is gone.
        viewModel.loginResult.observe(viewLifecycleOwner) {
            handleLoginState(view,it)
        }
        requireView().findViewById<ImageView>(R.id.iv_back)!!.setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_forgot_password)!!.setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_sign_up)!!.setOnClickListener(this)
        requireView().findViewById<RLinearLayout>(R.id.rll_code)!!.setOnClickListener(this)
        val btnLogin = requireView().findViewById<RTextView>(R.id.btn_login)!!
        try {
            // Taps within 1000 ms of the last accepted tap are dropped, so one press cannot start
            // two repository logins. The button itself is passed to login, whose context the view
            // model later casts.
            ClickUtils.applySingleDebouncing(btnLogin,1000) {
                viewModel.login(it)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Null results, including the one set in onDestroyView, and unsuccessful results do nothing
     * here.
     */
    private fun handleLoginState(view: View, data: LoginResult<User>?) {
        if (data != null && data.isSuccess) {
            when(data.loginType) {
                LoginType.LOGIN->{
                    // A successful login that carries no user returns without navigating.
                    if (data.data == null) {
                        return
                    }
                    // 昵称、性别、生日或头像缺失时去补充资料
                    val nickName = data.data!!.nickName
                    val sex = data.data!!.sex
                    val birthday = data.data!!.birthday
                    val faceUrl = data.data!!.userHeader
                    // A sex of "-1" counts as missing. For example, a user with sex "-1" and every
                    // other field filled still goes to FillInfoActivity. Null nickname and face
                    // URL are passed on as "".
                    if (nickName.isNullOrEmpty() || sex.isNullOrEmpty()
                        || data.data!!.sex == """-1"""
                        || birthday.isNullOrEmpty() || faceUrl.isNullOrEmpty()) {
                        FillInfoActivity.start(nickName ?: "", faceUrl ?: "", data.data!!.sex, data.data!!.age.toString())
                    } else {
                        // When every profile field is present, the user goes straight to the main
                        // activity through navigationPopUpTo.
                        navigationPopUpTo(view, null, R.id.action_pwdLoginFragment_to_mainActivity, true, true, true,
                            MatchMode.IN)
                    }
                }
                // This result is posted by the view model's onForgetPasswordClick. It leads to the
                // same destination as the tv_forgot_password click.
                LoginType.FORGET_PASSWORD->{
                    navigateTo(R.id.action_pwdLoginFragment_to_forgetPasswordFragment)
                }
                else -> {}
            }
        }
    }

    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.iv_back->{
                activity?.onBackPressed()
            }
            R.id.tv_forgot_password->{
                navigateTo(R.id.action_pwdLoginFragment_to_forgetPasswordFragment)
            }
            R.id.tv_sign_up->{
                navigateTo(R.id.action_pwdLoginFragment_to_registerFragment)
            }
            // Request code 20 must match the check in onActivityResult, or the chosen area is
            // never applied.
            R.id.rll_code->{
                //发布路由跳转
                AreaCodeActivity
                    .buildPostcard("/login/AreaCodeActivity")
                    .navigation(activity,20)
            }
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // otherFun
    ///////////////////////////////////////////////////////////////////////////
    fun navigateTo(resId: Int) {
        // binding.root is the anchor view used to find the navigation controller for the action.
        navigationPopUpTo(
            binding.root, null,
            resId, false, true
        )
    }

    /**
     * 选择地区通道
     * */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result is used only when it is OK, answers request 20 and carries data. A missing
        // "area" extra returns with no change.
        if (resultCode == Activity.RESULT_OK && 20 == requestCode && data != null) {
            val area = data.getSerializableExtra("area") as Area? ?: return
            // The dial code is stored with a trailing "+". For example, tel 44 becomes "44+", the
            // same form as the view model's "1+" default, which login places before the account
            // number.
            viewModel.countryCode.set("${area.tel}+")
            viewModel.countryRes.set(area.res)
            AppLogger.warn("PwdLoginFragment:${area.res}")
        }
    }
}
