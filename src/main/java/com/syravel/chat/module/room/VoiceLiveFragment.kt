/*
 * Runs the voice-room screen. It joins the user to an RTC and RTM room through LiveRoomManager and
 * RtmManager, keeps a ten-slot seat list in the shared room state, and shows seats, members and
 * chat through three adapters. Seat holders are stored as RTM channel attributes: each key is a
 * user id and each value is LiveUser JSON. A seat refresh calls fillEmptySeats and then
 * applyChannelAttributes to rebuild the seat list from those attributes. Startup runs in this
 * order: permission check, startObserve, the view model's join result, initView, and
 * initUIAndEvent after the next layout.
 */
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
import app.remote.api.RoomApi
import app.rtc.RoomEventListener
import app.rtc.LiveRtcManager as LiveRoomManager
import app.rtc.RtmManager
import app.rtc.SeatEventType
import app.chat2.Analytics
import app.net.paging.ApiCallback
import app.net.paging.Callback
import com.syravel.chat.common.net.FizzException
import app.net.paging.ApiClient
import app.net.paging.JsonUtils as JsonUtil
import com.syravel.chat.common.style.recyclerviewdivier.HorizontalDividerItemDecoration
import com.syravel.chat.common.style.recyclerviewdivier.VerticalDividerItemDecoration
import app.user.UserManager
import app.common.AppLogger
import app.common.SessionStore
import app.common.ToastHelper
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
import app.room.LiveMoreDialog as RoomMoreDialog
import app.gift.dialog.GiftDialogFactory
import app.callback.GiftDialogController
import app.callback.GiftSendCallback
import app.callback.TextInputListener
import app.callback.RoomSeatCallback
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
import app.coroutine.launchTask
import app.coroutine.logMessage
import app.coroutine.getAppScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.OnPermissionDenied
import permissions.dispatcher.RuntimePermissions

/**
 * Engine, RTM, seat-dialog, gift and input callbacks all arrive on this one fragment, and all of
 * them read and write the same object returned by LiveRoomManager.getRoomState(). Almost every
 * handler returns early when that state is null, so nothing happens before a room has been set up.
 * Handlers that can run off the main thread send UI work through ThreadUtils.runOnUiThread or
 * activity.runOnUiThread.
 */
@AndroidEntryPoint
@Route(path = "/live/VoiceLiveFragment")
@RuntimePermissions
class VoiceLiveFragment : Hilt_VoiceLiveFragment(),
    RoomEventListener, RoomSeatCallback, CompoundButton.OnCheckedChangeListener,
    GiftSendCallback, TextInputListener, View.OnClickListener {


    override fun getLayoutId(): Int {
        return R.layout.fragment_voice_live
    }


    /**
     * Read from the "roomId" intent extra in onViewCreated. It is the RTM channel id for every
     * attribute read, write and delete, so an empty value makes refreshChannelAttributes return
     * and leaves the seats unchanged.
     */
    var roomId: String? = null
    /**
     * Read from the "isCreate" intent extra. When set, the invite prompt appears once
     * secondsElapsed reaches 5.
     */
    var isCreate: Boolean = false
    /**
     * A single slot for delayed work (offline countdowns and reconnects). Each new launch cancels
     * the job already in the slot, so only one such job can be pending at a time.
     */
    var pageJob: Job? = null
    /**
     * Holds the awaitNetTimeout job started by peer state 4. Peer state 3 cancels it, and
     * releaseResources cancels it too.
     */
    var timerJob: Job? = null
    /**
     * Set in onPause and cleared in onResume. While it is true, onSignal skips gift animations.
     */
    var isPaused: Boolean = false


    /**
     * Kept because "closeRoom" is observed with observeForever, which has no lifecycle owner.
     * releaseResources must remove it by hand.
     */
    private var closeRoomObserver: Observer<Int>? = null
    private var seatPresenter: LiveSeatPresenter? = null
    var giftDialogController: GiftDialogController? = null
    var rechargeDialog: RechargeBottomDialog? = null
    private var audioEffectManager: IAudioEffectManager? = null

    val viewModel: VoiceLiveViewModel by viewModels()

    /**
     * The apply block runs on the Lazy delegate while the fragment is being constructed. Reading
     * value there creates the adapter at once and fills it with ten empty seats, ids 0 to 9,
     * before any room data arrives.
     */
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


    /**
     * Only the announce binder is registered here. The text and gift binders need seatPresenter,
     * so they are added in onViewCreated.
     */
    val messageAdapter: BaseBinderAdapter by lazy {
        BaseBinderAdapter()
    }.apply {
        value.addItemBinder(
            LiveChatAnnounceUIModel::class.java,
            LiveChatAnnounceBinder()
        )
    }


    companion object {
        /**
         * Builds an ARouter postcard for the given route path without navigating. The caller
         * decides when to call navigation().
         */
        fun build(uri: String): Postcard {
            return ARouter.getInstance().build(uri)
        }

    }


    /**
     * Applies the join response from viewModel.liveRequest. A null request, or one whose request
     * flag is false, does nothing. The user becomes role 2 when their id equals the room's userId
     * and role 1 otherwise. Example: the current user is 42 and data.userId is 42, so the role is
     * 2, isOwner() holds and the room is recorded as theirs with "1". A broadcaster role goes
     * through the RECORD_AUDIO check before initView; any other role calls initView directly.
     */
    private fun handleJoinRoomResult(request: LiveRequest?) {
        AppLogger.errorWithTag("VoiceLiveFragment", "调用接口，进入房间成功<request>" + request?.request)
        if (request == null) return
        if (!request.request) return
        val currentUser = UserManager.getCurrentUser()
        val data = request.data
        if (data != null) {
            LiveRoomManager.getRoomState()?.let {
                val role = if (currentUser?.id == data.userId) 2 else 1
                it.role = role
                it.token = data.token
                it.ownerUid = data.userId
                it.uid = currentUser?.id!!
                it.topic = data.roomCover
                // ownerName receives the whole response serialized as JSON, not a plain name.
                // handleChannelMessage later overwrites it with an edit message's text.
                it.ownerName = JsonUtil.toJson(data)
                if (it.isOwner()) {
                    UserManager.setMyRoom(data.roomId, "1")
                }
                if (LiveRoomManager.isBroadcaster(role)) {
                    startAudioWithPermissionCheck()
                } else {
                    initView()
                }
            }
        }
    }

    /**
     * Handles seat join and leave results from viewModel.joinLeaveRequest. A missing user or a
     * user id of 0 stops it. isJoin and isLeave are checked one after the other, so a request with
     * both flags set joins and then leaves.
     */
    private fun handleSeatRequest(request: LiveRequest?) {
        request?.let {
            val currentUser = UserManager.getCurrentUser() ?: return
            if (currentUser.id == 0) return
            AppLogger.errorWithTag(
                "VoiceLiveFragment",
                "调用上下麦接口<request>" + it.request + " <isjoin>:" + it.isJoin + " <isLeave>:" + it.isLeave
            )

            if (it.isJoin) {

                Analytics.trackEvent("od9ow2")
                val data = it.data
                // The token comes from the response data. A null data or token becomes the text
                // "null" through toString().
                joinSeat(
                    currentUser,
                    it.seatId,
                    data?.token.toString()
                )

            }
            // The local seat is cleared only after the RTM attribute delete succeeds. On failure
            // the user stays a broadcaster and the seat stays filled.
            if (it.isLeave) {
                leaveSeatLocal(currentUser.id.toString(), object : Callback<Boolean> {
                    override fun accept(t: Boolean) {
                        if (t) {
                            LiveRoomManager.switchToAudience()
                            removeSeatMember(currentUser.id)
                        }
                    }

                })
            }
        }

    }

    /**
     * Maps the result picked in the room "more" dialog, received on the "room_more_result_type"
     * bus, to an action. Null or an unlisted type does nothing.
     */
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

    /**
     * Runs on every "closeRoom" bus event. It sets sharing so that the next onResume leaves the
     * room and finishes, drops this user's seat attribute without waiting for the result, and
     * destroys the capture engine.
     */
    private fun handleCloseRoom() {
        AppLogger.error("收到关闭房间通知")
        LiveRoomManager.getRoomState()?.let {
            it.sharing = true
            leaveSeatLocal(it.uid.toString(), null)
            AgoraManager.instance.destroyEngine()
        }
    }


    /**
     * Called when RECORD_AUDIO is refused for startAudio or takeSeat. It only shows an information
     * dialog with the cancel button hidden; the screen stays open.
     */
    @OnPermissionDenied(Manifest.permission.RECORD_AUDIO)
    fun onRecordAudioDenied() {
        AppLogger.errorWithTag("VoiceLiveFragment", "权限 RECORD_AUDIO onRecordAudioDenied")
        val title: String =
            String.format(getString(R.string.text_permission_tip), getString(R.string.text_microphone))
        DialogHelper.showDialog(
            message = title,
            positiveListener = { dialog, _ ->
                dialog?.dismiss()
            },
            cancelListener = { dialog ->
                dialog?.dismiss()
            }
        )?.hideCancelButton()
    }


    /**
     * For each recipient: builds a gift LiveChat, appends its UI model to the shared message list,
     * broadcasts the LiveChat to the channel, then sends it to the recipient as a peer message
     * wrapped in an RtmChat of type GIFT. A null member list sends nothing. A recipient without a
     * user id still reaches both sends, with no chat model.
     */
    override fun onGiftSent(gift: Gift?, sendToMembersArray: List<SendMember>?) {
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


            // The room's message list is shared with the adapter. setList is given the whole list
            // after each add, and the chat then scrolls to the newest item.
            messageAdapter.let { adapter ->
                uiModel?.let {
                    LiveRoomManager.getRoomState()?.let { agoraRoom ->
                        agoraRoom.messages.add(it)
                        adapter.setList(agoraRoom.messages)
                    }
                    binding.chatList.scrollToPosition(adapter.itemCount - 1)
                }
            }
            val tempMessage =
                RtmManager.instance.client?.createMessage()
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
                type = SeatEventType.GIFT.label
                message = tempModel
            }
            val rtmMessage = RtmManager.instance.client?.createMessage()
            rtmMessage?.text = JsonUtil.toJson(rtmChat)
            // With no RTM client the peer send for this recipient is skipped; the loop goes on to
            // the next member.
            val client = RtmManager.instance.client ?: continue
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

    /**
     * Opens the report screen for the room owner with type "2". Only an owner uid of exactly 0
     * suppresses it.
     */
    fun openReport() {
        val ownerId = LiveRoomManager.getRoomState()?.ownerUid
        if (ownerId != 0) {
            ReportActivity.newPostcard(LiveRoomManager.getRoomState()?.ownerUid.toString(), "2").navigation()
        }
    }


    /**
     * RTM can deliver this off the main thread. Empty text and a finishing activity are dropped
     * here; all other messages go to handleChannelMessage on the UI thread.
     */
    override fun onMessageReceived(message: RtmMessage, fromMember: RtmChannelMember?) {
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

    /**
     * Sorts an incoming channel LiveChat into one of three kinds. A gift is added as a gift
     * bubble. A message whose editRoomStatus is "edit" changes room fields and adds nothing to the
     * chat. Anything else is added as text. Text that does not parse as LiveChat is ignored.
     */
    private fun handleChannelMessage(message: RtmMessage) {
        val agoraRoom = LiveRoomManager.getRoomState() ?: return
        val chat = JsonUtil.fromJson(message.text, LiveChat::class.java) ?: return
        var refreshChat = false
        var editRoom = false
        if (chat.isGift) {
            agoraRoom.messages.add(LiveConversion.liveChatToLiveChatGiftUIModel(chat))
            refreshChat = true
        } else if (chat.editRoomStatus == "edit") {
            editRoom = true
        } else {
            agoraRoom.messages.add(LiveConversion.liveChatToLiveChatTextUIModel(chat))
            refreshChat = true
        }
        if (refreshChat) {
            messageAdapter.setList(agoraRoom.messages)
            AppLogger.errorWithTag("VoiceLiveFragment", "刷新频道消息<size>:" + agoraRoom.messages?.size)
            binding.chatList.scrollToPosition(messageAdapter.itemCount - 1)
        }
        // For an edit message, the message body is treated as the new owner name and the rest of
        // the chat is converted to a Room whose name, background and cover go into liveUIModel.
        if (editRoom) {
            agoraRoom.ownerName = chat.message
            updateRoomFields(LiveConversion.liveChatToRoom(chat))
        }
    }

    /**
     * Owners must confirm before the room closes. Other users go straight to leaveRoomAndFinish.
     */
    fun closeRoomFlow() {
        val room = LiveRoomManager.getRoomState() ?: return
        if (room.isOwner()) {
            // The close work sits in cancelListener, and the labels are swapped below: the button
            // showing the confirm text runs cancelListener. On success the room is marked "0", its
            // channel attributes are cleared with member notification, and the activity finishes.
            // A code error shows a toast and also finishes. A plain failure only shows a toast and
            // keeps the screen open.
            val dialog = DialogHelper.showDialog(
                message = getString(R.string.text_closing_the_room),
                positiveListener = { dialog, _ ->
                    dialog?.dismiss()
                },
                cancelListener = { dialog ->
                    dialog?.dismiss()
                    viewModel.updateRoomStatus("0", object : ApiCallback<Room>() {
                        override fun onSuccess(room: Room?) {
                            roomId?.let {
                                UserManager.setMyRoom(it, "0")
                            }
                            val options = ChannelAttributeOptions().apply {
                                enableNotificationToChannelMembers = true
                            }
                            rtmClient?.clearChannelAttributes(roomId, options, null)
                            activity?.finish()
                        }

                        @Throws(FizzException::class)
                        override fun onCodeError(code: String, message: String) {
                            super.onCodeError(code, message)
                            ToastHelper.showToast("" + message)
                            activity?.finish()
                        }

                        override fun onFailure(e: Throwable, isNetWorkError: Boolean) {
                            ToastHelper.showToast(e.message ?: e.toString())
                        }
                    })
                }
            )
            dialog?.let {
                it.setConfirmText(getString(R.string.text_cancel))
                it.setCancelText(getString(R.string.text_confirm))
            }
        } else {
            leaveRoomAndFinish()
        }
    }

    /**
     * Resets the shared seat list to exactly ten empty seats whose seatId equals their index.
     * applyChannelAttributes and updateSeatUser rely on this, because they write seats by index
     * using seatId.
     */
    fun fillEmptySeats() {
        LiveRoomManager.getRoomState()?.let { agoraRoom ->
            if (agoraRoom.seats == null) {
                agoraRoom.seats = arrayListOf()
            }
            agoraRoom.seats?.clear()

            for (i in 0..9) {
                agoraRoom.seats?.add(SeatUIModel().apply {
                    seatId = i
                })
            }
        }
    }


    /**
     * Called once after the first global layout (see initView). A current user id of 0 stops it,
     * but a null user does not. Chat messages live in the room state so they last beyond this
     * view; a new list starts with a single announce item.
     */
    fun initUIAndEvent() {
        val currentUser = UserManager.getCurrentUser()
        AppLogger.errorWithTag("VoiceLiveFragment", "初始化initUIandEvent：<userId>" + currentUser?.id)
        if (currentUser?.id == 0) return
        val color = context?.let {
            ContextCompat.getColor(
                it,
                R.color.transparent
            )
        }
        color?.let {
            HorizontalDividerItemDecoration.Builder(requireContext())
                .color(color)
                .size(R.dimen.dp10)
                .build()?.let {
                    binding.chatList.addItemDecoration(it)
                }
        }

        // Without room state, the chat decoration is added but the adapter and the RTC listener
        // are not attached.
        val agoraRoom = LiveRoomManager.getRoomState() ?: return
        if (agoraRoom.messages == null) {
            val list = arrayListOf<Any>()
            agoraRoom.messages = list
            list.add(LiveChatAnnounceUIModel())
        }
        binding.chatList.adapter = messageAdapter
        messageAdapter.setList(agoraRoom.messages)
        LiveRoomManager.getRoomInfo()?.addListener(this)
        AppLogger.errorWithTag("VoiceLiveFragment", "是否是popwindow打开：" + agoraRoom.screenOn)

        // screenOn means the room state already holds a live session. The flag is cleared, and the
        // seats, channel attributes, members, member count and both checkbox states are restored
        // from it instead of joining again.
        if (agoraRoom.screenOn) {
            agoraRoom.screenOn = false
            updateSeatsAndNotify(agoraRoom.seats)
            refreshChannelAttributes()
            LiveRoomManager.filterMembers { member ->
                applyMembersToUi(member)
            }
            binding.setInviteText(agoraRoom.status.toString())
            AppLogger.error("麦克风状态" + agoraRoom.autoSubscribe)
            // These programmatic setChecked calls also reach onCheckedChanged. That handler
            // ignores them because the buttons are not pressed.
            binding.micCheckBox.isChecked = agoraRoom.autoSubscribe
            binding.audioCheckBox.isChecked = agoraRoom.mutedAll

        } else {
            // A user for whom micMuted is set starts with autoSubscribe false, which applyMicState
            // treats as microphone on.
            if (agoraRoom.micMuted) {
                agoraRoom.autoSubscribe = false
            }

            // Writes this user into the channel
            if (currentUser != null) {
                LiveRoomManager.getSession()
                    ?.joinChannel(roomId.toString(), currentUser.id)
            }

        }


    }


    /**
     * Attribute pushes are ignored while screenOn is set, because initUIAndEvent reads the
     * attributes itself on that path.
     */
    override fun onAttributesUpdated(attributes: List<RtmChannelAttribute>?) {
        if (LiveRoomManager.getRoomState()?.screenOn!!) return
        AppLogger.errorWithTag("VoiceLiveFragment", "频道属性更新")
        applyChannelAttributes(attributes)
    }

    /**
     * Called when startInit's permissions are refused. Its only button dismisses the dialog and
     * closes the activity, so the screen cannot run without them.
     */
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
        DialogHelper.showDialog(
            message = title,
            positiveListener = { dialog, _ ->
                dialog?.dismiss()
                activity?.finish()
            },
            cancelListener = { dialog ->
                dialog?.dismiss()
            }
        )?.hideCancelButton()

    }


    /**
     * Only reloads the room members through the view model; no reconnect happens here.
     */
    override fun onConnectionLost() {
        logMessage("用户加入RTM成功")
        viewModel.loadRoomMembers()
    }

    private fun getCallbackForChannel(uid: String, memberCallBack: Callback<String>) {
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
                    memberCallBack.accept(result)
                }
            }

            override fun onFailure(errorInfo: ErrorInfo?) {

            }
        })
    }

    fun removeSeatUsers(userId: Int) {
        val agoraRoom = LiveRoomManager.getRoomState() ?: return
        agoraRoom.seats?.let {
            it.filter { seat -> seat.userId == userId }.forEach { seat ->
                removeSeatMember(seat.userId)
            }
        }
        agoraRoom.seats?.let {
            it.filter { seat -> seat.userId == userId }
                .map { seat -> seat.userId.toString() }
        }?.let { userList ->
            deleteSeatAttributes(
                userList
            )
        }
    }

    /**
     * Takes the seat path for the id passed in (takeSeat passes a seat id). Users with a player
     * type call viewModel.joinSeat at once. Otherwise a balance below 10 leads to a recharge
     * prompt, and a balance of 10 or more asks the user to accept the price first. Example:
     * balance 9 shows the recharge prompt and does not join.
     */
    fun confirmRemoveFromSeat(userId: Int) {
        if (UserManager.hasPlayerType()) {
            viewModel.joinSeat(userId)
            return
        }
        if (UserManager.getMoney() < 10) {
            DialogHelper.showDialog(
                message = getString(R.string.text_recharge_tip),
                positiveListener = { dialog, _ ->
                    dialog.dismiss()
                    showRechargeDialog()
                },
                cancelListener = { dialog ->
                    dialog.dismiss()
                })
            return
        }
        val dialog = DialogHelper.showDialog(message = getString(R.string.text_mic_price_tip),
            positiveListener = { dialog, _ ->
                viewModel.joinSeat(userId)
                dialog.dismiss()
            },
            cancelListener = { dialog ->
                dialog.dismiss()
            })
        dialog?.setConfirmText(getString(R.string.text_ok))
    }

    /**
     * The leaveRoom call runs in the app scope, so it is not cancelled when the fragment goes
     * away, and its result is ignored. Finishing does not wait for it.
     */
    private fun leaveRoomAndFinish() {
        launchTask(getAppScope()) {
            ApiClient.subscribe(
                ApiClient.createService(RoomApi::class.java).leaveRoom(roomId.toString()),
                object : ApiCallback<Room>() {
                    override fun onSuccess(t: Room?) {
                    }
                }
            )
        }

        val agoraRoom = LiveRoomManager.getRoomState()

        if (null == agoraRoom) {
            activity?.finish()
        } else {
            // When micMuted is set and uid is not 0, the user's seat attribute is deleted first
            // and the activity finishes in the callback, whatever its result. In every other case
            // the activity finishes at once.
            if (agoraRoom.micMuted) {
                val userId = agoraRoom.uid
                if (userId != 0) {
                    leaveSeatLocal(userId.toString(), object : Callback<Boolean> {
                        override fun accept(t: Boolean) {
                            activity?.finish()

                        }
                    })
                    return
                }
            }
            activity?.finish()

        }
    }


    /**
     * Copies name, background and cover into liveUIModel, which the layout binds to. A null room
     * changes nothing.
     */
    fun updateRoomFields(room: Room?) {
        room?.let {
            viewModel.liveUIModel.roomName = it.roomName
            viewModel.liveUIModel.roomBackground = it.roomBackground
            viewModel.liveUIModel.roomCover = it.roomCover
        }
    }

    /**
     * Member lists come back from LiveRoomManager callbacks that may run off the main thread, so
     * the adapter update is always sent to the UI thread.
     */
    fun applyMembersToUi(members: List<LiveMemberUIModel>) {
        ThreadUtils.runOnUiThread {
            memberAdapter.setList(members)
        }
    }

    /**
     * Rebuilds the seats from the channel attributes. First every seat is reset to empty. Then
     * each attribute whose value parses as LiveUser with roleName "Broadcaster" fills the seat
     * with the same seatId. Finally, if no key equals the current user id, the user is switched to
     * audience. An empty or null list returns after the reset, without a UI refresh and without
     * changing the role.
     */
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
            val currentUser = UserManager.getCurrentUser()
            // Whether the current user still holds a seat attribute
            var isSeat = false
            LiveRoomManager.getRoomState()?.let { room ->
                for (rtmChannelAttribute in at) {
                    // Once a key matching the current user id has been seen, isSeat stays true for
                    // the rest of the loop.
                    if (!isSeat) {
                        isSeat = TextUtils.equals(
                            rtmChannelAttribute.key,
                            currentUser?.id.toString()
                        )
                    }
                    room.seats?.let {
                        for (liveSeatUi in it) {
                            // This inner loop runs once per seat for each attribute and parses the
                            // same value each time. At most one seat matches, because seatIds are
                            // unique from 0 to 9.
                            if (TextUtils.isEmpty(rtmChannelAttribute.value)) continue
                            val seatUser = JsonUtil.fromJson(
                                rtmChannelAttribute.value,
                                LiveUser::class.java
                            ) ?: continue

                            if (liveSeatUi.seatId == seatUser.seatId && TextUtils.equals(
                                    "Broadcaster",
                                    seatUser.roleName
                                )
                            ) {
                                val uiModel1 = LiveConversion.seatToSeatUIModel(App.instance, seatUser)
                                // seatId is used as a list index. A value outside 0 to 9 never
                                // reaches this line, because it matches no seat in the inner loop.
                                room.seats?.set(seatUser.seatId, uiModel1)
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
                    LiveRoomManager.switchToAudience()
                }
                // The seat flag and the adapter are updated on the UI thread after all attributes
                // have been applied, so the list is redrawn once.
                activity.runOnUiThread {
                    viewModel.liveUIModel.seat = isSeat
                    updateSeatsAndNotify(room.seats)
                }
            }
        }
    }

    /**
     * Empties, locally, every seat held by this user, keeping each seat's id, and redraws. The
     * channel attributes are not changed here.
     */
    private fun removeSeatMember(userId: Int) {
        val at = LiveRoomManager.getRoomState() ?: return
        at.seats?.filter { it.userId == userId }
            ?.forEach {
                AppLogger.errorWithTag("VoiceLiveFragment", "清除座位人员<UID>:" + it.userId)
                at.seats?.set(it.seatId, SeatUIModel().apply {
                    seatId = it.seatId
                })
            }
        updateSeatsAndNotify(at.seats)
    }

    fun refreshSpeakingState(show: Boolean) {
        binding.setInviteVisible(show)
    }

    /**
     * Joins the RTM session channel again. The owner then takes seat 0 again with a new RTC
     * engine, using the stored token. Other users only re-read the channel attributes.
     */
    fun reconnectChannel() {
        AppLogger.errorWithTag("VoiceLiveFragment", "重连频道")
        val currentUser = UserManager.getCurrentUser()

        if (currentUser != null) {
            LiveRoomManager.getSession()
                ?.joinChannel(roomId.toString(), currentUser.id)
        }
        LiveRoomManager.getRoomState()?.let { room ->
            if (room.isOwner()) {
                if (currentUser != null) {
                    joinSeat(currentUser, 0, room.token, true)
                }
            } else {
                refreshChannelAttributes()
            }
        }
    }

    /**
     * Shows the removed-from-mic toast, drops the user to audience and re-reads the seats. The
     * data argument is not used.
     */
    override fun onCustomEvent(data: Any?) {
        LiveRoomManager.getRoomState()?.let {
            ToastHelper.showToast(getString(R.string.text_removed_from_mic_tip))
            LiveRoomManager.switchToAudience()
            refreshChannelAttributes()
        }
    }


    /**
     * Passes the first and third values to LiveRoomManager.setRemoteMuted, then redraws every
     * seat; role is not used.
     */
    override fun onSeatChanged(
        isConnected: Int,
        role: Int,
        status3: Int
    ) {
        LiveRoomManager.setRemoteMuted(isConnected, status3)
        seatAdapter.notifyDataSetChanged()
    }

    /**
     * Opens the gift panel on the seat list with seatId preselected. It needs room state, the gift
     * controller and an activity; if any is missing, nothing happens.
     */
    private fun showGiftPanelForSeat(seatId: Int) {
        val room = LiveRoomManager.getRoomState() ?: return
        val dialog = giftDialogController ?: return
        val activity = activity ?: return
        room.seats?.let { seats ->
            dialog.showGiftPanel(
                activity,
                seats,
                room.channelName,
                seatId
            )
        }
    }

    /**
     * Reacts only after onJoinChannelSuccess has set locked. Status 1 with reason 5 marks the room
     * loaded, clears the stored Agora token and logs in again. Status 3 stops the timeout and
     * reconnects, or re-reads the seats if the room is not loaded yet. Status 4 starts
     * awaitNetTimeout and, for a loaded room, a reconnect. Status 5 with reason 3 closes the
     * screen.
     */
    override fun onPeerStateChanged(status: Int, reason: Int) {
        val agoraRoom = LiveRoomManager.getRoomState()
        if (agoraRoom == null || !agoraRoom.locked) {
            return
        }
        when (status) {
            1 -> {
                if (reason == 5) {
                    LiveRoomManager.getRoomState()?.loaded = true
                    SessionStore.getInstance().clearAgoraToken()
                    RtmManager.instance.loginCurrentUser()
                }
            }

            3 -> {
                timerJob?.cancel()
                if (agoraRoom.loaded) {
                    reconnectChannel()
                } else {
                    refreshChannelAttributes()
                }
            }

            4 -> {
                LiveRoomManager.getRoomState()?.let { room ->
                    timerJob?.cancel()
                    // GlobalScope jobs are not tied to the fragment. They stop only through the
                    // cancel calls on timerJob and pageJob, including those in releaseResources.
                    timerJob = GlobalScope.launch(Dispatchers.Main) {
                        awaitNetTimeout(room)
                    }
                    pageJob?.cancel()
                    pageJob = GlobalScope.launch(Dispatchers.Main) {
                        if (room.loaded) {
                            reconnectChannel()
                        }
                    }
                }
            }

            5 -> {
                if (reason == 3) {
                    ToastHelper.showToast(getString(R.string.text_room_have_been_closed_tip))
                    activity?.finish()
                }
            }
        }
    }

    /**
     * Runs after RECORD_AUDIO is granted. It points the engine's media relay at this room's
     * channel, token and uid as the source, then goes to the payment and confirmation step.
     */
    @NeedsPermission(Manifest.permission.RECORD_AUDIO)
    fun takeSeat(seatId: Int) {
        val agoraRoom = LiveRoomManager.getRoomState() ?: return
        val srcChannelInfo =
            ChannelMediaInfo(agoraRoom.channelName, agoraRoom.token, agoraRoom.uid)

        val channelMediaRelayConfiguration = ChannelMediaRelayConfiguration().apply {
            setSrcChannelInfo(srcChannelInfo)
        }
        LiveRoomManager.getEngine()?.updateChannelMediaRelay(channelMediaRelayConfiguration)
        confirmRemoveFromSeat(seatId)
    }

    /**
     * Builds the recharge sheet once and shows the same instance on later calls. A finishing or
     * missing activity shows nothing.
     */
    fun showRechargeDialog() {
        val activityContext = activity ?: return
        if (activityContext.isFinishing) return
        if (rechargeDialog == null) {
            // RechargeBottomDialog takes no listener; its recharge result reaches no caller.
            RechargeBottomDialog(activityContext)
                .also { rechargeDialog = it }
        }
        rechargeDialog?.show()
    }

    /**
     * Plays a gift animation for a signal only when screenOn is false, the message is not null and
     * the fragment is not paused. The signal is turned into a LiveChat by serializing it to JSON
     * and parsing it back.
     */
    override fun onSignal(message: Any?) {
        val activityContext = activity ?: return
        if (activityContext.isFinishing) return
        if (!LiveRoomManager.getRoomState()?.screenOn!! && message != null && !isPaused) {
            val json = JsonUtil.toJson(message)
            val model = JsonUtil.fromJson(json, LiveChat::class.java)
            activityContext.runOnUiThread { showGiftEffect(model!!, activityContext) }
        }
    }

    /**
     * Only gift chats lead to an animation. The gift is parsed from the chat's message text, and
     * the factory's dialog is shown under the tag "gift".
     */
    private fun showGiftEffect(liveChat: LiveChat, activity: FragmentActivity) {
        AppLogger.errorWithTag("VoiceLiveFragment", "收到礼物消息")
        if (liveChat.isGift) {
            val gift = JsonUtil.fromJson(liveChat.message, Gift::class.java)
            GiftDialogFactory.createGiftDialog(gift)?.show(activity.supportFragmentManager, "gift")
        }
    }

    /**
     * Two separate member refreshes, chosen by the flags. refreshSeats fetches the user's
     * attributes; refreshMembers removes the user from the member list. Each one then filters the
     * member list again and shows it. With both flags false, nothing is done.
     */
    fun loadSeatsAndMembers(
        userId: String = "",
        refreshSeats: Boolean = false,
        refreshMembers: Boolean = false
    ) {
        if (refreshSeats) {
            LiveRoomManager.fetchUserAttributes(userId) {
                LiveRoomManager.filterMembers { members ->
                    applyMembersToUi(members)
                }

            }
        }
        if (refreshMembers) {
            LiveRoomManager.removeMember(userId) {
                LiveRoomManager.filterMembers { members ->
                    applyMembersToUi(members)
                }

            }
        }
    }


    /**
     * Runs after RECORD_AUDIO is granted on the broadcaster path. A user id of 0 skips initView.
     */
    @NeedsPermission(Manifest.permission.RECORD_AUDIO)
    fun startAudio() {
        val currentUser = UserManager.getCurrentUser()
        if (currentUser?.id != 0) {
            initView()
        }

    }

    /**
     * Runs after storage and microphone access are granted, from onViewCreated. All view-model
     * observers are registered only from this point on.
     */
    @NeedsPermission(
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.RECORD_AUDIO
    )
    fun startInit() {
        startObserve()
    }

    /**
     * The layout listener removes itself before calling initUIAndEvent, so that method runs once
     * per initView call and not on every later layout.
     */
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
        // observeForever keeps this observer active even when the fragment is stopped;
        // releaseResources removes it through closeRoomObserver. "editRoom" uses observe(this), so
        // it stops with the fragment's lifecycle.
        LiveEventBus.get("closeRoom", Int::class.java)
            .observeForever(observer)
        closeRoomObserver = observer


        LiveEventBus.get("editRoom", Room::class.java)
            .observe(this) { room ->
                updateRoomFields(room)
            }


    }

    fun joinSeat(user: User, seatId: Int, token: String, createRtcEngine: Boolean = false) {
        // Asks the channel whether this user already holds a seat attribute; SeatCheckCallback
        // then writes the seat attribute (SeatUpCallback switches to broadcaster and binds the seat).
        rtmClient?.getChannelAttributes(
            roomId,
            ChannelAttributeCallback(SeatCheckCallback(createRtcEngine, this, user, seatId), user.id.toString())
        )
    }

    /**
     * SeatCheckCallback found this user's seat attribute already in the channel: the seats are
     * read back from the channel attributes.
     */
    fun onAlreadyInChannel() {
        refreshChannelAttributes()
    }

    /**
     * Starts the talking animation on the seat of one speaker. It works only when the seat list
     * shows as many children as there are seats, because child i is paired with seats[i]. Example:
     * ten seats with only seven visible returns at once. A null info animates nothing. Animations
     * are started here, never stopped.
     */
    private fun updateAudioVolume(
        info: IRtcEngineEventHandler.AudioVolumeInfo?,
    ) {
        val layoutManager = binding.seatList.layoutManager
        if (layoutManager?.childCount != LiveRoomManager.getRoomState()?.seats?.size) {
            return
        }
        if (activity?.isFinishing == true) {
            return
        }
        if (LiveRoomManager.getRoomState()?.seats?.isEmpty() == true) {
            return
        }
        activity?.runOnUiThread {
            val count = layoutManager?.childCount!!
            for (i in 0 until count) {
                val view = layoutManager?.getChildAt(i)?.findViewById<LottieAnimationView>(R.id.cwv_in_mic)
                val model = LiveRoomManager.getRoomState()?.seats?.get(i)
                if (model?.userId != 0 && info != null) {
                    // uid 0 stands for the local user
                    if (info.uid == 0 && model?.userId == LiveRoomManager.getRoomState()?.uid) {
                        if (!view?.isAnimating()!!) {
                            view?.playAnimation()
                        }
                    } else if (model?.userId != null && info.uid == model.userId) {
                        if (!view?.isAnimating()!!) {
                            view?.playAnimation()
                        }
                    }
                }
            }
        }
    }

    /**
     * A user who joins the RTC channel again is removed from the offline set, so the 40 s
     * countdown started in onUserOffline will not clear their seat. The owner rejoining cancels
     * the pending page job, including the 280 s close countdown. The user attribute lookup ignores
     * its result.
     */
    override fun onUserJoined(uid: Int, elapsed: Int) {
        AppLogger.errorWithTag("VoiceLiveFragment", "加入频道的人<UID>:$uid <elapsed>:$elapsed")
        LiveRoomManager.getRoomState()?.let { room ->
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

            if (uid == room.ownerUid) {
                pageJob?.cancel()
            }
            if (room.getSeatUids().contains(uid)) {
                room.getSeatUids().remove(uid)
            }
        }

    }

    /**
     * Fills seat seatId locally with the user as "Broadcaster" and redraws. The list is written by
     * index, so this depends on the seat ids matching their positions.
     */
    fun updateSeatUser(user: User, seatId: Int) {
        val agoraRoom = LiveRoomManager.getRoomState() ?: return
        val seats = agoraRoom.seats ?: return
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
                agoraRoom.seats?.set(seatUIModel.seatId, seat)
                updateSeatsAndNotify(agoraRoom.seats)
            }
        }
    }


    /**
     * Reads every channel attribute and rebuilds the seats from them. On failure code 102 it marks
     * the room loaded, clears the stored Agora token and logs in again, so a later status-3 event
     * reconnects fully.
     */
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
                        LiveRoomManager.getRoomState()?.let {
                            it.loaded = true
                        }
                        SessionStore.getInstance().clearAgoraToken()
                        RtmManager.instance.loginCurrentUser()
                    }
                    AppLogger.errorWithTag(
                        "VoiceLiveFragment",
                        "获取频道信息失败<ERROR>:${errorInfo?.errorCode}---->${errorInfo?.errorDescription}"
                    )
                }
            })
    }

    /**
     * An owner is asked before removing the user. If the user's seat attribute is deleted, the
     * seat is cleared locally and that user gets a LOWERWHEAT peer message, sent without history
     * or offline storage. A non-owner asks the view model to leave seatId.
     */
    override fun onRemoteStateChanged(uid: Int, seatId: Int) {
        AppLogger.errorWithTag("VoiceLiveFragment", "下麦<uid>:" + uid + " <seatId>:" + seatId)
        LiveRoomManager.getRoomState()?.let {

            if (it.isOwner()) {

                DialogHelper.showDialog(
                    message = getString(R.string.text_remove_this_user_mic_tip),
                    positiveListener = { dialog, _ ->
                        dialog.dismiss()
                        leaveSeatLocal(uid.toString(), object : Callback<Boolean> {
                            override fun accept(t: Boolean) {
                                if (t) {
                                    removeSeatMember(uid)
                                    val options = SendMessageOptions()
                                    options.enableHistoricalMessaging = false
                                    options.enableOfflineMessaging = false
                                    val message = LiveConversion.toPeerMessage(
                                        SeatEventType.LOWERWHEAT,
                                        seatId,
                                        uid
                                    )
                                    RtmManager.instance.client?.sendMessageToPeer(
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
                    cancelListener = { dialog ->
                        dialog.dismiss()
                    })?.setConfirmText(getString(R.string.text_ok))
            } else {
                viewModel.leaveSeat(seatId)
            }
        }
    }

    /**
     * Clears every seat still held by a user in the offline set and deletes their attribute keys,
     * one key per user id. Run when the 40 s countdown in onUserOffline ends.
     */
    private fun refreshTimerMembers() {
        val agoraRoom = LiveRoomManager.getRoomState()
        agoraRoom?.getSeatUids()?.let { member ->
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


    /**
     * Runs on the UI thread. A null list leaves the adapter as it is. Each redraw also posts true
     * to joinedState.
     */
    private fun updateSeatsAndNotify(seats: List<SeatUIModel>?) {

        ThreadUtils.runOnUiThread {
            val adapter = seatAdapter
            if (seats == null) return@runOnUiThread
            adapter.setList(seats)
            viewModel.joinedState.postValue(true)
        }
    }


    /**
     * Cancels both jobs, detaches the RTC listener, closes the dialogs, releases the presenter and
     * clears the two request LiveData values so that a new view does not replay them. When
     * screenOn is set it stops there and keeps the channel open. Otherwise a locked room leaves
     * the channel and releases the manager, and an unlocked one only resets its state.
     */
    fun releaseResources() {
        pageJob?.cancel()
        timerJob?.cancel()
        LiveRoomManager.getRoomInfo()?.removeListener(this)
        giftDialogController?.dismissGiftDialog()
        rechargeDialog?.dismissBilling()
        seatAdapter.presenter?.release()
        viewModel.joinLeaveRequest.value = null
        viewModel.liveRequest.value = null
        // Must run before the view goes away, because observeForever has no lifecycle to remove
        // it.
        closeRoomObserver?.let {
            LiveEventBus.get("closeRoom", Int::class.java).removeObserver(it)
        }
        LiveRoomManager.getRoomState()?.let {
            AppLogger.errorWithTag("VoiceLiveFragment", "页面销毁<popwindow>：" + it.screenOn)
            if (it.screenOn) return
            if (it.locked) {
                LiveRoomManager.getSession()
                    ?.leaveChannel(roomId)
                LiveRoomManager.release()
            } else {
                it.reset()
            }

        }
    }

    /**
     * A mic-state callback from the seat UI only opens the gift panel on that seat.
     */
    override fun onMicStateChanged(seatId: Int) {
        showGiftPanelForSeat(seatId)
    }

    /**
     * Deletes one seat attribute, keyed by user id, and notifies channel members, so other clients
     * receive onAttributesUpdated. The callback, if given, gets true or false from the RTM result.
     */
    private fun leaveSeatLocal(userId: String, callback: Callback<Boolean>?) {
        val list = arrayListOf<String>()
        list.add(userId)
        val channelAttributeOptions = ChannelAttributeOptions().apply {
            enableNotificationToChannelMembers = true
        }
        rtmClient?.deleteChannelAttributesByKeys(
            roomId,
            list,
            channelAttributeOptions,
            object : ResultCallback<Void> {
                override fun onSuccess(responseInfo: Void?) {
                    callback?.accept(true)
                }

                override fun onFailure(errorInfo: ErrorInfo?) {
                    callback?.accept(false)
                }
            }
        )
    }

    /**
     * Deletes the given attribute keys and notifies members; the result is not checked. An empty
     * key list is passed on unchanged.
     */
    private fun deleteSeatAttributes(userAttributeKey: List<String>) {
        val channelAttributeOptions = ChannelAttributeOptions().apply {
            enableNotificationToChannelMembers = true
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

    /**
     * A null speakers array passes the size check, since the size is null and not 0, and then
     * forEach does nothing. An empty array calls updateAudioVolume(null), which starts no
     * animation.
     */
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

    /**
     * Only acts on changes made by a user press, so setChecked calls from code are ignored. A room
     * uid of 0 leaves both boxes without effect.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        buttonView?.run {
            if (this.isPressed) {
                when (this.id) {
                    R.id.cb_audio -> {
                        LiveRoomManager.getEngine()?.let {
                            LiveRoomManager.getRoomState()?.let { room ->
                                if (room.uid == 0) {
                                    return
                                }
                                // The whole-room mute state is stored in mutedAll so that a later
                                // initUIAndEvent on the screenOn path can restore the checkbox.
                                room.mutedAll = isChecked
                                LiveRoomManager.setRemoteAudioMuted(isChecked)
                            }
                        }
                    }

                    R.id.micCheckBox -> {
                        LiveRoomManager.getRoomState()?.let { room ->
                            if (room.uid == 0) {
                                return
                            }
                            // autoSubscribe is what applyMicState reads as microphone off: checked
                            // means unpublish and mute local audio.
                            room.autoSubscribe = isChecked
                            AppLogger.errorWithTag("VoiceLiveFragment", "麦克风4")
                            applyMicState()
                        }
                    }

                }
            }
        }
    }

    /**
     * Handles the gift, input, invite and more-members buttons, all attached through
     * setSafeClickListener in onViewCreated.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_giver -> showGiftPanelForSeat(0)


            R.id.rtv_input -> {
                val id = LiveRoomManager.getRoomState()?.uid
                // A room uid of exactly 0 blocks the text input; a missing room state does not.
                if (id == 0) return
                binding.bottomInput.showInput()
            }

            R.id.imageInvite -> {
                refreshSpeakingState(false)
                giftDialogController?.onInviteClick(v)
            }

            R.id.layoutMoreMembers -> {
                // The members dialog opens only when the room has a seat list.
                LiveRoomManager.getRoomState()?.seats ?: return
                LiveMembersDialogFragment(viewModel).show(
                    childFragmentManager,
                    "mLiveMembersDialogFragment"
                )
            }
        }
    }


    /**
     * releaseResources runs before super.onDestroyView, while binding and observers still exist.
     */
    override fun onDestroyView() {
        releaseResources()
        super.onDestroyView()
        audioEffectManager?.stopAllEffects()
    }

    /**
     * Marks the room locked; peer events and onStatusChanged wait for this. It also starts the
     * view-model timer. The owner clears the channel attributes without notifying members, and
     * JoinRoomCallback continues from there. Everyone else reads the existing seats.
     */
    override fun onJoinChannelSuccess(channel: String?, uid: Int, elapsed: Int) {
        val activityContext = activity ?: return
        if (activityContext.isFinishing) return
        Analytics.trackEvent("lvfes5")
        AppLogger.errorWithTag(
            "VoiceLiveFragment",
            "加入房间成功<channel>:" + channel + " <UID>" + uid + " <elapsed>" + elapsed
        )

        viewModel.startTimer()
        val currentUser = UserManager.getCurrentUser()
        LiveRoomManager.getRoomState()?.let { room ->
            room.locked = true
            if (room.isOwner()) {
                AppLogger.errorWithTag("VoiceLiveFragment", "加入房间成功做为房主开始清除频道信息")
                val channelAttributeOptions = ChannelAttributeOptions().apply {
                    enableNotificationToChannelMembers = false
                }
                // JoinRoomCallback takes seat 0 once the attributes are cleared (error 102 marks loaded).
                rtmClient?.clearChannelAttributes(
                    roomId,
                    channelAttributeOptions,
                    JoinRoomCallback(currentUser, this, room)
                )
            } else {
                refreshChannelAttributes()
            }

        }
    }

    /**
     * The member count is kept in status and shown as the invite text. initUIAndEvent shows it
     * again on the screenOn path.
     */
    override fun onMemberCountUpdated(memberCount: Int) {
        LiveRoomManager.getRoomState()?.let {
            it.status = memberCount
            binding.setInviteText(it.status.toString())
        }
    }

    /**
     * A member who joins gets an attribute fetch before the member list is refreshed.
     */
    override fun onMemberJoined(member: RtmChannelMember?) {
        member?.userId?.let {
            loadSeatsAndMembers(it, true)
        }
    }

    /**
     * A member who leaves is removed before the member list is refreshed.
     */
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

    /**
     * Clears isPaused. A pending sharing flag from handleCloseRoom makes the screen leave the room
     * and finish here. For a locked room whose joined flag is set, the flag is cleared and local
     * video is turned back on and remote audio unmuted. Local audio is unmuted too when micMuted
     * is set and autoSubscribe is false.
     */
    override fun onResume() {
        super.onResume()
        isPaused = false
        LiveRoomManager.getRoomState()?.let { agoraRoom ->
            if (agoraRoom.sharing) {
                agoraRoom.sharing = false
                leaveRoomAndFinish()
                return
            }

            if (agoraRoom.locked && agoraRoom.joined) {
                agoraRoom.joined = false
                if (agoraRoom.micMuted) {
                    if (!agoraRoom.autoSubscribe) {
                        LiveRoomManager.getEngine()
                            ?.muteLocalAudioStream(false)
                    }
                }
                LiveRoomManager.getEngine()?.enableLocalVideo(true)
                LiveRoomManager.setRemoteAudioMuted(false)

            }
        }
    }

    /**
     * The input panel is set up again on every start with the current activity.
     */
    override fun onStart() {
        super.onStart()
        binding.bottomInput.initPanel(activity)
    }

    /**
     * Users other than the owner: the owner's client sends reason 1 into a 40 s wait and then
     * clears any seat still marked offline, and clears the seat at once for other reasons.
     * Everyone else clears the seat locally. The owner leaving: reason 1 starts a 280 s countdown
     * to close, which the owner rejoining cancels. Any other reason closes at once.
     */
    override fun onUserOffline(uid: Int, reason: Int) {
        AppLogger.errorWithTag(
            "VoiceLiveFragment",
            "用户退出:$uid <reason>:$reason"
        )
        if (activity?.isFinishing!!) {
            return
        }
        if (LiveRoomManager.getRoomState()?.ownerUid != uid) {
            val isOwner = LiveRoomManager.getRoomState()?.isOwner()!!
            if (isOwner) {
                AppLogger.errorWithTag("VoiceLiveFragment", "房间监听到用户退出<reason>:" + reason)
                if (reason == 1) {
                    pageJob?.cancel()
                    pageJob = GlobalScope.launch(Dispatchers.Main) {
                        // The user's seat is marked before the wait. onUserJoined removes the
                        // mark, so a user back within 40000 ms keeps the seat.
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
            // Reason 2 also refreshes that user's attributes and the member list.
            if (reason == 2) {
                loadSeatsAndMembers(uid.toString(), true)
            }
        } else if (reason == 1) {
            pageJob?.cancel()
            pageJob = GlobalScope.launch(Dispatchers.Main) {
                delay(280000L)
                AppLogger.errorWithTag("VoiceLiveFragment", "主播因为网络离线，倒计时结束后关闭页面")
                ToastHelper.showToast(getString(R.string.text_room_have_been_closed_tip))
                leaveRoomAndFinish()
            }
        } else {
            AppLogger.errorWithTag("VoiceLiveFragment", "主播主动离开")
            ToastHelper.showToast(getString(R.string.text_room_have_been_closed_tip))
            leaveRoomAndFinish()
        }

    }


    /**
     * Starts the permission check before the intent extras are read. The seat presenter has to
     * exist before the text and gift binders can be built. Binding receives the adapters, the view
     * model and the gift controller, and then the room is loaded. Checkbox listeners are attached
     * last, so restored states can be set without a user press.
     */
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
            viewModel.roomId = roomId ?: ""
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
        // The gift controller is given roomId as read just above; an empty string is used when the
        // extra is missing.
        giftDialogController = GiftDialogController(roomId ?: "")
        giftDialogController?.giftDialog?.let {
            it.setListener(this)
        }

        binding.let {
            with(it) {
                setLifecycleOwner(this@VoiceLiveFragment)
                setViewModel(viewModel)
                setUiModel(viewModel.liveUIModel)
                setSeatAdapter(seatAdapter)
                setMemberAdapter(memberAdapter)
                setClickHandler(giftDialogController)
            }
        }
        giftDialogController?.giftDialog?.setGiftListener(this)
        seatPresenter?.userInfoDialog?.setActionCallback(this)
        viewModel.loadRoom()
        binding.memberList.addItemDecoration(
            VerticalDividerItemDecoration.Builder(requireActivity())
                .color(0)
                .sizeResId(R.dimen.dp8)
                .showLastDivider()
                .build()
        )
        binding.giverImage.setSafeClickListener(this)
        binding.inputView.setSafeClickListener(this)
        binding.inviteImage.setSafeClickListener(this)
        binding.moreMembersLayout.setSafeClickListener(this)
        binding.bottomInput.setSendMessageResultListener(this)
        binding.micCheckBox.setOnCheckedChangeListener(this)
        binding.audioCheckBox.setOnCheckedChangeListener(this)
    }


    /**
     * Sends a typed line. It is added to the local chat before sending and stays there even if the
     * send fails. The input is cleared only after the channel accepts the message. The list
     * scrolls to the end even when conversion gives no model.
     */
    override fun onInputChanged(
        editText: EditText,
        message: CharSequence
    ) {// 发送消息
        val textMessage = LiveConversion.textToLiveMessage(message.toString())
        val textUIModel =
            if (textMessage == null) null else LiveConversion.rtmMessageToLiveChatTextUIModel(textMessage)

        LiveRoomManager.getRoomState()?.let { agoraRoom ->
            val messageAdapter1 = messageAdapter
            if (null != textUIModel) {
                agoraRoom.messages.add(textUIModel)
                messageAdapter1.setList(agoraRoom.messages)
            }
            binding.chatList.scrollToPosition(messageAdapter1.itemCount - 1)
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

    /**
     * Adds userId to the offline set once for each seat that user holds. refreshTimerMembers and
     * onUserJoined read this set.
     */
    private fun markOfflineUser(userId: Int) {
        val agoraRoom = LiveRoomManager.getRoomState() ?: return
        agoraRoom.seats?.forEach { seat ->
            if (seat.userId == userId) {
                agoraRoom.getSeatUids().add(userId)
            }
        }
    }

    /**
     * Records the new role. A broadcaster gets autoSubscribe false, so the microphone is on;
     * anyone else gets true. Broadcasters refresh their attributes and audience members are
     * removed from the list. applyMicState then publishes or unpublishes to match.
     */
    override fun onClientRoleChanged(
        oldRole: Int,
        newRole: Int
    ) {
        AppLogger.errorWithTag(
            "VoiceLiveFragment",
            "用户角色改变<oldRole>:$oldRole <newRole>:$newRole"
        )

        val agoraRoom = LiveRoomManager.getRoomState() ?: return

        agoraRoom.role = newRole
        agoraRoom.autoSubscribe =
            !LiveRoomManager.isBroadcaster(newRole)
        loadSeatsAndMembers(agoraRoom.uid.toString(), !agoraRoom.isAudience(), !!agoraRoom.isAudience())
        applyMicState()
    }


    /**
     * Runs on the UI thread. autoSubscribe true unpublishes the channel and mutes local audio;
     * false publishes and unmutes. The publish result is only logged.
     */
    fun applyMicState() {
        val agoraRoom = LiveRoomManager.getRoomState() ?: return
        activity?.runOnUiThread {
            AppLogger.errorWithTag("VoiceLiveFragment", "用户级别:" + agoraRoom.role)
            var result: Int? = null
            if (agoraRoom.autoSubscribe) {
                AppLogger.errorWithTag("VoiceLiveFragment", "麦克风关闭")
                result = LiveRoomManager.getChannel()?.unpublish()
            } else {
                AppLogger.errorWithTag("VoiceLiveFragment", "麦克风开启")
                result = LiveRoomManager.getChannel()?.publish()
            }
            LiveRoomManager.getEngine()?.muteLocalAudioStream(agoraRoom.autoSubscribe)
            AppLogger.errorWithTag("VoiceLiveFragment", "麦克风result:" + result)
        }
    }


    /**
     * Cancelling the gift dialog opens the recharge sheet.
     */
    override fun onCancel() {
        showRechargeDialog()
    }

    /**
     * The dissolve work sits in cancelListener, and the labels are swapped below as in
     * closeRoomFlow. On success the room is recorded as "2" and the channel attributes are cleared
     * without notifying members, and the activity finishes whether the clear succeeds or fails. A
     * failure only shows a toast.
     */
    fun showDissolveRoomDialog() {
        val title = DialogHelper.showDialog(
            message = getString(R.string.text_existed_after_deleting_tip),
            positiveListener = { dialog, _ ->
                dialog.dismiss()
            },
            cancelListener = { dialog ->
                dialog.dismiss()
                viewModel.updateRoomStatus("2", object : ApiCallback<Room>() {
                    override fun onSuccess(room: Room?) {
                        roomId?.let {
                            UserManager.setMyRoom(it, "2")
                        }
                        val options = ChannelAttributeOptions().apply {
                            enableNotificationToChannelMembers = false
                        }
                        rtmClient?.clearChannelAttributes(roomId, options, object : ResultCallback<Void> {
                            override fun onSuccess(responseInfo: Void?) {
                                activity?.finish()
                            }

                            override fun onFailure(errorInfo: ErrorInfo?) {
                                activity?.finish()
                            }
                        })
                    }

                    override fun onFailure(e: Throwable, isNetWorkError: Boolean) {
                        ToastHelper.showToast(e.message ?: e.toString())
                    }
                })
            })

        title?.let {
            title.setConfirmText(getString(R.string.text_cancel))
            title.setCancelText(getString(R.string.text_confirm))
        }
    }

    /**
     * A message action from a user card opens a private conversation with that user.
     */
    override fun onMessageReceived(userId: Int, userName: String) {
        ConversationActivity.start(activity, userId.toString(), userName, false)
    }

    /**
     * Read again on every access, so it follows RtmManager's current client and can be null before
     * login.
     */
    val rtmClient: RtmClient?
        get() = RtmManager.instance.client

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
        return binding.bottomInput.isPanelShowing()
    }

    /**
     * Leaves the screen through the back action, without leaving the room.
     */
    fun putAway() {
        activity?.onBackPressed()

    }

    /**
     * A seat tap is taken up only after onJoinChannelSuccess has set locked. The owner, or a user
     * with micMuted set, gets a toast instead. Everyone else goes through the RECORD_AUDIO check
     * to takeSeat.
     */
    override fun onStatusChanged(userId: Int, seatId: Int) {
        val activity = activity ?: return
        if (activity.isFinishing) return
        val agoraRoom = LiveRoomManager.getRoomState() ?: return
        if (!agoraRoom.locked) return
        if (agoraRoom.isOwner() || agoraRoom.micMuted) {
            ToastHelper.showToast(getString(R.string.text_claimed_the_mic_tip))
            return
        }
        takeSeatWithPermissionCheck(seatId)
    }

    /**
     * Starts the session and then registers the observers. The join and seat results are tied to
     * the view lifecycle; joinedStatus and secondsElapsed are tied to the fragment. Each
     * joinedStatus change filters the members and redraws the member list.
     */
    fun startObserve() {
        AppLogger.errorWithTag("VoiceLiveFragment", "权限成功后开始初始化========>")
        LiveRoomManager.startSession()
        viewModel.liveRequest.observe(
            viewLifecycleOwner
        ) { join ->
            handleJoinRoomResult(join)
        }
        viewModel.joinLeaveRequest.observe(
            viewLifecycleOwner
        ) { request ->
            handleSeatRequest(request)
        }
        viewModel.joinedStatus.observe(
            this
        ) {
            LiveRoomManager.filterMembers { members ->
                applyMembersToUi(members)
            }
        }
        viewModel.secondsElapsed.observe(
            this
        ) { state ->
            if (state != null && state == 5 && isCreate) {
                refreshSpeakingState(true)
            }
        }
        LiveEventBus.get("room_more_result_type", RoomMoreDialog.ResultType::class.java)
            .observe(viewLifecycleOwner) { type -> handleMoreAction(type) }
    }

    override fun onError(type: Int, vararg data: Any?) {
    }

    fun onReset() {
    }

    override fun onConnectionStateChanged(state: Int, reason: Int) {
    }

}
