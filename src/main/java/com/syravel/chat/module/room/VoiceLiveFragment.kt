package com.syravel.chat.module.room

import android.Manifest
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewTreeObserver
import android.widget.CompoundButton
import android.widget.EditText

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer

import com.airbnb.lottie.LottieAnimationView
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseBinderAdapter
import com.syravel.chat.App
import com.syravel.chat.R
import com.syravel.chat.api.RoomService
import com.syravel.chat.common.agora.LiveRoomListener
import com.syravel.chat.common.agora.LiveRoomManager
import app.rtc.RtmManager
import com.syravel.chat.common.agora.RtmMessageType
import com.syravel.chat.common.analytics.EventTracker
import com.syravel.chat.common.net.BaseObserver
import com.syravel.chat.common.net.DataCallback
import com.syravel.chat.common.net.FizzException
import com.syravel.chat.common.net.HttpClient
import com.syravel.chat.common.net.JsonUtil
import com.syravel.chat.common.style.recyclerviewdivier.HorizontalDividerItemDecoration
import com.syravel.chat.common.style.recyclerviewdivier.VerticalDividerItemDecoration
import app.user.UserManager
import app.common.AppLogger
import com.syravel.chat.common.util.ConnectionHelper
import com.syravel.chat.common.util.ToastUtil
import com.syravel.chat.model.bean.Gift
import com.syravel.chat.model.bean.LiveChat
import com.syravel.chat.model.bean.LiveRequest
import com.syravel.chat.model.bean.LiveUser
import com.syravel.chat.model.bean.Room
import com.syravel.chat.model.bean.RtmChat
import com.syravel.chat.model.bean.SendMember
import com.syravel.chat.model.bean.User
import com.syravel.chat.model.conversion.LiveConversion
import com.syravel.chat.model.ui.live.LiveChatAnnounceUIModel
import com.syravel.chat.model.ui.live.LiveChatGiftUIModel
import com.syravel.chat.model.ui.live.LiveChatTextUIModel
import com.syravel.chat.model.ui.live.LiveMemberUIModel
import com.syravel.chat.model.ui.live.SeatUIModel
import com.syravel.chat.module.info.ReportActivity
import com.syravel.chat.module.message.ConversationActivity
import app.live.binder.LiveChatAnnounceBinder
import app.live.binder.LiveChatGiftBinder
import app.live.binder.LiveChatTextBinder
import com.syravel.chat.ui.adapter.live.LiveMemberAdapter
import com.syravel.chat.ui.adapter.live.LiveSeatAdapter
import app.ui.dialog.DialogHelper
import com.syravel.chat.ui.dialog.RechargeBottomDialog
import com.syravel.chat.ui.effect.gift.GiftEffectFactory
import app.callback.GiftDialogController
import com.syravel.chat.ui.gift.GiftSendListener
import com.syravel.chat.ui.gift.RechargeListener
import com.syravel.chat.ui.gift.SeatActionListener
import com.syravel.chat.ui.presenter.LiveSeatPresenter
import com.jeremyliao.liveeventbus.LiveEventBus

import dagger.hilt.android.AndroidEntryPoint

import com.blankj.utilcode.util.ThreadUtils

import io.agora.capture.preview.AgoraManager
import io.agora.rtc.IAudioEffectManager
import io.agora.rtc.IRtcEngineEventHandler
import io.agora.rtc.video.ChannelMediaInfo
import io.agora.rtc.video.ChannelMediaRelayConfiguration
import io.agora.rtm.ChannelAttributeOptions
import io.agora.rtm.ErrorInfo
import io.agora.rtm.ResultCallback
import io.agora.rtm.RtmAttribute
import io.agora.rtm.RtmChannelAttribute
import io.agora.rtm.RtmChannelMember
import io.agora.rtm.RtmClient
import io.agora.rtm.RtmMessage
import io.agora.rtm.SendMessageOptions
import app.coroutine.setSafeClickListener
import io.common.util.launchTask
import io.common.util.logI
import io.common.util.taskScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.OnPermissionDenied
import permissions.dispatcher.RuntimePermissions

@AndroidEntryPoint
@Route(path = "/live/VoiceLiveFragment")
@RuntimePermissions
class VoiceLiveFragment : Hilt_VoiceLiveFragment(),
    LiveRoomListener, SeatActionListener, CompoundButton.OnCheckedChangeListener,
    GiftSendListener, RechargeListener, View.OnClickListener {


    override fun getLayoutId(): Int {
        return R.layout.fragment_voice_live
    }


    var roomId: String? = null
    var isCreate: Boolean = false
    var pageJob: Job? = null
    var timerJob: Job? = null
    var isPaused: Boolean = false


    private var closeRoomObserver: Observer<Int>? = null
    private var seatPresenter: LiveSeatPresenter? = null
    var giftDialogController: GiftDialogController? = null
    var rechargeDialog: RechargeBottomDialog? = null
    private var audioEffectManager: IAudioEffectManager? = null

    private val viewModel: VoiceLiveViewModel by viewModels()

    val seatAdapter: LiveSeatAdapter by lazy {
        LiveSeatAdapter()
    }.apply {
        val list = arrayListOf<SeatUIModel>()
        for (i in 0..9) {
            val seat = SeatUIModel().apply {
                seatId = i
            }
            list.add(seat)
        }
        value.setList(list)
    }

    val memberAdapter: LiveMemberAdapter by lazy {
        LiveMemberAdapter()
    }


    val messageAdapter: BaseBinderAdapter by lazy {
        BaseBinderAdapter()
    }.apply {
        value.addItemBinder(
            LiveChatAnnounceUIModel::class.java,
            LiveChatAnnounceBinder()
        )
    }


    companion object {
        fun build(uri: String): Postcard {
            return ARouter.getInstance().build(uri)
        }

    }


    private fun handleJoinRoomResult(request: LiveRequest?) {
        AppLogger.errorWithTag("VoiceLiveFragment", "调用接口，进入房间成功<request>" + request?.request)
        if (request == null) return
        if (!request.request) return
        val currentUser = UserManager.getUser()
        val data = request.data
        if (data != null) {
            LiveRoomManager.getConfig()?.let {
                val role = if (currentUser?.id == data.userId) 2 else 1
                it.mRole = role
                it.token = data.token
                it.mOwnerId = data.userId
                it.mUserId = currentUser?.id!!
                it.mRoomCover = data.roomCover
                it.mRoomJson = JsonUtil.toJson(data)
                if (it.isOwner()) {
                    UserManager.updateRoomStatus(data.roomId, "1")
                }
                if (LiveRoomManager.isBroadcaster(role)) {
                    startAudioWithPermissionCheck()
                } else {
                    initView()
                }
            }
        }
    }

    private fun handleSeatRequest(request: LiveRequest?) {
        request?.let {
            val currentUser = UserManager.getUser() ?: return
            if (currentUser.id == 0) return
            AppLogger.errorWithTag(
                "VoiceLiveFragment",
                "调用上下麦接口<request>" + it.request + " <isjoin>:" + it.isJoin + " <isLeave>:" + it.isLeave
            )

            if (it.isJoin) {

                EventTracker.track("od9ow2")
                val data = it.data
                joinSeat(
                    currentUser,
                    it.seatId,
                    data?.token.toString()
                )

            }
            if (it.isLeave) {
                leaveSeatLocal(currentUser.id.toString(), object : DataCallback<Boolean> {
                    override fun onResult(t: Boolean) {
                        if (t) {
                            LiveRoomManager.becomeAudience()
                            removeSeatMember(currentUser.id)
                        }
                    }

                })
            }
        }

    }

    private fun handleMoreAction(type: RoomMoreDialog.ResultType?) {
        when (type) {
            RoomMoreDialog.ResultType.REPORT -> openReport()
            RoomMoreDialog.ResultType.DISSOLUTION -> showDissolveRoomDialog()
            RoomMoreDialog.ResultType.EDITROOM -> openEditRoom()
            RoomMoreDialog.ResultType.SIGNOUT -> closeRoomFlow()
            RoomMoreDialog.ResultType.PUTITAWAY -> putAway()
            else -> {
            }
        }
    }

    private fun handleCloseRoom() {
        AppLogger.error("收到关闭房间通知")
        LiveRoomManager.getConfig()?.let {
            it.mIsClosed = true
            leaveSeatLocal(it.mUserId.toString(), null)
            AgoraManager.getInstance().destroyEngine()
        }
    }


    @OnPermissionDenied(Manifest.permission.RECORD_AUDIO)
    fun onRecordAudioDenied() {
        AppLogger.errorWithTag("VoiceLiveFragment", "权限 RECORD_AUDIO onRecordAudioDenied")
        val title: String =
            String.format(getString(R.string.text_permission_tip), getString(R.string.text_microphone))
        DialogHelper.showTipDialog(
            content = title,
            leftButtonClickListener = { dialog, _ ->
                dialog?.dismiss()
            },
            rightButtonClickListener = { dialog ->
                dialog?.dismiss()
            }
        )?.setSingleButton()
    }


    override fun onGiftSend(gift: Gift?, sendToMembersArray: List<SendMember?>?) {
        if (sendToMembersArray == null) return
        for (sendMember in sendToMembersArray) {

            var tempModel: LiveChat? = null
            val userId = sendMember?.userId
            if (gift != null && sendMember != null && userId != null) {
                tempModel = LiveConversion.giftToLiveGiftMessage(
                    gift,
                    userId.toInt().toString(),
                    sendMember.userName.toString()
                )
            }
            val uiModel = if (tempModel == null) null else LiveConversion.rtmMessageToLiveChatGiftUIModel(
                tempModel
            )


            messageAdapter.let { adapter ->
                uiModel?.let {
                    LiveRoomManager.getConfig()?.let { agoraRoom ->
                        agoraRoom.mChatList.add(it)
                        adapter.setList(agoraRoom.mChatList)
                    }
                    getBinding()?.rvChat?.scrollToPosition(adapter.itemCount - 1)
                }
            }
            val tempMessage =
                RtmManager.getInstance().getRtmClient()?.createMessage()
            tempMessage?.text = JsonUtil.toJson(tempModel)
            LiveRoomManager.getRtmChannel()?.sendMessage(
                tempMessage,
                object : ResultCallback<Void> {
                    override fun onSuccess(responseInfo: Void?) {
                    }

                    override fun onFailure(errorInfo: ErrorInfo?) {
                    }
                }
            )
            val rtmChat = RtmChat().apply {
                type = RtmMessageType.GIFT.type
                message = tempModel
            }
            val rtmMessage = RtmManager.getInstance().getRtmClient()?.createMessage()
            rtmMessage?.text = JsonUtil.toJson(rtmChat)
            val client = RtmManager.getInstance().getRtmClient() ?: continue
            client.sendMessageToPeer(
                sendMember?.userId,
                rtmMessage,
                SendMessageOptions(),
                object : ResultCallback<Void> {
                    override fun onSuccess(responseInfo: Void?) {
                    }

                    override fun onFailure(errorInfo: ErrorInfo?) {
                    }
                }
            )
        }


    }

    fun openReport() {
        val ownerId = LiveRoomManager.getConfig()?.mOwnerId
        if (ownerId != 0) {
            ReportActivity.newPostcard(LiveRoomManager.getConfig()?.mOwnerId.toString(), "2").navigation()
        }
    }


    override fun onChannelMessageReceived(message: RtmMessage, fromMember: RtmChannelMember?) {
        AppLogger.errorWithTag(
            "VoiceLiveFragment",
            "收到频道内的消息 text=${message.text} member=${fromMember?.userId}"
        )
        if (message.text.isNullOrEmpty()) return
        if (activity?.isFinishing == true) {
            return
        }
        ThreadUtils.runOnUiThread {
            handleChannelMessage(message)
        }
    }

    private fun handleChannelMessage(message: RtmMessage) {
        val agoraRoom = LiveRoomManager.getConfig() ?: return
        val chat = JsonUtil.fromJson(message.text, LiveChat::class.java)
        var refreshChat = false
        var editRoom = false
        if (chat.isGift) {
            agoraRoom.mChatList.add(LiveConversion.liveChatToLiveChatGiftUIModel(chat))
            refreshChat = true
        } else if (chat.editRoomStatus == "edit") {
            editRoom = true
        } else {
            agoraRoom.mChatList.add(LiveConversion.liveChatToLiveChatTextUIModel(chat))
            refreshChat = true
        }
        if (refreshChat) {
            messageAdapter.setList(agoraRoom.mChatList)
            AppLogger.errorWithTag("VoiceLiveFragment", "刷新频道消息<size>:" + agoraRoom.mChatList?.size)
            getBinding()?.rvChat?.scrollToPosition(messageAdapter.itemCount - 1)
        }
        if (editRoom) {
            agoraRoom.mRoomJson = chat.message
            updateRoomFields(LiveConversion.liveChatToRoom(chat))
        }
    }

    fun closeRoomFlow() {
        val room = LiveRoomManager.getConfig() ?: return
        if (room.isOwner()) {
            val dialog = DialogHelper.showTipDialog(
                content = getString(R.string.text_closing_the_room),
                leftButtonClickListener = { dialog, _ ->
                    dialog?.dismiss()
                },
                rightButtonClickListener = { dialog ->
                    dialog?.dismiss()
                    viewModel.updateRoomStatus("0", object : BaseObserver<Room>() {
                        override fun onSuccess(room: Room?) {
                            roomId?.let {
                                UserManager.updateRoomStatus(it, "0")
                            }
                            val options = ChannelAttributeOptions().apply {
                                setEnableNotificationToChannelMembers(true)
                            }
                            rtmClient?.clearChannelAttributes(roomId, options, null)
                            activity?.finish()
                        }

                        @Throws(FizzException::class)
                        override fun onCodeError(code: String, message: String) {
                            super.onCodeError(code, message)
                            ToastUtil.show("" + message)
                            activity?.finish()
                        }

                        override fun onFailure(e: Throwable, isNetWorkError: Boolean) {
                        }
                    })
                }
            )
            dialog?.let {
                it.setLeftText(getString(R.string.text_cancel))
                it.setRightText(getString(R.string.text_confirm))
            }
        } else {
            leaveRoomAndFinish()
        }
    }

    fun fillEmptySeats() {
        LiveRoomManager.getConfig()?.let { agoraRoom ->
            if (agoraRoom.mSeatList == null) {
                agoraRoom.mSeatList = arrayListOf()
            }
            agoraRoom.mSeatList?.clear()

            for (i in 0..9) {
                agoraRoom.mSeatList?.add(SeatUIModel().apply {
                    seatId = i
                })
            }
        }
    }


    private fun initUIAndEvent() {
        val currentUser = UserManager.getUser()
        AppLogger.errorWithTag("VoiceLiveFragment", "初始化initUIandEvent：<userId>" + currentUser?.id)
        if (currentUser?.id == 0) return
        val color = context?.let {
            ContextCompat.getColor(
                it,
                R.color.transparent
            )
        }
        color?.let {
            HorizontalDividerItemDecoration.Builder(context)
                .color(color)
                .sizeResId(R.dimen.dp10)
                .build()?.let {
                    getBinding()?.rvChat?.addItemDecoration(it)
                }
        }

        val agoraRoom = LiveRoomManager.getConfig() ?: return
        if (agoraRoom.mChatList == null) {
            val list = arrayListOf<Any>()
            agoraRoom.mChatList = list
            list.add(LiveChatAnnounceUIModel())
        }
        getBinding().rvChat.adapter = messageAdapter
        messageAdapter.setList(agoraRoom.mChatList)
        LiveRoomManager.getEventDispatcher()?.addListener(this)
        AppLogger.errorWithTag("VoiceLiveFragment", "是否是popwindow打开：" + agoraRoom.mIsFromPopWindow)

        if (agoraRoom.mIsFromPopWindow) {
            agoraRoom.mIsFromPopWindow = false
            updateSeatsAndNotify(agoraRoom.mSeatList)
            refreshChannelAttributes()
            LiveRoomManager.refreshMembers { member ->
                applyMembersToUi(member)
            }
            getBinding().setMemberCount(agoraRoom.mMemberCount.toString())
            AppLogger.error("麦克风状态" + agoraRoom.mIsMicMuted)
            getBinding().cbQuiet.isChecked = agoraRoom.mIsMicMuted
            getBinding().cbAudio.isChecked = agoraRoom.mIsAudioMuted

        } else {
            if (agoraRoom.mIsOnSeat) {
                agoraRoom.mIsMicMuted = false
            }

            // Writes this user into the channel
            if (currentUser != null) {
                LiveRoomManager.getChannelHelper()
                    ?.joinChannel(roomId, currentUser.id)
            }

        }


    }


    override fun onChannelAttributesUpdated(attributes: List<RtmChannelAttribute>?) {
        if (LiveRoomManager.getConfig()?.mIsFromPopWindow!!) return
        AppLogger.errorWithTag("VoiceLiveFragment", "频道属性更新")
        applyChannelAttributes(attributes)
    }

    @OnPermissionDenied(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO)
    fun onStoragePermissionDenied() {
        AppLogger.errorWithTag(
            "VoiceLiveFragment",
            "权限 WRITE_EXTERNAL_STORAGE RECORD_AUDIO onStoragePermissionDenied"
        )
        val title = String.format(
            getString(R.string.text_permission_tip_02),
            getString(R.string.text_store),
            getString(R.string.text_microphone)
        )
        DialogHelper.showTipDialog(
            content = title,
            leftButtonClickListener = { dialog, _ ->
                dialog?.dismiss()
                activity?.finish()
            },
            rightButtonClickListener = { dialog ->
                dialog?.dismiss()
            }
        )?.setSingleButton()

    }


    override fun onRtmJoinSuccess() {
        logI("用户加入RTM成功")
        viewModel.joinRoom()
    }

    private fun getCallbackForChannel(uid: String, memberCallBack: DataCallback<String>) {
        if (roomId.isNullOrEmpty()) return
        val client = rtmClient
        client?.getChannelAttributes(roomId, object : ResultCallback<List<RtmChannelAttribute>> {
            override fun onSuccess(responseInfo: List<RtmChannelAttribute>?) {
                var value: String? = null
                responseInfo?.let {
                    for (attribute in it) {
                        if (attribute.key == uid) {
                            value = attribute.value
                            break
                        }
                    }
                }
                val result = value
                if (!result.isNullOrEmpty()) {
                    memberCallBack.onResult(result)
                }
            }

            override fun onFailure(errorInfo: ErrorInfo?) {

            }
        })
    }

    fun removeSeatUsers(userId: Int) {
        val agoraRoom = LiveRoomManager.getConfig() ?: return
        agoraRoom.mSeatList?.let {
            it.filter { seat -> seat.userId == userId }.forEach { seat ->
                removeSeatMember(seat.userId)
            }
        }
        agoraRoom.mSeatList?.let {
            it.filter { seat -> seat.userId == userId }
                .map { seat -> seat.userId.toString() }
        }?.let { userList ->
            deleteSeatAttributes(
                userList
            )
        }
    }

    fun confirmRemoveFromSeat(userId: Int) {
        if (UserManager.isVip()) {
            viewModel.joinSeat(userId)
            return
        }
        if (UserManager.getBalance() < 10) {
            DialogHelper.showTipDialog(
                content = getString(R.string.text_recharge_tip),
                leftButtonClickListener = { dialog, _ ->
                    dialog.dismiss()
                    showRechargeDialog()
                },
                rightButtonClickListener = { dialog ->
                    dialog.dismiss()
                })
            return
        }
        val dialog = DialogHelper.showTipDialog(content = getString(R.string.text_mic_price_tip),
            leftButtonClickListener = { dialog, _ ->
                viewModel.joinSeat(userId)
                dialog.dismiss()
            },
            rightButtonClickListener = { dialog ->
                dialog.dismiss()
            })
        dialog?.setLeftText(getString(R.string.text_ok))
    }

    private fun leaveRoomAndFinish() {
        launchTask(taskScope()) {
            HttpClient.request(
                HttpClient.create(RoomService::class.java).exitRoom(roomId.toString()),
                object : BaseObserver<Any>() {
                    override fun onSuccess(t: Any?) {
                    }
                }
            )
        }

        val agoraRoom = LiveRoomManager.getConfig()

        if (null == agoraRoom) {
            activity?.finish()
        } else {
            if (agoraRoom.mIsOnSeat) {
                val userId = agoraRoom.mUserId
                if (userId != 0) {
                    leaveSeatLocal(userId.toString(), object : DataCallback<Boolean> {
                        override fun onResult(t: Boolean) {
                            activity?.finish()

                        }
                    })
                    return
                }
            }
            activity?.finish()

        }
    }


    fun updateRoomFields(room: Room?) {
        room?.let {
            viewModel.roomInfo.roomName = it.roomName
            viewModel.roomInfo.roomBackground = it.roomBackground
            viewModel.roomInfo.roomCover = it.roomCover
        }
    }

    private fun applyMembersToUi(members: List<LiveMemberUIModel>) {
        ThreadUtils.runOnUiThread {
            memberAdapter.setList(members)
        }
    }

    private fun applyChannelAttributes(attributes: List<RtmChannelAttribute>?) {
        val activity = activity
        if (activity == null || activity.isFinishing) {
            return
        }
        fillEmptySeats()
        attributes.let { at ->

            if (at.isNullOrEmpty()) {
                AppLogger.errorWithTag("VoiceLiveFragment", "刷新频道信息:<ERROR> list null || list isEmpty")
                return
            }
            AppLogger.errorWithTag("VoiceLiveFragment", "刷新频道信息:<count>：" + at.size)
            val currentUser = UserManager.getUser()
            // Whether the current user still holds a seat attribute
            var isSeat = false
            LiveRoomManager.getConfig()?.let { room ->
                for (rtmChannelAttribute in at) {
                    if (!isSeat) {
                        isSeat = TextUtils.equals(
                            rtmChannelAttribute.key,
                            currentUser?.id.toString()
                        )
                    }
                    room.mSeatList?.let {
                        for (liveSeatUi in it) {
                            if (TextUtils.isEmpty(rtmChannelAttribute.value)) return
                            val seatUser = JsonUtil.fromJson(
                                rtmChannelAttribute.value,
                                LiveUser::class.java
                            )

                            if (liveSeatUi.seatId == seatUser.seatId && TextUtils.equals(
                                    "Broadcaster",
                                    seatUser.roleName
                                )
                            ) {
                                val uiModel1 = LiveConversion.seatToSeatUIModel(App.instance(), seatUser)
                                room.mSeatList?.set(seatUser.seatId, uiModel1)
                            }
                        }
                    }
                    AppLogger.errorWithTag(
                        "VoiceLiveFragment",
                        "刷新频道信息<key>:" + rtmChannelAttribute.key + " <value>:" + rtmChannelAttribute.value
                    )
                }
                if (!isSeat) {
                    AppLogger.errorWithTag("VoiceLiveFragment", "麦克风3")
                    LiveRoomManager.becomeAudience()
                }
                activity.runOnUiThread {
                    viewModel.roomInfo.seat = isSeat
                    updateSeatsAndNotify(room.mSeatList)
                }
            }
        }
    }

    private fun removeSeatMember(userId: Int) {
        val at = LiveRoomManager.getConfig() ?: return
        updateSeatsAndNotify(
            at.mSeatList?.filter { it.userId == userId }
                ?.map {
                    AppLogger.errorWithTag("VoiceLiveFragment", "清除座位人员<UID>:" + it.userId)
                    SeatUIModel().apply {
                        seatId = it.seatId
                    }
                }
        )
    }

    fun refreshSpeakingState(show: Boolean) {
        getBinding()?.setShowInviteTip(show)
    }

    fun reconnectChannel() {
        AppLogger.errorWithTag("VoiceLiveFragment", "重连频道")
        val currentUser = UserManager.getUser()

        if (currentUser != null) {
            LiveRoomManager.getChannelHelper()
                ?.joinChannel(roomId, currentUser.id)
        }
        LiveRoomManager.getConfig()?.let { room ->
            if (room.isOwner()) {
                if (currentUser != null) {
                    joinSeat(currentUser, 0, room.token, true)
                }
            } else {
                refreshChannelAttributes()
            }
        }
    }

    override fun onRemovedFromMic(data: Any?) {
        LiveRoomManager.getConfig()?.let {
            ToastUtil.show(getString(R.string.text_removed_from_mic_tip))
            LiveRoomManager.becomeAudience()
            refreshChannelAttributes()
        }
    }


    override fun onMicStateChanged(
        isConnected: Int,
        role: Int,
        status3: Int
    ) {
        LiveRoomManager.updateMicState(isConnected, status3)
        seatAdapter.notifyDataSetChanged()
    }

    private fun showGiftPanelForSeat(seatId: Int) {
        val room = LiveRoomManager.getConfig() ?: return
        val dialog = giftDialogController ?: return
        val activity = activity ?: return
        room.mSeatList?.let { seats ->
            dialog.show(
                activity,
                seats,
                room.mRoomId,
                seatId
            )
        }
    }

    override fun onConnectionStateUpdated(status: Int, reason: Int) {
        val agoraRoom = LiveRoomManager.getConfig()
        if (agoraRoom == null || !agoraRoom.mIsJoined) {
            return
        }
        when (status) {
            1 -> {
                if (reason == 5) {
                    LiveRoomManager.getConfig()?.mNeedReconnect = true
                    ConnectionHelper.getInstance().reset()
                    RtmManager.getInstance().reconnect()
                }
            }

            3 -> {
                timerJob?.cancel()
                if (agoraRoom.mNeedReconnect) {
                    reconnectChannel()
                } else {
                    refreshChannelAttributes()
                }
            }

            4 -> {
                LiveRoomManager.getConfig()?.let { room ->
                    timerJob?.cancel()
                    pageJob = GlobalScope.launch(Dispatchers.Main) {
                        if (room.mNeedReconnect) {
                            reconnectChannel()
                        }
                    }
                }
            }

            5 -> {
                if (reason == 3) {
                    ToastUtil.show(getString(R.string.text_room_have_been_closed_tip))
                    activity?.finish()
                }
            }
        }
    }

    @NeedsPermission(Manifest.permission.RECORD_AUDIO)
    fun takeSeat(seatId: Int) {
        val agoraRoom = LiveRoomManager.getConfig() ?: return
        val srcChannelInfo =
            ChannelMediaInfo(agoraRoom.mRoomId, agoraRoom.token, agoraRoom.mUserId)

        val channelMediaRelayConfiguration = ChannelMediaRelayConfiguration().apply {
            setSrcChannelInfo(srcChannelInfo)
        }
        LiveRoomManager.getRtcEngine()?.updateChannelMediaRelay(channelMediaRelayConfiguration)
        confirmRemoveFromSeat(seatId)
    }

    fun showRechargeDialog() {
        val activityContext = activity ?: return
        if (activityContext.isFinishing) return
        if (rechargeDialog == null) {
            RechargeBottomDialog(activityContext)
                .also { rechargeDialog = it }
                .setRechargeListener(this)
        }
        rechargeDialog?.show()
    }

    override fun onGiftReceived(message: Any?) {
        val activityContext = activity ?: return
        if (activityContext.isFinishing) return
        if (!LiveRoomManager.getConfig()?.mIsFromPopWindow!! && message != null && !isPaused) {
            val json = JsonUtil.toJson(message)
            val model = JsonUtil.fromJson(json, LiveChat::class.java)
            activityContext.runOnUiThread { showGiftEffect(model, activityContext) }
        }
    }

    private fun showGiftEffect(liveChat: LiveChat, activity: FragmentActivity) {
        AppLogger.errorWithTag("VoiceLiveFragment", "收到礼物消息")
        if (liveChat.isGift) {
            val gift = JsonUtil.fromJson(liveChat.message, Gift::class.java)
            GiftEffectFactory.create(gift)?.show(activity.supportFragmentManager, "gift")
        }
    }

    fun loadSeatsAndMembers(
        userId: String = "",
        refreshSeats: Boolean = false,
        refreshMembers: Boolean = false
    ) {
        if (refreshSeats) {
            LiveRoomManager.addMember(userId) {
                LiveRoomManager.refreshMembers { members ->
                    applyMembersToUi(members)
                }

            }
        }
        if (refreshMembers) {
            LiveRoomManager.removeMember(userId) {
                LiveRoomManager.refreshMembers { members ->
                    applyMembersToUi(members)
                }

            }
        }
    }


    @NeedsPermission(Manifest.permission.RECORD_AUDIO)
    fun startAudio() {
        val currentUser = UserManager.getUser()
        if (currentUser?.id != 0) {
            initView()
        }

    }

    @NeedsPermission(
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.RECORD_AUDIO
    )
    fun startInit() {
        startObserve()
    }

    fun initView() {

        val rootView = activity?.findViewById<View>(android.R.id.content)
        val viewTreeObserver = rootView?.viewTreeObserver

        viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                rootView?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                initUIAndEvent()
            }
        })


        val observer = Observer<Int> {
            handleCloseRoom()
        }
        LiveEventBus.get("closeRoom", Int::class.java)
            .observeForever(observer)
        closeRoomObserver = observer


        LiveEventBus.get("editRoom", Room::class.java)
            .observe(this) { room ->
                updateRoomFields(room)
            }


    }

    private fun joinSeat(user: User, seatId: Int, token: String, createRtcEngine: Boolean = false) {
        getCallbackForChannel(user.id.toString(), object : DataCallback<String> {
            override fun onResult(t: String) {
                updateSeatUser(user, seatId)
            }
        })
    }

    private fun updateAudioVolume(
        info: IRtcEngineEventHandler.AudioVolumeInfo?,
    ) {
        val layoutManager = getBinding().rvSeats.layoutManager
        if (layoutManager?.childCount != LiveRoomManager.getConfig()?.mSeatList?.size) {
            return
        }
        if (activity?.isFinishing == true) {
            return
        }
        if (LiveRoomManager.getConfig()?.mSeatList?.isEmpty() == true) {
            return
        }
        activity?.runOnUiThread {
            val count = layoutManager?.childCount!!
            for (i in 0 until count) {
                val view = layoutManager?.getChildAt(i)?.findViewById<LottieAnimationView>(R.id.cwv_in_mic)
                val model = LiveRoomManager.getConfig()?.mSeatList?.get(i)
                if (model?.userId != 0 && info != null) {
                    // uid 0 stands for the local user
                    if (info.uid == 0 && model?.userId == LiveRoomManager.getConfig()?.mUserId) {
                        if (!view?.u()!!) {
                            view?.B()
                        }
                    } else if (model?.userId != null && info.uid == model.userId) {
                        if (!view?.u()!!) {
                            view?.B()
                        }
                    }
                }
            }
        }
    }

    override fun onRemoteUserJoined(uid: Int, elapsed: Int) {
        AppLogger.errorWithTag("VoiceLiveFragment", "加入频道的人<UID>:$uid <elapsed>:$elapsed")
        LiveRoomManager.getConfig()?.let { room ->
            val rtmClient = rtmClient
            rtmClient?.getUserAttributes(
                uid.toString(),
                object : ResultCallback<List<RtmAttribute>> {
                    override fun onSuccess(responseInfo: List<RtmAttribute>?) {
                    }

                    override fun onFailure(errorInfo: ErrorInfo?) {
                    }
                }
            )

            if (room.getOfflineUsers().contains(uid)) {
                room.getOfflineUsers().remove(uid)
            }
        }

    }

    private fun updateSeatUser(user: User, seatId: Int) {
        val agoraRoom = LiveRoomManager.getConfig() ?: return
        val seats = agoraRoom.mSeatList ?: return
        seats.forEach { seatUIModel ->
            if (seatUIModel.seatId == seatId) {
                val seat = SeatUIModel().apply {
                    this.seatId = seatUIModel.seatId
                    this.roleName = "Broadcaster"
                    this.seatId = seatId
                    this.username = user.nickName.toString()
                    this.avatarUrl = user.userHeader.toString()
                    this.userId = user.id
                }
                agoraRoom.mSeatList?.set(seatUIModel.seatId, seat)
                updateSeatsAndNotify(agoraRoom.mSeatList)
            }
        }
    }


    private fun refreshChannelAttributes() {
        if (TextUtils.isEmpty(roomId)) {
            return
        }
        val client = rtmClient
        client?.getChannelAttributes(
            roomId,
            object : ResultCallback<List<RtmChannelAttribute>> {
                override fun onSuccess(responseInfo: List<RtmChannelAttribute>?) {
                    applyChannelAttributes(responseInfo)
                }

                override fun onFailure(errorInfo: ErrorInfo?) {
                    if (errorInfo != null && errorInfo.errorCode == 102) {
                        LiveRoomManager.getConfig()?.let {
                            it.mNeedReconnect = true
                        }
                        ConnectionHelper.getInstance().reset()
                        RtmManager.getInstance().reconnect()
                    }
                    AppLogger.errorWithTag(
                        "VoiceLiveFragment",
                        "获取频道信息失败<ERROR>:${errorInfo?.errorCode}---->${errorInfo?.errorDescription}"
                    )
                }
            })
    }

    override fun onLeaveSeatClick(uid: Int, seatId: Int) {
        AppLogger.errorWithTag("VoiceLiveFragment", "下麦<uid>:" + uid + " <seatId>:" + seatId)
        LiveRoomManager.getConfig()?.let {

            if (it.isOwner()) {

                DialogHelper.showTipDialog(
                    content = getString(R.string.text_remove_this_user_mic_tip),
                    leftButtonClickListener = { dialog, _ ->
                        dialog.dismiss()
                        leaveSeatLocal(uid.toString(), object : DataCallback<Boolean> {
                            override fun onResult(t: Boolean) {
                                if (t) {
                                    removeSeatMember(uid)
                                    val options = SendMessageOptions()
                                    options.enableHistoricalMessaging = false
                                    options.enableOfflineMessaging = false
                                    val message = LiveConversion.toPeerMessage(
                                        RtmMessageType.LOWERWHEAT,
                                        seatId,
                                        uid
                                    )
                                    RtmManager.getInstance().getRtmClient()?.sendMessageToPeer(
                                        uid.toString(),
                                        message,
                                        options,
                                        object : ResultCallback<Void> {
                                            override fun onSuccess(responseInfo: Void?) {
                                            }

                                            override fun onFailure(errorInfo: ErrorInfo?) {
                                            }
                                        }
                                    )
                                }
                            }
                        })
                    },
                    rightButtonClickListener = { dialog ->
                        dialog.dismiss()
                    })?.setLeftText(getString(R.string.text_ok))
            } else {
                viewModel.leaveSeat(seatId)
            }
        }
    }

    private fun refreshTimerMembers() {
        val agoraRoom = LiveRoomManager.getConfig()
        agoraRoom?.getOfflineUsers()?.let { member ->
            member.map { it ->
                removeSeatMember(it)
                it.toString()
            }
        }?.let {
            deleteSeatAttributes(
                it
            )
        }
    }


    private fun updateSeatsAndNotify(seats: List<SeatUIModel>?) {

        ThreadUtils.runOnUiThread {
            val adapter = seatAdapter
            if (seats == null) return@b
            adapter.setList(seats)
            viewModel.seatsUpdated.postValue(true)
        }
    }


    fun releaseResources() {
        pageJob?.cancel()
        timerJob?.cancel()
        LiveRoomManager.getEventDispatcher()?.removeListener(this)
        giftDialogController?.release()
        rechargeDialog?.release()
        seatAdapter.presenter?.release()
        viewModel.seatRequest.value = null
        viewModel.joinRoomResult.value = null
        closeRoomObserver?.let {
            LiveEventBus.get("closeRoom", Int::class.java).removeObserver(it)
        }
        LiveRoomManager.getConfig()?.let {
            AppLogger.errorWithTag("VoiceLiveFragment", "页面销毁<popwindow>：" + it.mIsFromPopWindow)
            if (it.mIsFromPopWindow) return
            if (it.mIsJoined) {
                LiveRoomManager.getChannelHelper()
                    ?.leaveChannel(roomId)
                LiveRoomManager.destroy()
            } else {
                it.reset()
            }

        }
    }

    override fun onSeatGiftClick(seatId: Int) {
        showGiftPanelForSeat(seatId)
    }

    private fun leaveSeatLocal(userId: String, callback: DataCallback<Boolean>?) {
        val list = arrayListOf<String>()
        list.add(userId)
        val channelAttributeOptions = ChannelAttributeOptions().apply {
            setEnableNotificationToChannelMembers(true)
        }
        rtmClient?.deleteChannelAttributesByKeys(
            roomId,
            list,
            channelAttributeOptions,
            object : ResultCallback<Void> {
                override fun onSuccess(responseInfo: Void?) {
                    callback?.onResult(true)
                }

                override fun onFailure(errorInfo: ErrorInfo?) {
                    callback?.onResult(false)
                }
            }
        )
    }

    private fun deleteSeatAttributes(userAttributeKey: List<String>) {
        val channelAttributeOptions = ChannelAttributeOptions().apply {
            setEnableNotificationToChannelMembers(true)
        }
        rtmClient?.deleteChannelAttributesByKeys(
            roomId,
            userAttributeKey,
            channelAttributeOptions,
            object : ResultCallback<Void> {
                override fun onSuccess(responseInfo: Void?) {
                }

                override fun onFailure(errorInfo: ErrorInfo?) {
                }
            }
        )
    }

    override fun onAudioVolumeIndication(
        speakers: Array<out IRtcEngineEventHandler.AudioVolumeInfo>?,
        totalVolume: Int
    ) {
        if (speakers?.size != 0) {
            AppLogger.error("正在说话的人 = " + speakers?.size)
            speakers?.forEach {
                updateAudioVolume(
                    it,
                )
            }
        } else {
            updateAudioVolume(
                null,
            )
            AppLogger.error("正在说话的人 = 无人说话")
        }
    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        buttonView?.run {
            if (this.isPressed) {
                when (this.id) {
                    R.id.cb_audio -> {
                        LiveRoomManager.getRtcEngine()?.let {
                            LiveRoomManager.getConfig()?.let { room ->
                                if (room.mUserId == 0) {
                                    return
                                }
                                room.mIsAudioMuted = isChecked
                                LiveRoomManager.muteAllRemoteAudio(isChecked)
                            }
                        }
                    }

                    R.id.cb_quiet -> {
                        LiveRoomManager.getConfig()?.let { room ->
                            if (room.mUserId == 0) {
                                return
                            }
                            room.mIsMicMuted = isChecked
                            AppLogger.errorWithTag("VoiceLiveFragment", "麦克风4")
                            applyMicState()
                        }
                    }

                }
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_giver -> showGiftPanelForSeat(0)


            R.id.rtv_input -> {
                val id = LiveRoomManager.getConfig()?.mUserId
                if (id == 0) return
                getBinding().inputView.showInput()
            }

            R.id.imageInvite -> {
                refreshSpeakingState(false)
                giftDialogController?.showInvite(v)
            }

            R.id.layoutMoreMembers -> {
                LiveRoomManager.getConfig()?.mSeatList ?: return
                LiveMembersDialogFragment(viewModel).show(
                    childFragmentManager,
                    "mLiveMembersDialogFragment"
                )
            }
        }
    }


    override fun onDestroyView() {
        releaseResources()
        super.onDestroyView()
        audioEffectManager?.stopAllEffects()
    }

    override fun onJoinChannelSuccess(channel: String?, uid: Int, elapsed: Int) {
        val activityContext = activity ?: return
        if (activityContext.isFinishing) return
        EventTracker.track("lvfes5")
        AppLogger.errorWithTag(
            "VoiceLiveFragment",
            "加入房间成功<channel>:" + channel + " <UID>" + uid + " <elapsed>" + elapsed
        )

        viewModel.onChannelJoined()
        val currentUser = UserManager.getUser()
        LiveRoomManager.getConfig()?.let { room ->
            room.mIsJoined = true
            if (room.isOwner()) {
                AppLogger.errorWithTag("VoiceLiveFragment", "加入房间成功做为房主开始清除频道信息")
                val channelAttributeOptions = ChannelAttributeOptions().apply {
                    setEnableNotificationToChannelMembers(false)
                }
                rtmClient?.clearChannelAttributes(
                    roomId,
                    channelAttributeOptions,
                    object : ResultCallback<Void> {
                        override fun onSuccess(responseInfo: Void?) {
                            if (currentUser != null) {
                                joinSeat(currentUser, 0, room.token)
                            }
                        }

                        override fun onFailure(errorInfo: ErrorInfo?) {
                        }
                    }
                )
            } else {
                refreshChannelAttributes()
            }

        }
    }

    override fun onMemberCountUpdated(memberCount: Int) {
        LiveRoomManager.getConfig()?.let {
            it.mMemberCount = memberCount
            getBinding().setMemberCount(it.mMemberCount.toString())
        }
    }

    override fun onMemberJoined(member: RtmChannelMember?) {
        member?.userId?.let {
            loadSeatsAndMembers(it, true)
        }
    }

    override fun onMemberLeft(member: RtmChannelMember?) {
        member?.userId?.let {
            loadSeatsAndMembers(it, refreshMembers = true)
        }
    }

    override fun onPause() {
        super.onPause()
        isPaused = true
    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        ss: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, ss, grantResults)
        onRequestPermissionsResult(requestCode, grantResults)
        AppLogger.errorWithTag("VoiceLiveFragment", "权限 onRequestPermissionsResult")
    }

    override fun onResume() {
        super.onResume()
        isPaused = false
        LiveRoomManager.getConfig()?.let { agoraRoom ->
            if (agoraRoom.mIsClosed) {
                agoraRoom.mIsClosed = false
                leaveRoomAndFinish()
                return
            }

            if (agoraRoom.mIsJoined && agoraRoom.mIsBackground) {
                agoraRoom.mIsBackground = false
                if (agoraRoom.mIsOnSeat) {
                    if (!agoraRoom.mIsMicMuted) {
                        LiveRoomManager.getRtcEngine()
                            ?.muteLocalAudioStream(false)
                    }
                }
                LiveRoomManager.getRtcEngine()?.enableLocalVideo(true)
                LiveRoomManager.muteAllRemoteAudio(false)

            }
        }
    }

    override fun onStart() {
        super.onStart()
        getBinding().inputView.bindActivity(activity)
    }

    override fun onUserOffline(uid: Int, reason: Int) {
        AppLogger.errorWithTag(
            "VoiceLiveFragment",
            "用户退出:$uid <reason>:$reason"
        )
        if (activity?.isFinishing!!) {
            return
        }
        if (LiveRoomManager.getConfig()?.mOwnerId != uid) {
            val isOwner = LiveRoomManager.getConfig()?.isOwner()!!
            if (isOwner) {
                AppLogger.errorWithTag("VoiceLiveFragment", "房间监听到用户退出<reason>:" + reason)
                if (reason == 1) {
                    pageJob?.cancel()
                    pageJob = GlobalScope.launch(Dispatchers.Main) {
                        markOfflineUser(uid)
                        delay(40000L)
                        refreshTimerMembers()
                    }
                } else {
                    removeSeatUsers(uid)
                }

            } else {

                removeSeatMember(uid)
            }
            if (reason == 2) {
                loadSeatsAndMembers(uid.toString(), true)
            }
        } else if (reason == 1) {
            pageJob?.cancel()
            pageJob = GlobalScope.launch(Dispatchers.Main) {
                delay(280000L)
                AppLogger.errorWithTag("VoiceLiveFragment", "主播因为网络离线，倒计时结束后关闭页面")
                ToastUtil.show(getString(R.string.text_room_have_been_closed_tip))
                leaveRoomAndFinish()
            }
        } else {
            AppLogger.errorWithTag("VoiceLiveFragment", "主播主动离开")
            ToastUtil.show(getString(R.string.text_room_have_been_closed_tip))
            leaveRoomAndFinish()
        }

    }


    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        startInitWithPermissionCheck()
        activity?.intent?.let { intent ->
            roomId =
                intent.getStringExtra("roomId")
            isCreate =
                intent.getBooleanExtra("isCreate", false)
            viewModel.initRoomId(roomId ?: "")
        }

        seatPresenter = LiveSeatPresenter()
        seatAdapter.presenter = seatPresenter

        seatPresenter?.let {
            messageAdapter.addItemBinder(
                LiveChatTextUIModel::class.java,
                LiveChatTextBinder(it)
            )
        }
        seatPresenter?.let {
            messageAdapter.addItemBinder(
                LiveChatGiftUIModel::class.java,
                LiveChatGiftBinder(it)
            )
        }
        giftDialogController = GiftDialogController(roomId ?: "")
        giftDialogController?.giftDialog?.let {
            it.setRechargeListener(this)
        }

        getBinding()?.let {
            with(it) {
                setLifecycleOwner(this@VoiceLiveFragment)
                setViewModel(viewModel)
                setRoomInfo(viewModel.roomInfo)
                setSeatAdapter(seatAdapter)
                setMemberAdapter(memberAdapter)
                setGiftController(giftDialogController)
            }
        }
        giftDialogController?.giftDialog?.setGiftSendListener(this)
        seatPresenter?.userInfoDialog?.setActionListener(this)
        viewModel.loadData()
        getBinding().rvMembers.addItemDecoration(
            VerticalDividerItemDecoration.Builder(activity)
                .color(0)
                .sizeResId(R.dimen.dp8)
                .showLastDivider()
                .build()
        )
        getBinding()?.ivGiver?.setSafeClickListener(this)
        getBinding()?.rtvInput?.setSafeClickListener(this)
        getBinding()?.imageInvite?.setSafeClickListener(this)
        getBinding()?.layoutMoreMembers?.setSafeClickListener(this)
        getBinding()?.inputView?.setSendMessageResultListener(this)
        getBinding()?.cbQuiet?.setOnCheckedChangeListener(this)
        getBinding()?.cbAudio?.setOnCheckedChangeListener(this)
    }


    override fun onSendMessage(
        editText: EditText,
        message: CharSequence
    ) {// 发送消息
        val textMessage = LiveConversion.textToLiveMessage(message.toString())
        val textUIModel =
            if (textMessage == null) null else LiveConversion.rtmMessageToLiveChatTextUIModel(textMessage)

        LiveRoomManager.getConfig()?.let { agoraRoom ->
            val messageAdapter1 = messageAdapter
            if (null != textUIModel) {
                agoraRoom.mChatList.add(textUIModel)
                messageAdapter1.setList(agoraRoom.mChatList)
            }
            getBinding()?.rvChat?.scrollToPosition(messageAdapter1.itemCount - 1)
        }
        val channel = LiveRoomManager.getRtmChannel()
        channel?.sendMessage(
            textMessage,
            object : ResultCallback<Void> {
                override fun onSuccess(responseInfo: Void?) {
                    editText.post { editText.setText("") }
                }

                override fun onFailure(errorInfo: ErrorInfo?) {
                }
            }
        )
    }

    private fun markOfflineUser(userId: Int) {
        val agoraRoom = LiveRoomManager.getConfig() ?: return
        agoraRoom.mSeatList?.forEach { seat ->
            if (seat.userId == userId) {
                agoraRoom.getOfflineUsers().add(userId)
            }
        }
    }

    override fun onClientRoleUpdated(
        oldRole: Int,
        newRole: Int
    ) {
        AppLogger.errorWithTag(
            "VoiceLiveFragment",
            "用户角色改变<oldRole>:$oldRole <newRole>:$newRole"
        )

        val agoraRoom = LiveRoomManager.getConfig() ?: return

        agoraRoom.mRole = newRole
        agoraRoom.mIsMicMuted =
            !LiveRoomManager.isBroadcaster(newRole)
        loadSeatsAndMembers(agoraRoom.mUserId.toString(), agoraRoom.isBroadcaster(), !agoraRoom.isBroadcaster())
        applyMicState()
    }


    fun applyMicState() {
        val agoraRoom = LiveRoomManager.getConfig() ?: return
        activity?.runOnUiThread {
            AppLogger.errorWithTag("VoiceLiveFragment", "用户级别:" + agoraRoom.mRole)
            var result: Int? = null
            if (agoraRoom.mIsMicMuted) {
                AppLogger.errorWithTag("VoiceLiveFragment", "麦克风关闭")
                result = LiveRoomManager.getRtcChannel()?.unpublish()
            } else {
                AppLogger.errorWithTag("VoiceLiveFragment", "麦克风开启")
                result = LiveRoomManager.getRtcChannel()?.publish()
            }
            LiveRoomManager.getRtcEngine()?.muteLocalAudioStream(agoraRoom.mIsMicMuted)
            AppLogger.errorWithTag("VoiceLiveFragment", "麦克风result:" + result)
        }
    }


    override fun onRechargeClick() {
        showRechargeDialog()
    }

    fun showDissolveRoomDialog() {
        val title = DialogHelper.showTipDialog(
            content = getString(R.string.text_existed_after_deleting_tip),
            leftButtonClickListener = { dialog, _ ->
                dialog.dismiss()
            },
            rightButtonClickListener = { dialog ->
                dialog.dismiss()
                viewModel.updateRoomStatus("2", object : BaseObserver<Room>() {
                    override fun onSuccess(room: Room?) {
                        roomId?.let {
                            UserManager.updateRoomStatus(it, "2")
                        }
                        val options = ChannelAttributeOptions().apply {
                            setEnableNotificationToChannelMembers(false)
                        }
                        rtmClient?.clearChannelAttributes(roomId, options, object : ResultCallback<Void> {
                            override fun onSuccess(responseInfo: Void?) {
                                activity?.finish()
                            }

                            override fun onFailure(errorInfo: ErrorInfo?) {
                            }
                        })
                    }

                    override fun onFailure(e: Throwable, isNetWorkError: Boolean) {
                    }
                })
            })

        title?.let {
            title.setLeftText(getString(R.string.text_cancel))
            title.setRightText(getString(R.string.text_confirm))
        }
    }

    override fun onChatClick(userId: Int, userName: String) {
        ConversationActivity.start(activity, userId.toString(), userName, false)
    }

    val rtmClient: RtmClient?
        get() = RtmManager.getInstance().getRtmClient()

    fun openEditRoom() {
        context?.let {
            CreateRoomActivity.start(
                it,
                "/live/CreateRoomActivity",
                true
            )
        }
    }


    fun isInputShowing(): Boolean {
        return getBinding().inputView.isInputShowing()
    }

    fun putAway() {
        activity?.onBackPressed()

    }

    override fun onTakeSeatClick(userId: Int, seatId: Int) {
        val activity = activity ?: return
        if (activity.isFinishing) return
        val agoraRoom = LiveRoomManager.getConfig() ?: return
        if (!agoraRoom.mIsJoined) return
        if (agoraRoom.isOwner() || agoraRoom.mIsOnSeat) {
            ToastUtil.show(getString(R.string.text_claimed_the_mic_tip))
            return
        }
        takeSeatWithPermissionCheck(seatId)
    }

    fun startObserve() {
        AppLogger.errorWithTag("VoiceLiveFragment", "权限成功后开始初始化========>")
        LiveRoomManager.init()
        viewModel.joinRoomResult.observe(
            viewLifecycleOwner
        ) { join ->
            handleJoinRoomResult(join)
        }
        viewModel.seatRequest.observe(
            viewLifecycleOwner
        ) { request ->
            handleSeatRequest(request)
        }
        viewModel.memberRefresh.observe(
            this
        ) {
            LiveRoomManager.refreshMembers { members ->
                applyMembersToUi(members)
            }
        }
        viewModel.roomState.observe(
            this
        ) { state ->
            if (state != null && state == 5 && isCreate) {
                refreshSpeakingState(true)
            }
        }
        LiveEventBus.get("room_more_result_type", RoomMoreDialog.ResultType::class.java)
            .observe(viewLifecycleOwner) { type -> handleMoreAction(type) }
    }

    override fun onNotify(type: Int, vararg data: Any) {
    }

    override fun onReset() {
    }

    override fun onConnectionStateChanged(state: Int, reason: Int) {
    }

}
