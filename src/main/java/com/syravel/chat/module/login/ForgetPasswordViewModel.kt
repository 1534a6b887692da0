/*
 * Holds the bound form fields for the password-reset screen and hands requests to
 * AccountRepository, which reports back through the result LiveData that the fragment observes.
 * The number sent is the trimmed areaCode followed by the trimmed account, with no separator.
 */
package com.syravel.chat.module.login

import android.view.View
import androidx.databinding.ObservableField
import androidx.hilt.lifecycle.ViewModelInject
import androidx.lifecycle.MutableLiveData
import app.account.AccountRepository
import app.login.LoginResult
import app.common.ToastHelper
import com.syravel.chat.R
import com.syravel.chat.model.bean.User
import com.syravel.chat.module.base.LiveCoroutinesViewModel
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper

class ForgetPasswordViewModel @ViewModelInject constructor(private val loginRepository: AccountRepository) :
    LiveCoroutinesViewModel() {
    val account = ObservableField<String>()
    val password = ObservableField<String>()
    var areaCode = ObservableField<String>()
    var flag = ObservableField<Int>()
    var code = ObservableField<String>()
    val result = MutableLiveData<LoginResult<User>>()
    /**
     * Starts with area code "1+" and the US flag, and fills the other fields with empty strings so
     * none is null.
     */
    init {
        areaCode.set("1+")
        flag.set(R.drawable.flag_us)
        account.set("")
        password.set("")
        code.set("")
    }

    fun sendCode(view: View) {
        if (account.get()==null||account.get()!!.isNotEmpty()) {
            // The view's context is cast to Hilt's FragmentContextWrapper, and its baseContext
            // goes to the repository; any other context type throws ClassCastException.
            loginRepository.sendCode(
                (view.context as FragmentContextWrapper).baseContext,
                areaCode.get()!!.trim() + account.get()!!.trim(), "c", result
            )
        } else {
            ToastHelper.showToast(view.context.getString(R.string.input_account_tip))
        }
    }

    /**
     * Checks account, then code, then password, and shows the tip for the first empty one; the
     * request goes out only when none of them is empty.
     */
    fun resetPassword(view: View) {
        if (account.get()==null||account.get()!!.isNotEmpty()) {
            if (code.get()==null||code.get()!!.isNotEmpty()) {
                if (password.get()==null||password.get()!!.isNotEmpty()) {
                    loginRepository.resetPassword(
                        (view.context as FragmentContextWrapper).baseContext,
                        areaCode.get()!!.trim() + account.get()!!.trim(),
                        code.get()!!.trim(),
                        password.get()!!.trim(),
                        result
                    )
                } else {
                    ToastHelper.showToast(view.context.getString(R.string.input_password_tip))
                }
            } else {
                ToastHelper.showToast(view.context.getString(R.string.input_code_tip))
            }
        } else {
            ToastHelper.showToast(view.context.getString(R.string.input_account_tip))
        }
    }
}
