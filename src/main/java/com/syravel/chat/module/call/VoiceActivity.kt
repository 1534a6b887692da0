/*
 * A voice call screen built on RTCActivity. When init runs, it fills the binding's variables from
 * the view model and the intent extras, and it sends the speaker and mute toggles straight to the
 * shared Agora engine. Each time a user joins, a five-second job starts that sets the binding's
 * muted flag to true. Tapping the root layout clears that flag and restarts the job, and release
 * cancels any job that is still pending.
 */
package com.syravel.chat.module.call

import android.Manifest
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import app.coroutine.launchDelayed
import app.coroutine.setDebounceClickListener
import com.alibaba.android.arouter.facade.annotation.Route
import com.syravel.chat.R
import com.syravel.chat.databinding.ActivityVoiceBinding
import com.syravel.chat.model.bean.CallRole
import com.syravel.chat.module.info.ReportActivity
import io.agora.capture.preview.AgoraManager
import kotlinx.coroutines.Job

@Route(path = "/call/VoiceActivity")
class VoiceActivity :
    RTCActivity<ActivityVoiceBinding>(R.layout.activity_voice) {
    override fun getMessageViews(): Array<View> {
        return arrayOf<View>(
            mBinding.report,
            mBinding.callAccept,
            mBinding.callRefuse,
            mBinding.ivExit,
            mBinding.gift,
            mBinding.charge,
            mBinding.addFriend,
            mBinding.imageFollow,
            mBinding.flMessage,
            mBinding.send,
            mBinding.recordVoice,
            mBinding.translate,
            mBinding.messages,
            mBinding.block,
            mBinding.progress
        )
    }

    override fun updateTranslateState(show: Boolean, translate: Boolean) {
        mBinding.isTranslate = translate
        mBinding.translate.isSelected = show
    }

    override fun showCallTime(time: String, duration: Int) {
        mBinding.priceText.text = time
    }

    override fun init() {
        // Nothing is bound when the activity starts without extras, not even the fields that come
        // from the view model.
        intent?.extras?.let {
            mBinding.caller = rtcViewModel.caller
            mBinding.price = it.getString("price")
            mBinding.isRinging = true
            // The flag is true only when this side's role value equals the Caller role value, so a
            // null role gives false.
            mBinding.isSpeakerOn = rtcViewModel.callRole?.value == CallRole.Caller.value
            mBinding.isAnswered = false
            mBinding.isConnected = rtcViewModel.caller?.follow
            mBinding.name = rtcViewModel.subtitle.get()
            mBinding.muted = false
            (AgoraManager.instance?.rtcEngine)?.setEnableSpeakerphone(true)
            mBinding.speakerCheckBox.setOnCheckedChangeListener { button, isOn ->
                val engine = AgoraManager.instance?.rtcEngine
                // The checked state is inverted before it reaches the engine, so a checked box
                // turns the speakerphone off.
                engine?.setEnableSpeakerphone(!isOn)
            }
            mBinding.muteCheckBox.setOnCheckedChangeListener { button, isMute ->
                val engine = AgoraManager.instance?.rtcEngine
                engine?.muteLocalAudioStream(isMute)
            }
        }
    }

    override fun getPermissions(): Array<String> {
        return arrayOf(Manifest.permission.RECORD_AUDIO)
    }


    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.report-> {
                ReportActivity.build(rtcViewModel.userId.toString(),"3").navigation()
            }
        }
    }

    override fun onUserJoined(uid: Int) {
        super.onUserJoined(uid)
        // Ringing stops only when the joining uid matches the caller's id, but the timer starts
        // for every uid.
        if (rtcViewModel.caller?.userId == uid) {
            mBinding.isRinging = false
        }
        startTimer()
        val onRootClick: (ConstraintLayout) -> Unit = {
            mBinding.muted = false
            startTimer()
        }
        try {
            mBinding.rootLayout.setDebounceClickListener(1000L, View.OnClickListener { view ->
                onRootClick(view as ConstraintLayout)
            })
        } catch (e: Throwable) {
            e.printStackTrace()
        }

    }

    /**
     * Holds the one pending mute job so that a restart or release can cancel it.
     */
    private var timerJob: Job? = null

    override fun release() {
        timerJob?.cancel()
        super.release()
    }

    // Sets muted back to true five seconds after the last (re)start
    private fun startTimer() {
        // Cancelling first keeps at most one job pending, so repeated taps push the mute back
        // instead of stacking jobs.
        timerJob?.cancel()
        timerJob = lifecycleScope.launchDelayed(5000L) {
            mBinding.muted = true
        }
    }

    override fun setFollow(isFollow: Boolean) {
        mBinding.isConnected = isFollow
    }

    override fun setFriendId(status: String) {
        // Only the exact string "1" counts as friended; any other value clears the flag.
        mBinding.isFriended = status == "1"
    }

    override fun getCallType(): Int {
        return 1
    }

}
