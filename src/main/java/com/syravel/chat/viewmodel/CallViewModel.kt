/*
 * Drives the outgoing one-to-one call flow, from permission checks to handing a created call to
 * the voice or video screen. createCall runs requestCallPermissions, then checkBlacklist, then
 * checkAndStartCall, and each step starts the next only from its callback, so a denial or failure
 * anywhere stops the chain. checkAndStartCall settles friend gating and price, then reaches
 * startCall(userId, callType), which asks CallRepository for the call and posts the CreateCall, or
 * null, to createCallLiveData. handleCreateCallResult takes such a CreateCall, sends the ring
 * message and opens the call screen. Call type "1" is voice, and "2" and other values are treated
 * as video wherever the code picks permissions or prices.
 */
package com.syravel.chat.viewmodel

import android.Manifest
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.core.AppHolder
import app.account.CallRepository
import app.account.FriendStatusRepository
import app.account.UserInfoRepository
import app.chat2.Analytics
import app.config.store.ConfigStore
import com.syravel.chat.common.net.FizzException as ApiDataException
import app.net.paging.JsonUtils
import app.network.api.model.ApiException2
import app.permission.PermissionHelper
import app.user.repo.UserDataRepository as UserRelationStore
import app.rtc.LiveRtcManager
import app.common.ToastHelper
import app.user.UserManager
import app.navigation.Navigator
import app.ui.dialog.DialogHelper
import app.lifecycle.ActivityStack
import com.blankj.utilcode.util.StringUtils as ResourceUtils
import com.blankj.utilcode.util.ToastUtils
import com.syravel.chat.App
import com.syravel.chat.R
import com.syravel.chat.common.rong.SendCallNotifyRepository
import com.syravel.chat.common.rong.provider.MessageCallStatus
import com.syravel.chat.model.bean.CallException
import com.syravel.chat.model.bean.CallRole
import com.syravel.chat.model.bean.CreateCall
import com.syravel.chat.model.bean.JoinCall
import com.syravel.chat.module.message.ConversationActivity
import io.agora.capture.preview.AgoraManager
import io.common.base.BaseViewModel
import io.rong.imkit.RongIM
import io.rong.imlib.RongIMClient
import app.dialog.AlertDialogs
import app.dialog.TipDialogManager
import app.coroutine.getFormattedString
import app.coroutine.launchSafely
import app.coroutine.launchSimple
import app.coroutine.launchWrapped
import app.media.JsonCodec

open class CallViewModel: BaseViewModel() {

    val callRepository: CallRepository = CallRepository()

    val friendStatusRepository: FriendStatusRepository = FriendStatusRepository()

    /**
     * Holds the CreateCall posted by startCall(userId, callType), or null whenever that request
     * fails in any way.
     */
    val createCallLiveData: MutableLiveData<CreateCall?> = MutableLiveData<CreateCall?>()

    val joinCallLiveData: MutableLiveData<JoinCall?> = MutableLiveData<JoinCall?>()

    /**
     * Receives the purchase prompt text built by showPurchaseTip when the create request fails
     * with an ApiDataException.
     */
    val purchaseTipLiveData: MutableLiveData<String?> = MutableLiveData<String?>()

    /**
     * A null userId is sent on as an empty id. showFriendDialog uses this as its follow-up action.
     */
    fun requestToken(userId: String?) {
        viewModelScope.launchWrapped {
            friendStatusRepository.fetchFriendStatus(userId ?: "")
        }
    }

    fun joinChannel(channelName : String) {
        viewModelScope.launchSafely({
            // The postValue runs even when joinCall returns null, so observers see null both for a
            // null result and for an error.
            callRepository.joinCall(channelName).also {
                joinCallLiveData.postValue(it)
            } ?: Unit
        }, onError = {
            joinCallLiveData.postValue(null)
        })
    }

    /** Asks for the permissions a call of callType needs, then hands the answer to block. */
    fun startCall(activity: FragmentActivity, callType: String, block: (granted: Boolean) -> Unit) {
        requestCallPermissions(activity, callType, block)
    }

    /** Calls userId: the same checks and request as createCall. */
    fun startCall(activity: FragmentActivity, userId: String, callType: String) {
        createCall(activity, userId, callType)
    }

    /**
     * The tip dialog shown here is dismissed in onCompletion, which runs on success and on error.
     * Every error path posts null to createCallLiveData after any status handling.
     */
    fun startCall(userId : String, callType: String) {
        viewModelScope.launchSafely({
            AlertDialogs.showTipDialog()
            callRepository.createCall(userId, callType).also {
                createCallLiveData.postValue(it)
            } ?: Unit
        }, onError = {
            when(it) {
                is ApiException2 -> {
                    // The error body is parsed into a CallException. If parsing yields null, no
                    // toast or dialog appears, but null is still posted.
                    val callException = JsonCodec.parse(it.data, CallException::class.java)
                    callException?.let {
                        // Only statuses 0, 10 and 50 get feedback. Any other status posts null
                        // silently.
                        when(it.status) {
                            0 -> {//对方勿扰模式
                                ToastUtils.showShort(AppHolder.getApp().getString(R.string.call_statues_disturb_tip))
                                SendCallNotifyRepository.sendCallStatusMessage(userId, callType, MessageCallStatus.Disturb)
                            }
                            // Shows a dialog whose confirm button opens ConversationActivity with
                            // userId. It skips that step when a ConversationActivity is already
                            // the top activity, so a second copy is not stacked.
                            10 -> {
                                val dialog =
                                    DialogHelper.showDialog(title = getFormattedString(R.string.offline_currently),
                                        message = AppHolder.getApp().getString(R.string.sorry_online_currently),
                                        positiveListener = { dialog, which ->
                                            dialog?.dismiss()
                                            if (ActivityStack.getTopActivity() !is ConversationActivity) {
                                                ConversationActivity.start(ActivityStack.getTopActivity(), userId, "", false)
                                            }
                                        },
                                        cancelListener = { dialog ->
                                            dialog?.dismiss()
                                        }
                                    )
                                dialog?.setCancelText(AppHolder.getApp().getString(R.string.text_cancel))
                                dialog?.setConfirmText(AppHolder.getApp().getString(R.string.send_message))
                            }
                            50 -> {//忙线中
                                ToastUtils.showShort(AppHolder.getApp().getString(R.string.call_statues_busy_tip))
                                SendCallNotifyRepository.sendCallStatusMessage(userId, callType, MessageCallStatus.Busy)
                            }
                            else -> {}
                        }
                    }
                }
                is ApiDataException -> {
                    // This error carries call data, and its price drives the purchase prompt. For
                    // example, a price of "30.0" becomes 30 in the message.
                    val callInfo = JsonUtils.parse(it.data.toString(), CreateCall::class.java)
                    showPurchaseTip(callType, callInfo.price.toString())
                }
            }
            createCallLiveData.postValue(null)
        }, onCompletion = {
            AlertDialogs.dismiss()
        })
    }

    private fun showPurchaseTip(callType: String, price: String) {
        val callTypeStr = if ("1" == callType) AppHolder.getApp().getString(R.string.text_voice_) else AppHolder.getApp().getString(R.string.text_video_)
        // The price goes through Double and then Int, so "29.9" shows as 29. A price that is not
        // numeric throws at this point.
        var message = AppHolder.getApp().getString(R.string.text_call_purchase_tip, callTypeStr, price.toDouble().toInt())
        message = String.format(message)
        purchaseTipLiveData.postValue(message)
    }

    fun setCallStatus(callStatus: String) {

    }

    /**
     * With sendRequest true it fetches straight away. Otherwise it first asks the user through a
     * dialog whose confirm button is labelled add_friend.
     */
    fun showFriendDialog(userId: String?, sendRequest: Boolean = false) {
        if (sendRequest) {
            requestToken(userId)
        } else {
            DialogHelper.showDialog(message = AppHolder.getApp().getString(R.string.need_friend_tip), positiveListener = { dialog, which ->
                dialog.dismiss()
                requestToken(userId)
            })?.setConfirmText(ResourceUtils.getString(R.string.add_friend))
        }
    }

    /**
     * playType and noCharge only reach checkAndStartCall. noCharge true skips the per-user price
     * and uses the configured price instead.
     */
    fun createCall(activity: FragmentActivity, userId: String, callType: String, playType: String = "0", noCharge: Boolean = false) {
        // Runs in order: permissions, then the blacklist check, then the friend and price checks.
        // The call continues only if the permissions are granted and the blacklist check passes.
        requestCallPermissions(activity, callType) { granted ->
            if (!granted) return@requestCallPermissions
            checkBlacklist(userId) {
                if (it) {
                    checkAndStartCall(userId, playType, callType, noCharge)
                }
            }
        }
    }

    fun requestCallPermissions(activity: FragmentActivity, callType: String, block: (granted: Boolean) -> Unit) {
        PermissionHelper.requestPermissionLiveData(
            activity,
            arrayOf<String>(Manifest.permission.RECORD_AUDIO).takeIf { callType == "1" }
                ?: arrayOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA),
            ResourceUtils.getString(if (callType == "1") R.string.permission_micphone else R.string.permission_camera)
        ).observe(activity, {
            // The block runs for each value the returned LiveData emits while the activity
            // observes it, so callers get both granted and denied results.
            block(it)
        })
    }

    /**
     * The tip dialog is dismissed in both callbacks before the block runs. A status value of 0
     * shows a toast and yields false. Any other value, or a null status, yields true. An error
     * yields false with no toast.
     */
    fun checkBlacklist(userId: String, block: (granted: Boolean) -> Unit) {
        TipDialogManager.showTipDialog()
        RongIM.getInstance().getBlacklistStatus(userId, object : RongIMClient.ResultCallback<RongIMClient.BlacklistStatus>() {
            override fun onSuccess(p0: RongIMClient.BlacklistStatus?) {
                TipDialogManager.dismissTipDialog()
                if (p0?.value == 0) {
                    ToastHelper.showToast(App.instance.getString(R.string.text_caller_is_on_your_blacklist_tip))
                    block(false)
                } else {
                    block(true)
                }
            }

            override fun onError(p0: RongIMClient.ErrorCode?) {
                TipDialogManager.dismissTipDialog()
                block(false)
            }
        })
    }

    /**
     * Returns early for no callType. Any value other than "1" or "2" still runs the room-state
     * step below but sends no ring message and opens no screen.
     */
    fun handleCreateCallResult(createCall: CreateCall) {
        val callType = createCall.callType
        if (!callType.isNullOrEmpty()) {
            val roomState = LiveRtcManager.getRoomState()
            // Runs only for a non-empty callType when the current room state is locked: it
            // destroys the Agora engine and marks the room as sharing.
            if (roomState?.locked == true) {
                AgoraManager.getInstance().destroyEngine()
                roomState.sharing = true
            }
        }
        when(callType) {
            "1" -> {
                Analytics.trackEvent("g76mt3")//音频呼叫
                // The ring message goes to the caller's userId taken from CreateCall. If caller or
                // its userId is null, nothing is sent and no screen opens.
                val userId = createCall.caller?.userId?.toString()
                userId?.let {
                    // Navigation happens inside the send callback, so the voice screen opens only
                    // after sendRingCallMessage invokes it.
                    SendCallNotifyRepository.sendRingCallMessage(userId, createCall.channelName, createCall.callType) {
                        val caller = createCall.caller
                        val channelId = createCall.channelName ?: ""
                        val token = createCall.token ?: ""
                        // Missing channel and token become empty strings and a missing price
                        // becomes "0" before they reach the call screen.
                        val price = createCall.price ?: "0"
                        val time = createCall.time
                        val freeTime = createCall.freeTime
                        val freeScore = createCall.freeScore
                        val alertTime = createCall.alertTime
                        Navigator.startVoiceCall(CallRole.Caller, caller, token, channelId, time, price, freeTime, freeScore, alertTime)
                    }
                }
            }
            "2" -> {
                Analytics.trackEvent("qxnuwr")//视频呼叫
                // Same steps as the voice branch, except the callback opens the video call screen.
                val userId = createCall.caller?.userId?.toString()
                userId?.let {
                    SendCallNotifyRepository.sendRingCallMessage(userId, createCall.channelName, createCall.callType) {
                        val caller = createCall.caller
                        val channelId = createCall.channelName ?: ""
                        val token = createCall.token ?: ""
                        val price = createCall.price ?: "0"
                        val time = createCall.time
                        val freeTime = createCall.freeTime
                        val freeScore = createCall.freeScore
                        val alertTime = createCall.alertTime
                        Navigator.startVideoCall(CallRole.Caller, caller, token, channelId, time, price, freeTime, freeScore, alertTime)
                    }
                }
            }
        }
    }

    /**
     * Every return path dismisses the tip dialog shown at its start.
     */
    private fun checkAndStartCall(userId: String, playType: String, callType: String, noCharge: Boolean) {
        viewModelScope.launchSimple {
            AlertDialogs.showTipDialog()
            // Fetches the callee's profile for the friend-validation flag, prices and sex. Friend
            // status comes from UserRelationStore.
            val userInfo = UserInfoRepository().fetchUserInfo(userId).data
            val friendStatus = UserRelationStore.getFriendStatus(userId)
            // Friend gating applies only when isStatusOn reports openFriendValidate as off. Status
            // "0" opens the friend dialog, "2" shows a toast, and any other value falls through to
            // pricing.
            if (!UserManager.isStatusOn(userInfo.openFriendValidate)) {
                when(friendStatus) {
                    "0" -> {//未添加好友
                        AlertDialogs.dismiss()
                        showFriendDialog(userId)
                        return@launchSimple
                    }
                    "2" -> {//好友请求中
                        AlertDialogs.dismiss()
                        ToastHelper.showToast(App.instance.getString(R.string.text_call_friend_request_tip))
                        return@launchSimple
                    }
                }
            }

            if (!noCharge) {
                // The per-user price comes from voicePrice for "1" and from callPrice for "2". Any
                // other type gets "", which falls through to the configured price.
                val price = if (callType == "1") userInfo.voicePrice else if (callType == "2") userInfo.callPrice else ""
                // A null or empty per-user price also falls back. For example, callType "2" with
                // callPrice "" uses the configured videoPrice.
                if (!price.isNullOrEmpty()) {
                    AlertDialogs.dismiss()
                    startCallRequest(userId, callType, price, userInfo.sex)
                    return@launchSimple
                }
            }
            // Reached when noCharge is true or no per-user price exists. Every callType other than
            // "1" takes videoPrice.
            val price = ConfigStore.getOrFetchConfiguration().let {
                if (callType == "1") it.voicePrice.toString() else it.videoPrice.toString()
            }
            startCallRequest(userId, callType, price, userInfo.sex)
            AlertDialogs.dismiss()
        }
    }

    /**
     * Forwards userId and callType to startCall, whose result arrives through createCallLiveData.
     */
    fun startCallRequest(userId: String, callType: String, price: String, gender: String?) {
        startCall(userId, callType)
    }

}
