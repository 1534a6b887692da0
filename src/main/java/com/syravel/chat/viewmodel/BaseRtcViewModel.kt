/*
 * Tracks an RTC call's timing, token renewal and image-violation state for a subclass view model.
 * startTimer runs a one-second Timer on its own thread that increments elapsedCounter, trims
 * tickList, calls onTick and posts elapsedLive and timeUpLive. refreshCallToken fetches a new
 * token, and applyRenewedToken gives it to the Agora engine and replaces totalTime, which each
 * later tick reads. checkPornImage scans a frame; a confident hit marks the call ended, reports it
 * and posts pornLive, and posts violationLive unless isChargeExempt returns true.
 */
package com.syravel.chat.viewmodel

import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.config.store.ConfigStore
import app.common.AppLogger
import app.network.api.model.NetworkManager
import app.media.upload.MediaUploadRepository
import app.account.FriendStatusRepository
import app.account.MatchRepositoryImpl
import com.syravel.chat.model.bean.CallRole
import com.syravel.chat.model.bean.Caller
import com.syravel.chat.model.bean.GivenGiftResult
import io.agora.capture.preview.AgoraManager
import io.common.base.BaseViewModel
import app.coroutine.launchSimple
import app.coroutine.logMessage
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.atomic.AtomicInteger

abstract class BaseRtcViewModel : BaseViewModel() {
    var isConnected = false
    var callToken: String? = null
    var ended = false
    private var timer: Timer? = null
    var freeTime = 0
    var chargeTime = 0

    var countdown: Int = 0

    var isVideoEnabled: Boolean = false
    var caller: Caller? = null
    val tokenService by lazy { MatchRepositoryImpl() }
    private val userRepo by lazy { FriendStatusRepository() }
    var mode = "n"
    //单位秒
    var totalTime = 9999999
    var channelName = "0"
    val elapsedLive = MutableLiveData<Int>()
    val timeUpLive = MutableLiveData<Boolean>()
    private val _violationLive = MutableLiveData<Boolean>()
    val violationLive: LiveData<Boolean> get() = _violationLive
    var callState = 2
    var callRole: CallRole? = CallRole.Caller
    val giftResultLive = MutableLiveData<GivenGiftResult>()
    private val _tipLive = MutableLiveData<String>()
    val tipLive: LiveData<String> get() = _tipLive
    private val _pornLive = MutableLiveData<Boolean>()
    val pornLive: LiveData<Boolean> get() = _pornLive
    /**
     * Prompt points in elapsed seconds; removeExpiredTick trims them as ticks pass, and
     * checkPornImage clears them all once a violation ends the call.
     */
    private var tickList = mutableListOf<Int>()
    private var lastPornUrl = ""

    // 已计时秒数，在计时线程中递增
    private val elapsedCounter = AtomicInteger(0)

    // 获取当前已计时秒数
    val elapsedSeconds: Int get() = elapsedCounter.get()

    // 为 true 时跳过违规通话开关检查
    abstract fun isChargeExempt(): Boolean

    /**
     * Falls back to 0 when caller is null, so fetchUserKey and the violation report then send "0".
     */
    val userId: Int get() = caller?.userId ?: 0

    open fun onTick(seconds: Int) {
    }

    /**
     * Does nothing for a null or blank token; a null response or a null new token leaves the
     * engine and totalTime unchanged and skips the callback.
     */
    fun refreshCallToken(callback: ((Int)->Unit)? = null) {
        callToken?.let { token ->
            if (token.isNotBlank()) {
                viewModelScope.launchSimple {
                    val res = tokenService.refreshToken(callToken!!) ?: return@launchSimple Unit
                    val time = res.time
                    val vToken = res.token
                    if (vToken != null) {
                        applyRenewedToken(time, vToken)
                        callback?.invoke(time)
                    }
                }
            }
        }
    }

    /**
     * Passes the token to the Agora engine, then replaces totalTime (seconds), so the running
     * timer's next time-up check uses the new limit, and posts it to totalTimeLive.
     */
    fun applyRenewedToken(time: Int, token: String) {
        val renewResult = AgoraManager.instance.rtcEngine?.renewToken(token)
        logMessage("renewTokenResult = $renewResult")

        totalTime = time
        totalTimeLive.postValue(time)
    }

    open fun stopTimer() {
        timer?.cancel()
        if (ended) {
            if (lastPornUrl.isBlank()) {
            }
        }
    }

    /**
     * Resets the counter and schedules ticks every 1000 ms after a first 1000 ms delay on the
     * Timer's own thread, which is why every value is published with postValue.
     */
    fun startTimer() {
        elapsedCounter.set(0)
        checkCallState()
        val startMills = System.currentTimeMillis()
        AppLogger.error("totalTime =$totalTime freeTime =$freeTime")
        timer = Timer(false).apply {
            this.schedule(object : TimerTask() {
                override fun run() {
                    elapsedCounter.incrementAndGet()
                    removeExpiredTick(elapsedCounter.get())
                    onTick(elapsedCounter.get())

                    elapsedLive.postValue(elapsedCounter.get())
                    // Time is up when either wall-clock seconds or counted ticks reach totalTime;
                    // with totalTime 60, tick 60 gives 60 - 60 <= 0, and true is posted again on
                    // each later tick until the timer is cancelled.
                    if ((System.currentTimeMillis() - startMills) / 1000 >= totalTime || totalTime - elapsedCounter.get() <= 0) {
                        timeUpLive.postValue(true)
                    }
                }
            }, 1000, 1000)
        }
    }

    fun checkCallState() {
        if (callState != 2) {
        }
    }

    fun fetchUserKey() {
        viewModelScope.launchSimple {
            userRepo.fetchFriendStatus(userId.toString())
        }
    }

    /**
     * A frame counts as a violation only when label is 0 and score is at least 0.9; the result is
     * returned either way.
     */
    fun checkPornImage(bitmap: Bitmap) {
        viewModelScope.launchSimple {
            val result = MediaUploadRepository.detectPorn(bitmap)
            if (result.label == 0) {
                if (result.score >= 0.9) {
                    lastPornUrl = result.pornUrl.orEmpty()
                    ended = true
                    tickList.clear()
                    // A failed report is only printed, so pornLive and the violation check still
                    // run.
                    runCatching {
                        NetworkManager.getApiService().addViolation(userId.toString(),result.pornUrl.orEmpty(),callToken)
                    }.onFailure {
                        it.printStackTrace()
                    }
                    _pornLive.value = true

                    // Exempt calls stop after the report and pornLive, so violationLive is never
                    // set for them.
                    if (isChargeExempt()) {
                        return@launchSimple result
                    }

                    if (ConfigStore.getOrFetchConfiguration().violationCallSwitch == "y") {
                        _violationLive.value = true
                    }
                }
            }
            result
        }
    }

    /**
     * Skipped when callState is 1, after the call has ended or when no points remain. With [10,
     * 20] at second 20, 20 is removed and an empty tip is posted; at second 21 with [10], the last
     * point 10 is below 21, so the first entry is dropped.
     */
    private fun removeExpiredTick(seconds: Int) {
        // 状态为 1 或已结束时不再处理提示点
        if (callState == 1) {
            return
        }
        if (ended) {
            return
        }
        if (tickList.isEmpty()) {
            return
        }

        if (tickList.last() < seconds) {
            tickList.removeAt(0)
        }

        if (tickList.isEmpty()) {
            return
        }

        if (tickList.last() == seconds) {
            tickList.remove(seconds)
            _tipLive.postValue("")
        }
    }

    val isCaller: Boolean
        get() = (callRole?.value == CallRole.Caller.value)

    /**
     * Returns the repository's isStranger answer for the peer's id.
     */
    fun hasUserRecord(): Boolean {
        return userRepo.isStranger(userId.toString())
    }

    /**
     * Declared last but set up when the instance is built, so applyRenewedToken can post to it.
     */
    val totalTimeLive = MutableLiveData<Int>()
}
