/*
 * Tracks the billing, timeout and progress side of a call. onTick, given an elapsed duration,
 * posts warning codes to callStatus when the remaining time or a countdown second is reached.
 * stopTimer tears down the timeout job, countdown timer and progress animator, then ends the call
 * through finishCall if it is still connected. finishCall and sendCallStatus are each guarded by a
 * one-shot flag. A linear ObjectAnimator drives the progress view and mirrors its play time into
 * playTime through a weakly held listener.
 */
package com.syravel.chat.viewmodel

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.AppLogger
import app.coroutine.appScope
import app.coroutine.launchDelayed
import app.coroutine.launchSimple
import app.coroutine.logWarningDefault
import lib.common.ui.progress.Progress as ProgressView
import app.user.UserManager
import app.user.repo.UserDataRepository as UserInfoRepository
import com.syravel.chat.common.db.model.UserInfo
import com.syravel.chat.common.rong.SendCallNotifyRepository
import com.syravel.chat.common.rong.provider.MessageCallStatus
import com.syravel.chat.model.bean.ExitCallReason
import com.syravel.chat.module.call.CallDetailedActivity
import java.lang.ref.WeakReference
import kotlinx.coroutines.Job

class RTCViewModel : BaseRtcViewModel() {
    /**
     * Only the caller side posts anything. With no free time, code 2 is posted when exactly 20
     * seconds of totalTime remain: for example, totalTime 300 posts at duration 280.
     */
    override fun onTick(duration: Int) {
        if (isCaller) {
            if (freeTime <= 0) {
                if (totalTime - duration == 20) {
                    //余额不足，请立即充值
                    callStatus.postValue(2)
                }
            } else {
                // Code 4 fires once, on the tick equal to countdown, and only when countdown is
                // positive.
                if (countdown > 0 && duration == countdown) {
                    callStatus.postValue(4)
                }

                //没有免费时间或 只有视频免费时间 ，余额就改变
                if (totalTime - duration == 20) {
                    //余额不足，请立即充值
                    callStatus.postValue(2)
                }


                //还有语音免费时间
                if (totalTime > freeTime && totalTime - duration == 20) {
                    //语音通话余额不足，请充值获得更多时长
                    if (!isVideoEnabled) {
                        callStatus.postValue(2)
                    }
                }
            }
        }
    }

    var isInCall = false
    fun onMuteChanged(isMuted: Boolean) {
    }

    var exitRequested = false
    override fun isChargeExempt(): Boolean {
        return isInCall
    }

    override fun stopTimer() {
        super.stopTimer()
        cancelTimeoutJob()
        cancelCountDown()
        stopProgress()

        // A normal exit sets exitRequested first, so stopping afterwards does not report
        // UnknownError.
        if (isConnected && !exitRequested) {
            finishCall(status = ExitCallReason.UnknownError.reason)
        }
    }

    var timeoutJob: Job? = null

    fun sendChannelNotify(channelName: String, result: Int) {

        appScope.launchSimple {
            tokenService.reportMatchResult(channelName, result)
        }
    }

    fun cancelCountDown() {
        countDownTimer?.cancel()
    }

    fun cancelTimeoutJob() {
        if (timeoutJob != null && timeoutJob?.isCancelled == false) {
            timeoutJob?.cancel()
        }
    }



    val user: LiveData<UserInfo?>
        get() = UserInfoRepository.observeUser(userId.toString())

    var isTimeout: MutableLiveData<Boolean> = MutableLiveData()
    var callStatusSent = false


    /**
     * Only the first call per instance has any effect. The flag is set before the caller check, so
     * a call on the receiving side also uses it up.
     */
    fun sendCallStatus(status: MessageCallStatus, callType: String, value: Int) {
        if (callStatusSent) return
        callStatusSent = true

        if (isCaller) {
            SendCallNotifyRepository.sendCallStatusMessage(userId.toString(), callType, status, value)
        }
    }

    /**
     * Holds the view model weakly so the running animator does not keep it reachable. Each frame
     * posts the current play time, in milliseconds, to playTime.
     */
    class ProgressUpdateListener(viewModel: RTCViewModel) : ValueAnimator.AnimatorUpdateListener {
        val editorWeakReference: WeakReference<RTCViewModel>

        init {
            editorWeakReference = WeakReference(viewModel)
        }

        override fun onAnimationUpdate(animation: ValueAnimator) {
            logWarningDefault("onAnimationUpdate =" + animation?.currentPlayTime)
            editorWeakReference.get()?.playTime?.postValue(animation?.currentPlayTime)
        }
    }

    /**
     * exitRequested is set synchronously before launching, so later calls, including the one from
     * stopTimer, return at once. The work runs in appScope rather than viewModelScope.
     */
    fun finishCall(
        channelName: String = callToken.orEmpty(),
        reason: Int = elapsedSeconds,
        status: Int
    ) {
        if (exitRequested) return
        exitRequested = true

        appScope.launchSimple {
            // A null result ends the coroutine without updating the user's money.
            val result = tokenService.exitMatch(channelName, reason, status, mode) ?: return@launchSimple Unit
            UserManager.setUserMoney(result.userMoney)
            result?.let {
                val record = result.callRecord ?: return@launchSimple Unit
                val duration = (record.endTime - record.startTime) / 1000
                // The detail screen opens only for player-type users on the receiving side, and
                // only when the call cost money.
                if (UserManager.hasPlayerType() && !isCaller && record.callMoney > 0) {
                    CallDetailedActivity.start(Bundle().apply { putSerializable("record", record) })
                }
                result.alertInvalid
            }
            Unit
        }
    }

    /**
     * Posted codes: 2 means low balance, and 4 is posted when the countdown second is reached.
     */
    val callStatus = MutableLiveData<Int>()
    val subtitle = ObservableField<String>("")
    var countDownTimer: CountDownTimer? = null
    val playTime = MutableLiveData<Long>()

    var progressAnimator: ObjectAnimator? = null
    var progressUpdateListener: ValueAnimator.AnimatorUpdateListener? = null
    @SuppressLint("ObjectAnimatorBinding")
    fun startProgress(totalTime: Int, view: View) {
        // Stops any earlier animator first, so a restart never leaves two animators driving the
        // view.
        stopProgress()
        if (view is ProgressView) {
            view.max = totalTime
            view.progress = 0
        }
        // Moves one progress unit per second: a totalTime of 60 animates 0 to 60 over 60000 ms.
        progressAnimator = ObjectAnimator.ofInt(view, "progress", 0, totalTime)
        progressAnimator?.apply {
            duration = totalTime * 1000L
            interpolator = LinearInterpolator()

            progressUpdateListener = ProgressUpdateListener(this@RTCViewModel)
            addUpdateListener(progressUpdateListener)

            start()
        }
    }

    fun startTimeout(duration: Long) {
        // The job is kept so that cancelTimeoutJob, called from stopTimer, can stop the delayed
        // isTimeout post.
        timeoutJob = viewModelScope.launchDelayed(duration) {
            AppLogger.error("挂断 =30秒超时")
            isTimeout.postValue(true)
        }
    }

    fun stopProgress() {
        progressAnimator?.also {
            // The listener is removed before cancel, so no further playTime values are posted.
            it.removeUpdateListener(progressUpdateListener)
            it.cancel()
        }

    }

    init {
        // A LiveData is built here and not kept
        MutableLiveData<Any>()
    }

}
