/*
 * Holds the login form as observable fields for two-way data binding, seeded in init from the
 * login account saved in SessionStore. login checks the input, saves the account, dial code and
 * flag name back to SessionStore, and then passes the combined number and the password to
 * AccountRepository, which reports into loginResult for the fragment to observe.
 * onForgetPasswordClick posts into the same LiveData, so it also carries navigation requests.
 */
package com.syravel.chat.module.login

import android.view.View
import androidx.databinding.ObservableField
import androidx.hilt.lifecycle.ViewModelInject
import androidx.lifecycle.MutableLiveData
import app.core.AppHolder
import app.account.AccountRepository
import app.login.LoginResult
import app.login.LoginType
import app.common.AppLogger
import app.common.SessionStore
import app.common.ToastHelper
import com.syravel.chat.App
import com.syravel.chat.R
import com.syravel.chat.model.bean.User
import com.syravel.chat.module.base.LiveCoroutinesViewModel
import dagger.hilt.android.internal.managers.ViewComponentManager

class PwdLoginViewModel @ViewModelInject constructor(val loginRepository: AccountRepository)
    : LiveCoroutinesViewModel(){
    /**
     * Read once at construction only to seed the fields. login fetches the stored account again
     * before saving.
     */
    private val accountStorage = SessionStore.getInstance().getLoginAccount()

    val account = ObservableField<String>()
    val password = ObservableField<String>()
    var countryCode = ObservableField<String>()
    var countryRes = ObservableField<Int>()
    val loginResult = MutableLiveData<LoginResult<User>>()

    init {
        // With no saved dial code, the form starts at "1+".
        if (accountStorage.countryCode.isNullOrEmpty()) {
            countryCode.set("1+")
        }else {
            countryCode.set(accountStorage.countryCode)
        }
        AppLogger.info("$accountStorage")
        if (accountStorage.countryRes.isNullOrEmpty()) {
            countryRes.set(R.drawable.flag_us)
        }else {
            // countryRes is saved as a resource entry name and turned back into an id here. An
            // unknown name falls back to the US flag.
            val id = App.instance.resources.getIdentifier(accountStorage.countryRes, "drawable", App.instance.packageName)
            countryRes.set(if (id != 0) id else R.drawable.flag_us)
        }
        account.set(accountStorage.account)
        // Only the account is restored. The password field always starts empty.
        password.set("")
    }

    /**
     * An empty or null account or password shows a toast and stops before anything is saved or
     * sent.
     */
    fun login(view: View) {
        val accountT = account.get()
        val passwordT = password.get()
        if (accountT.isNullOrEmpty()) {
            ToastHelper.showToast(view.context.getString(R.string.input_account_tip))
            return
        }
        if (passwordT.isNullOrEmpty()) {
            ToastHelper.showToast(view.context.getString(R.string.input_password_tip))
            return
        }
        // 更新本地账号缓存
        val storage = SessionStore.getInstance().getLoginAccount()
        // The account is saved before the repository call, so it is remembered even when the login
        // then fails.
        storage.account = accountT.toString()
        storage.countryCode = countryCode.get().toString()
        storage.countryCode = countryCode.get().toString()
        // The flag is stored by its resource entry name rather than its int id, for example
        // "flag_us". Ids are not stable across builds, and init turns the name back into an id
        // with getIdentifier.
        storage.countryRes = AppHolder.app.resources.getResourceEntryName(countryRes.get()!!)
        SessionStore.getInstance().setLoginAccount(storage)
        // 仓库登陆
        val act = view.context as ViewComponentManager.FragmentContextWrapper
        // The number is the trimmed dial code joined to the trimmed account. For example, "1+" and
        // " 5551234" give "1+5551234". The password is trimmed too.
        loginRepository.loginWithPassword(act.baseContext,
            "${countryCode.get()!!.trim()}${account.get()!!.trim()}",password.get()!!.trim(),loginResult)
    }


    /**
     * The view argument is unused. The fragment sends a successful FORGET_PASSWORD result to the
     * forget password screen.
     */
    fun onForgetPasswordClick(view: View) {
        loginResult.value = LoginResult<User>(LoginType.FORGET_PASSWORD)
    }
}
