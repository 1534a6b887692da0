/*
 * Holds the fields of a registration form, which the layout binds to, and checks them when the
 * send-code or register button is clicked before handing work to the account repository. Both
 * requests post their outcome into registerResult, which the view can observe. A successful check
 * in register first saves the account, country code and flag name into the shared SessionStore
 * login account, then sends the request. The phone number sent is always the country code joined
 * to the account.
 */
package com.syravel.chat.module.login

import android.view.View
import androidx.databinding.ObservableField
import androidx.hilt.lifecycle.ViewModelInject
import androidx.lifecycle.MutableLiveData
import app.common.SessionStore
import app.common.ToastHelper
import app.login.LoginResult
import app.account.AccountRepository
import com.syravel.chat.App
import com.syravel.chat.R
import com.syravel.chat.model.bean.User
import com.syravel.chat.module.base.LiveCoroutinesViewModel
import dagger.hilt.android.internal.managers.ViewComponentManager

class RegisterViewModel @ViewModelInject constructor(
    private val loginRepository: AccountRepository
) : LiveCoroutinesViewModel() {

    val account = ObservableField<String>()
    val password = ObservableField<String>()
    var countryCode = ObservableField<String>()
    var countryFlag = ObservableField<Int?>()
    var verificationCode = ObservableField<String>()
    val registerResult: MutableLiveData<LoginResult<User>> =
        MutableLiveData<LoginResult<User>>()

    /**
     * Every text field starts as an empty string, so the later get()!! calls only meet null if the
     * view writes null into a field.
     */
    init {
        countryCode.set("1+")
        countryFlag.set(R.drawable.flag_us)
        account.set("")
        password.set("")
        verificationCode.set("")
    }

    fun sendCode(v: View) {
        if (account.get()?.isEmpty() == true) {
            ToastHelper.showToast((v.context).getString(R.string.input_account_tip))
        } else {
            // The number is the trimmed country code followed by the trimmed account, e.g. "1+"
            // and " 123 " give "1+123". The view's context is unwrapped from a Hilt fragment
            // wrapper to its base context.
            loginRepository.sendCode(
                (v.context as ViewComponentManager.FragmentContextWrapper).baseContext,
                countryCode.get()!!.trim() + account.get()!!.trim(),
                "a",
                registerResult
            )
        }
    }

    fun register(v: View) {
        // These locals shadow the properties of the same names, which is why the request below
        // reads through this.
        val account = account.get()
        val code = verificationCode.get()
        val password = password.get()
        // Checks run in the order account, code, password, and only the first empty one shows a
        // toast. A value made only of spaces passes and is trimmed to an empty string later.
        if (account?.isEmpty() == true) {
            ToastHelper.showToast((v.context).getString(R.string.input_account_tip))
        } else if (code?.isEmpty() == true) {
            ToastHelper.showToast((v.context).getString(R.string.input_code_tip))
        } else if (password?.isEmpty() == true) {
            ToastHelper.showToast((v.context).getString(R.string.input_password_tip))
        } else {
            val loginAccount = SessionStore.getInstance().getLoginAccount()
            loginAccount.account = account.toString()
            loginAccount.countryCode = (countryCode.get()).toString()
            // Stores the flag's resource entry name rather than its int id, e.g.
            // R.drawable.flag_us is saved as "flag_us".
            loginAccount.countryRes = App.instance.resources
                .getResourceEntryName(countryFlag.get()!!)
            SessionStore.getInstance().setLoginAccount(loginAccount)
            loginRepository.register(
                (v.context as ViewComponentManager.FragmentContextWrapper).baseContext,
                countryCode.get()!!.trim() + this.account.get()!!.trim(),
                verificationCode.get()!!.trim(),
                this.password.get()!!.trim(),
                registerResult
            )
        }
    }

}
