/*
 * Holds the bind-phone form state as observable fields for data binding and passes send-code and
 * verify requests to AccountRepository. Both requests post into loginResult, which
 * BindPhoneActivity observes to drive the countdown and the step after login.
 */
package com.syravel.chat.module.login

import android.view.View
import androidx.databinding.ObservableField
import androidx.hilt.lifecycle.ViewModelInject
import androidx.lifecycle.MutableLiveData
import com.syravel.chat.App
import com.syravel.chat.R
import com.syravel.chat.model.bean.User
import com.syravel.chat.module.base.LiveCoroutinesViewModel
import app.login.LoginResult
import app.account.AccountRepository
import app.common.ToastHelper
import dagger.hilt.android.internal.managers.ViewComponentManager

class BindPhoneViewModel @ViewModelInject constructor(
    val loginRepository: AccountRepository
) : LiveCoroutinesViewModel() {

    val phoneNumber = ObservableField<String>()

    /**
     * Use US code as default
     */
    var countryCode = ObservableField<String>()

    /**
     * Use US flag as default
     */
    var flagRes = ObservableField<Int>()

    var verifyCode = ObservableField<String>()

    /**
     * Result of the send-code and login requests.
     */
    val loginResult = MutableLiveData<LoginResult<User>>()

    /**
     * Defaults to the US dialing code and flag until AreaCodeActivity returns another choice.
     */
    init {
        countryCode.set("1+")
        flagRes.set(R.drawable.flag_us)
        phoneNumber.set("")
        verifyCode.set("")
    }

    /**
     * Sends a verification code to the entered phone number.
     */
    fun requestVerifyCode(view: View) {
        // An empty phone number gets a toast and no request. Otherwise the number sent is
        // countryCode and phoneNumber, trimmed and joined: "1+" and "12345" give "1+12345". A Hilt
        // fragment context wrapper is unwrapped to its base context.
        if (phoneNumber.get()?.isEmpty() == true){
            ToastHelper.showToast(view.context.getString(R.string.input_account_tip))
            return
        }
        // Here the view is the activity's own (no fragment wrapper), so its context is used as it is.
        loginRepository.sendCode(((view.context as? ViewComponentManager.FragmentContextWrapper)?.baseContext ?: view.context),
            countryCode.get()?.trim() + phoneNumber.get()?.trim(), "f", loginResult)
    }

    fun submitLogin(view: View) {
        if (phoneNumber.get()?.isEmpty() == true){
            ToastHelper.showToast(view.context.getString(R.string.input_account_tip))
            return
        }
        if (verifyCode.get()?.isEmpty() == true){
            ToastHelper.showToast(view.context.getString(R.string.input_code_tip))
            return
        }
            // Sends the same joined number as requestVerifyCode with the trimmed code, and the
            // outcome is posted to loginResult.
            loginRepository.verifyCode(((view.context as? ViewComponentManager.FragmentContextWrapper)?.baseContext ?: view.context),
                countryCode.get()!!.trim() + phoneNumber.get()!!.trim(),
                verifyCode.get()!!.trim(), "f", loginResult)
    }


    fun logout(){
        // Delegates to the app-wide logout; BindPhoneActivity calls this after a successful login
        // result.
        App.instance().logout()
    }
}
