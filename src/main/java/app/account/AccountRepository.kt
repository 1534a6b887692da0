/*
 * Wraps the account calls of LoginApi. Each public method builds a string form map and gets an
 * Observable from a LoginApi made by Retrofit, then either returns it or subscribes it through
 * ApiClient.subscribe2 with an ApiObserver. The observers turn success, a server error code or a
 * transport failure into LoginResult values set on a MutableLiveData the caller passes in, so a
 * screen watches one LiveData per flow. Password and OAuth login also merge the returned User into
 * the SessionStore login account through fillStorage and push it to UserManager. Logout ends with
 * App.instance.logout once the request stream completes.
 */
package app.account

import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import app.chat2.Analytics
import app.common.SessionStore
import app.login.LoginResult
import app.login.LoginType
import app.net.paging.ApiClient
import app.net.paging.ApiObserver
import app.remote.api.LoginApi
import app.user.UserManager
import com.syravel.chat.App
import com.syravel.chat.common.db.dao.UserDao
import com.syravel.chat.common.net.ApiResponse
import com.syravel.chat.model.bean.AccountStorage
import com.syravel.chat.model.bean.User
import com.blankj.utilcode.util.DeviceUtils
import javax.inject.Inject
import io.reactivex.Observable
import retrofit2.Retrofit

class AccountRepository @Inject constructor(val retrofit: Retrofit, val userDao: UserDao) {
    /**
     * Merges a server User into the account SessionStore already holds. A field is copied only
     * when its string form is non-empty, so missing values keep the stored ones, and a null user
     * returns the stored account unchanged. A sex of "-1" is skipped as well: a user with sex -1
     * and nickName "Ann" updates only name.
     */
    fun fillStorage(user: User?): AccountStorage {
        val storage = SessionStore.getInstance().getLoginAccount()
        if (!user?.nickName?.toString().isNullOrEmpty()) {
            storage.name = user?.nickName.toString()
        }
        if (!user?.sex?.toString().isNullOrEmpty() && user?.sex.toString() != "-1") {
            storage.sex = user?.sex.toString()
        }
        if (!user?.birthday?.toString().isNullOrEmpty()) {
            storage.birthDay = user?.birthday.toString()
        }
        if (!user?.userHeader?.toString().isNullOrEmpty()) {
            storage.userHeader = user?.userHeader.toString()
        }
        return storage
    }

    /**
     * Returns the Observable without subscribing, so the request goes out only when the caller
     * subscribes and handles the response.
     */
    fun changePassword(newPassword: String, oldPassword: String): Observable<ApiResponse<Any>> {
        val map = HashMap<String, String>()
        map["newPassword"] = newPassword
        map["password"] = oldPassword
        return retrofit.create(LoginApi::class.java).loginWithPassword(map)
    }

    /**
     * Unlike logout, this only returns the destroyAccount request, and nothing is sent until the
     * caller subscribes.
     */
    fun logoutRequest(): Observable<ApiResponse<Any>> {
        return retrofit.create(LoginApi::class.java).destroyAccount()
    }

    //重置密码
    fun resetPassword(context: Context, account: String, code: String, password: String, request: MutableLiveData<LoginResult<User>>) {
        // Reset uses the same loginWithSession endpoint as register and both login flows, which
        // differ only in actType. LoginCallback reports the outcome as a LOGIN-typed result.
        val map = HashMap<String, String>()
        map["account"] = account
        map["code"] = code
        map["newPassword"] = password
        map["type"] = "tel"
        map["actType"] = "c"
        map["macAddress"] = DeviceUtils.getMacAddress()
        val observable = retrofit.create(LoginApi::class.java).loginWithSession(map)
        ApiClient.subscribe2(observable, LoginCallback(request, context))
    }

    fun verifyCodeRequest(map: HashMap<String, String>): Observable<ApiResponse<Any>> {
        return retrofit.create(LoginApi::class.java).bindPhone(map)
    }

    /**
     * Results are typed LOGIN, and a success carries no User.
     */
    fun verifyCode(context: Context, userTel: String, authCode: String, actType: String, request: MutableLiveData<LoginResult<User>>) {
        val map = HashMap<String, String>()
        map["userTel"] = userTel
        map["authCode"] = authCode
        map["actType"] = actType
        val verifyCodeObservable = verifyCodeRequest(map)
        ApiClient.subscribe2(verifyCodeObservable, VerifyCodeCallback(request, context))
    }

    /**
     * Results are typed GET_CODE and carry no User, so a screen sharing the LiveData can tell code
     * delivery apart from login.
     */
    fun sendCode(context: Context, account: String, actType: String, request: MutableLiveData<LoginResult<User>>) {
        val map = HashMap<String, String>()
        map["account"] = account
        map["actType"] = actType
        val observable = sendCodeRequest(map)
        ApiClient.subscribe2(observable, SendCodeCallback(request, context))
    }

    class VerifyCodeCallback(val request: MutableLiveData<LoginResult<User>>, context: Context) : ApiObserver<Any>(context) {
        override fun onSuccess(result: Any?) {
            // Assigning request.value calls LiveData.setValue, which must run on the main thread.
            LoginResult<User>(LoginType.LOGIN, true).also {
                request.value = it
            }
        }

        /**
         * The server code and message are dropped, so observers see only success = false.
         */
        override fun onCodeError(code: String, message: String) {
            request.value = LoginResult(LoginType.LOGIN, false)
        }

        override fun onFailure(e: Throwable, isNetWorkError: Boolean) {
            request.value = LoginResult(LoginType.LOGIN, false)
        }
    }

    class SendCodeCallback(val request: MutableLiveData<LoginResult<User>>, context: Context) : ApiObserver<Any>(context) {
        override fun onSuccess(result: Any?) {
            LoginResult<User>(LoginType.GET_CODE, true).also {
                request.value = it
            }
        }

        override fun onCodeError(code: String, message: String) {
            request.value = LoginResult(LoginType.GET_CODE, false)
        }

        override fun onFailure(e: Throwable, isNetWorkError: Boolean) {
            request.value = LoginResult(LoginType.GET_CODE, false)
        }
    }

    /**
     * Kept separate so callers can subscribe with their own observer; sendCode wraps it with
     * SendCodeCallback.
     */
    fun sendCodeRequest(map: HashMap<String, String>): Observable<ApiResponse<Any>> {
        return retrofit.create(LoginApi::class.java).verifyLoginCode(map)
    }

    fun loginWithPassword(context: Context, account: String, password: String, request: MutableLiveData<LoginResult<User>>) {
        val map = HashMap<String, String>()
        map["account"] = account
        map["password"] = password
        map["type"] = "tel"
        map["actType"] = "b"
        map["macAddress"] = DeviceUtils.getMacAddress()
        val observable = retrofit.create(LoginApi::class.java).loginWithSession(map)
        ApiClient.subscribe2(observable, object : ApiObserver<User>(context) {
            override fun onSuccess(user: User?) {
                // 登录的账号
                val storage = fillStorage(user)
                // The account is saved before the null check. A null user still saves the existing
                // stored account again, while observers get no update.
                SessionStore.getInstance().setLoginAccount(storage)
                user?.let {
                    UserManager.updateUser(it)
                    request.value = LoginResult(LoginType.LOGIN, true, it)
                }
            }

            override fun onCodeError(code: String, message: String) {
                request.value = LoginResult(LoginType.LOGIN, false)
            }

            override fun onFailure(e: Throwable, isNetWorkError: Boolean) {
                request.value = LoginResult(LoginType.LOGIN, false)
            }
        })
    }

    /**
     * A null account is sent as the string "null", because toString is called on a nullable. An
     * empty header or nickname is left out rather than sent blank.
     */
    fun loginWithOauth(context: Context, account: String?, type: String, userHeader: String?, nickName: String?, request: MutableLiveData<LoginResult<User>>) {
        val map = HashMap<String, String>()
        map["account"] = account.toString()
        if (!TextUtils.isEmpty(userHeader)) {
            map["userHeader"] = userHeader.toString()
        }
        if (!TextUtils.isEmpty(nickName)) {
            map["nickName"] = nickName.toString()
        }
        map["type"] = type
        map["actType"] = "d"
        map["macAddress"] = DeviceUtils.getMacAddress()
        val observable = retrofit.create(LoginApi::class.java).loginWithSession(map)
        ApiClient.subscribe2(observable, object : ApiObserver<User>(context) {
            override fun onSuccess(user: User?) {
                Analytics.trackEvent("bl8546")
                // 登录的账号
                val storage = fillStorage(user)
                SessionStore.getInstance().setLoginAccount(storage)
                user?.let {
                    UserManager.updateUser(it)
                    // The OAUTH type lets observers tell this flow apart from password login on a
                    // shared LiveData.
                    request.value = LoginResult(LoginType.OAUTH, true, it)
                }
            }

            override fun onCodeError(code: String, message: String) {
                request.value = LoginResult(LoginType.OAUTH, false)
            }

            override fun onFailure(e: Throwable, isNetWorkError: Boolean) {
                request.value = LoginResult(LoginType.OAUTH, false)
            }
        })
    }

    fun logout(context: Context) {
        val observable = retrofit.create(LoginApi::class.java).logout()
        ApiClient.subscribe2(observable, LogoutCallback(context))
    }

    class LogoutCallback(context: Context) : ApiObserver<Any>(context) {
        override fun onSuccess(result: Any?) {

        }

        /**
         * The local logout runs in onComplete, after the server response. Under the RxJava
         * contract onComplete does not follow onError, and the empty failure handlers leave the
         * local session in place.
         */
        override fun onComplete() {
            super.onComplete()
            App.instance.logout()
        }

        override fun onCodeError(code: String, message: String) {

        }

        override fun onFailure(e: Throwable, isNetWorkError: Boolean) {

        }
    }

    /**
     * Registration also goes through loginWithSession and differs from reset in actType and in
     * sending password instead of newPassword.
     */
    fun register(context: Context, account: String, code: String, password: String, request: MutableLiveData<LoginResult<User>>) {
        val map = HashMap<String, String>()
        map["account"] = account
        map["code"] = code
        map["password"] = password
        map["type"] = "tel"
        map["actType"] = "a"
        map["macAddress"] = DeviceUtils.getMacAddress()
        val observable = retrofit.create(LoginApi::class.java).loginWithSession(map)
        ApiClient.subscribe2(observable, RegisterCallback(request, context))
    }

    class RegisterCallback(val request: MutableLiveData<LoginResult<User>>, context: Context) : ApiObserver<User>(context) {
        /**
         * Unlike the login paths, registration updates UserManager but not the SessionStore login
         * account, and a null user leaves the LiveData unchanged.
         */
        override fun onSuccess(user: User?) {
            user?.also {
                Analytics.trackEvent("bl8546")
                UserManager.updateUser(it)
                request.value = LoginResult(LoginType.LOGIN, true, it)
            }

        }

        override fun onCodeError(code: String, message: String) {
            request.value = LoginResult(LoginType.LOGIN, false)
        }

        override fun onFailure(e: Throwable, isNetWorkError: Boolean) {
            request.value = LoginResult(LoginType.LOGIN, false)
        }
    }

    class LoginCallback(val request: MutableLiveData<LoginResult<User>>, context: Context) : ApiObserver<User>(context) {
        override fun onSuccess(user: User?) {
            // A null user sets the LiveData to null rather than to a failed result, so observers
            // receive null.
            request.value = user?.run {
                LoginResult(LoginType.LOGIN, true, this)
            }
        }

        override fun onCodeError(code: String, message: String) {
            request.value = LoginResult(LoginType.LOGIN, false)
        }

        override fun onFailure(e: Throwable, isNetWorkError: Boolean) {
            request.value = LoginResult(LoginType.LOGIN, false)
        }
    }

}
