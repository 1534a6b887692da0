/*
 * Starts random calls and keeps a free-call count for the main screen. createCall asks
 * callRepository for a random call, hands its callType to startCall, and in that callback posts
 * the call to createCallLiveData only when checkBlacklist answers true for the caller's id. Any
 * error goes to ShowCallErrorHandler. fetchFreeCallNum skips female users who have a player type.
 * For everyone else it fetches the count and passes it to setFreeCallNum, which updates both
 * freeCallNum and freeCallNumLiveData.
 */
package com.syravel.chat.module.main

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.appContext
import app.network.api.model.ApiException2
import app.user.UserManager
import com.blankj.utilcode.util.ToastUtils
import com.syravel.chat.R
import com.syravel.chat.model.bean.CallException
import com.syravel.chat.viewmodel.CallViewModel
import app.coroutine.launchSafely
import app.coroutine.launchSimple
import app.media.JsonCodec

class MainViewModel : CallViewModel() {
    val freeCallNumLiveData: MutableLiveData<Int> = MutableLiveData()

    var freeCallNum = 0
        private set

    /**
     * Reads ApiException2.data as a CallException. Status 0 shows the disturb tip and status 50
     * the busy tip. Any other status, a null parse result or a non-API throwable shows nothing.
     */
    private object ShowCallErrorHandler : (Throwable) -> Unit {
        override fun invoke(throwable: Throwable) {
            if (throwable is ApiException2) {
                val exception = JsonCodec.fromJson(throwable.data, CallException::class.java)
                when (exception?.status) {
                    0 -> {
                        ToastUtils.showShort(appContext.getString(R.string.call_statues_disturb_tip))
                    }

                    50 -> {
                        ToastUtils.showShort(appContext.getString(R.string.call_statues_busy_tip))
                    }
                }
            }
        }
    }

    fun createCall(activity: FragmentActivity) {
        viewModelScope.launchSafely({
            // A null call here, or a null callType below, ends the coroutine with nothing posted.
            val call = callRepository.createRandomCall() ?: return@launchSafely

            startCall(activity, call.callType ?: return@launchSafely) { isSuccess ->
                checkBlacklist(call.caller?.userId.toString(), {
                    if (it) {
                        createCallLiveData.postValue(call)
                    }
                })

            }
        }, onError = ShowCallErrorHandler)
    }

    fun fetchFreeCallNum() {
        if (UserManager.isFemale() && UserManager.hasPlayerType()) {
            return
        }
        viewModelScope.launchSimple {
            val res = callRepository.createFreeCall() ?: return@launchSimple
            setFreeCallNum(res.freeCallNum)
        }
    }

    fun refreshFreeCallNum(){
        fetchFreeCallNum()
    }

    /**
     * postValue may be called off the main thread. If several values arrive before observers run,
     * they may see only the latest.
     */
    fun setFreeCallNum(num: Int){
        freeCallNum = num
        freeCallNumLiveData.postValue(num)
    }

    enum class MainTab {
        Club,
        Home,
        Message,
        Mine
    }
}
