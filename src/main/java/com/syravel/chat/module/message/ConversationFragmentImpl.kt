/*
 * A chat conversation screen built on the RongCloud IM kit's conversation fragment, adding call,
 * gift, voice recording, picture and auto-translate controls to the input bar. onViewCreated looks
 * up the views, registers observers on view models and event-bus keys, and routes button clicks to
 * onClick, which dispatches by view id. Two custom panels, the gift banner and the voice recorder,
 * are added to the extension board, and every collapse path hides both (onExtensionCollapsed, edit
 * text click, emoji toggle). Outgoing and resent text goes through TranslateViewModel when
 * auto-translate and the language flag are both on; otherwise the base class sends it. A
 * "BuildShip" event for this target moves the input bar into its enabled state, and
 * updateShipState also has branches that lock it.
 */
package com.syravel.chat.module.message

import android.content.Context
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.database.DataSetObserver
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView

import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope

import app.chat.ChatMessageAdapter
import app.chat.widget.GiftBannerView
import app.chat.widget.VoiceRecordView
import app.util.click.ClickDebounceUtils
import app.common.AppLogger
import app.common.ToastHelper
import app.core.AppHolder
import app.core.ViewIds
import app.coroutine.clearTint
import app.coroutine.fromJson
import app.coroutine.hideView
import app.coroutine.launchSimple
import app.coroutine.logWarning
import app.coroutine.setTint
import app.coroutine.showView
import app.gift.dialog.GiftDialogFactory
import app.media.clearClickListener
import app.media.setThrottledClickListener
import app.picker.pickImage
import app.picker.pickImageWithOptions
import app.rtc.LiveRtcManager
import app.ui.dialog.DialogHelper
import app.ui.dialog.PlaceholderHelper
import com.huantansheng.easyphotos.models.album.entity.Photo as UploadItem
import app.user.repo.UserDataRepository as UserInfoRepository

import com.syravel.chat.R
import com.syravel.chat.common.db.model.UserInfo
import com.syravel.chat.common.rong.RongConfig
import com.syravel.chat.common.rong.content.GiftMessageModel
import com.syravel.chat.common.rong.provider.CallStateProvider
import com.syravel.chat.common.rong.widget.RongExtensionImpl
import com.syravel.chat.model.bean.ConversationShip
import com.syravel.chat.model.bean.Gift
import com.syravel.chat.module.mine.MyGoldCoinActivity
import com.syravel.chat.viewmodel.CallViewModel
import com.syravel.chat.viewmodel.ConversationViewModel
import com.syravel.chat.viewmodel.TranslateViewModel
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jeremyliao.liveeventbus.LiveEventBus

import io.rong.imkit.RongIM
import io.rong.imkit.widget.AutoRefreshListView
import io.rong.imkit.widget.adapter.MessageListAdapter
import io.rong.imlib.IRongCallback
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Message
import io.rong.message.HQVoiceMessage
import io.rong.message.ImageMessage
import io.rong.message.TextMessage

import org.json.JSONObject

/**
 * 描述: 融云会话
 */
class ConversationFragmentImpl : FixedConversationFragment(), View.OnClickListener {
    /**
     * This one adapter is returned to the base class from onResolveAdapter and also gets the item
     * handler in setupMessageItemHandler. It is lazy, so it is built on first use with the
     * fragment's context at that time.
     */
    private val messageAdapter: ChatMessageAdapter by lazy { ChatMessageAdapter(context) }

    //礼物专辑
    private val chargeView by lazy { GiftBannerView(requireContext(), targetId, childFragmentManager) }

    // 语音录制组件
    private val recordView by lazy { VoiceRecordView(requireContext(), targetId, childFragmentManager) }
    /**
     * These view models are scoped to this fragment through viewModels(), so their state lasts as
     * long as the fragment, not the activity.
     */
    private val callViewModel by viewModels<CallViewModel>()
    private val conversationViewModel by viewModels<ConversationViewModel>()
    private val translateViewModel by viewModels<TranslateViewModel>()

    /**
     * Only ever failed, in updateShipState and onDestroy.
     */
    private var shipTask: PlaceholderHelper? = null

    //视图
    private var messageList: AutoRefreshListView? = null
    /**
     * View references stay null until onViewCreated assigns them, so every use is null-safe.
     */
    private var callVoiceButton: ImageView? = null
    private var callVideoButton: ImageView? = null
    private var giftButton: ImageView? = null

    private var recordVoiceButton: ImageView? = null
    private var pictureButton: ImageView? = null
    private var inputEditText: EditText? = null
    private var emoticonButton: ImageView? = null
    private var translateButton: ImageView? = null
    private var sendToggleLayout: FrameLayout? = null
    private var extensionBoard: RongExtensionImpl? = null

    /**
     * The observer switches the list from ALWAYS_SCROLL, set in onViewCreated, to NORMAL the first
     * time the adapter reports at least one item. It then unregisters itself, so this runs only
     * once. For example, if history loads 20 messages, count is 20, the mode becomes NORMAL, and
     * later data changes no longer force a jump to the bottom.
     */
    override fun onResolveAdapter(context: Context?): MessageListAdapter? {
        messageAdapter.registerDataSetObserver(object : DataSetObserver() {
            override fun onChanged() {
                // A change that leaves the adapter empty keeps the observer registered, and it
                // waits for the next change.
                if (messageAdapter.count > 0) {
                    //取消注册
                    messageAdapter.unregisterDataSetObserver(this)
                    messageList?.transcriptMode = ListView.TRANSCRIPT_MODE_NORMAL
                }
            }
        })
        return messageAdapter
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These observers are registered before the view fields below are assigned. For this
        // reason the recordingState handler checks extensionBoard for null.
        observeGiftMessages()
        observeViewModels()

        messageList = view.findViewById(R.id.rc_list)
        // The list starts pinned to the bottom while the first messages arrive. The observer in
        // onResolveAdapter later relaxes this to NORMAL.
        messageList?.transcriptMode = ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL
        //语音聊天按钮
        callVoiceButton = view.findViewById<ImageView>(R.id.imageCallVoice)
        //视频聊天按钮
        callVideoButton = view.findViewById<ImageView>(R.id.imageCallVideo)
        //礼物聊天按钮
        giftButton = view.findViewById<ImageView>(R.id.message_gift)
        // 录音、图片及输入区域的控件
        recordVoiceButton = view.findViewById(R.id.imageRecordVoice)
        pictureButton = view.findViewById<ImageView>(R.id.imagePicture)
        inputEditText = view.findViewById(R.id.rc_edit_text)
        emoticonButton = view.findViewById(R.id.rc_emoticon_toggle)
        translateButton = view.findViewById(R.id.translate)
        sendToggleLayout = view.findViewById(R.id.rc_send_toggle)
        // Every one of these buttons goes to this fragment's onClick, which branches on view id.
        // The throttled listener limits rapid repeat taps.
        callVoiceButton?.setThrottledClickListener(this)
        callVideoButton?.setThrottledClickListener(this)
        giftButton?.setThrottledClickListener(this)
        recordVoiceButton?.setThrottledClickListener(this)
        pictureButton?.setThrottledClickListener(this)
        translateButton?.setThrottledClickListener(this)
        // The selected state is how the UI shows auto-translate. onClick flips it and passes each
        // new value to setAutoTranslate.
        translateButton?.setSelected(true)
        // Both setup calls touch the lazy panels, so the panels exist before they are added to
        // extensionBoard below.
        setupChargeView()
        setupVoiceRecord()

        // 监听用户信息变化（包括playerType）
        UserInfoRepository.observeUser(targetId).observe(viewLifecycleOwner) { userInfo ->
            applyUserInfo(userInfo)
        }

        // 监听充值提示 LiveData
        callViewModel.purchaseTipLiveData.observe(viewLifecycleOwner) { id ->
            showGoldCoinDialog(id)
        }

        // The listener lets RongExtensionImpl count the two custom panels as part of its expanded
        // state. Back presses and collapse requests therefore cover them too.
        extensionBoard = view.findViewById(R.id.rc_extension)
        // 2. 设置监听器，实现核心功能
        extensionBoard?.setListener(object : RongExtensionImpl.ExtensionListener {
            // 告诉 RongExtensionImpl，我们的自定义面板是否展开
            override fun isExtensionExpanded(): Boolean {
                // The board counts as expanded if either custom panel is VISIBLE; other states are
                // not checked here.
                return chargeView.visibility == View.VISIBLE || recordView.visibility == View.VISIBLE
            }

            // RongExtensionImpl 通知我们需要折叠面板
            override fun onExtensionCollapse() {
                // A collapse requested by the board runs this fragment's override, which also
                // hides both custom panels.
                onExtensionCollapsed()
            }
        })

        // 3. 将我们的自定义视图添加到扩展板中
        extensionBoard?.addView(chargeView)
        // 添加语音录制视图
        extensionBoard?.addView(recordView)

        //消息按钮监听
        setupMessageItemHandler()
        //语言监听
        val uid = targetId ?: return
        // This line runs only when targetId is non-null. The early return above skips both the
        // language detection and the languageChange observer.
        translateViewModel.detectLanguage(uid)
        // On each event, setSameLanguage receives true only when the detected language is
        // non-blank and differs, ignoring case, from the app's current language. For example,
        // detected "en" with app "zh" gives true, "EN" with "en" gives false, and null gives
        // false.
        LiveEventBus.get("languageChange", String::class.java).observe(viewLifecycleOwner) { lag ->
            translateViewModel.setSameLanguage(translateViewModel.getLanguage().isNullOrBlank() ==
                    false && (translateViewModel.getLanguage()
                ?.equals(
                    AppHolder.getApp().currentLanguage(),
                    true
                ) == false))
        }
    }

    /**
     * 应用用户信息（为空时忽略）
     */
    private fun applyUserInfo(userInfo: UserInfo?) {
        // A null user from the repository changes nothing, so the buttons keep their layout
        // visibility.
        if (userInfo == null) {
            return
        }
        showCallButtons(userInfo)
    }

    /** 显示弹窗 */
    private fun showGoldCoinDialog(id: String?) {
        // Confirming opens the gold coin page; cancelling only dismisses the dialog.
        DialogHelper.showPurchaseDialog(
            context = activity,
            content = id,
            confirmListener = { dialog, _ ->
                onGoldCoinDialogConfirm(dialog)
            },
            cancelListener = { dialog ->
                onDialogDismiss(dialog)
            })
    }

    /** 金币弹窗确认 */
    private fun onGoldCoinDialogConfirm(dialog: DialogInterface?) {
        dialog?.dismiss()
        // The dialog is dismissed first, then the gold coin page opens through its route.
        MyGoldCoinActivity.buildPostcard("/mine/MyGoldCoinActivity").navigation()
    }

    /**
     * This handler is shared by the purchase dialog's cancel path.
     */
    private fun onDialogDismiss(dialog: DialogInterface?) {
        dialog?.dismiss()
    }

    /**
     * 注意：onResendItemClick 也被作为重发点击的回调
     */
    override fun onResendItemClick(message: Message?) {
        // Only a TextMessage with auto-translate and the language flag both on, and with an empty
        // extra, is translated again. Every other case, including a text message that already has
        // an extra, goes to the base resend.
        val content = message?.content
        //是否需要翻译
        if (content is TextMessage && translateViewModel.isAutoTranslate() && translateViewModel.isSameLanguage()) {
            val extra = content.extra
            if (extra.isNullOrEmpty()) {
                // The message is marked SENDING before the translation starts, which runs
                // asynchronously, so the list shows it as pending at once.
                message.sentStatus = Message.SentStatus.SENDING
                RongIM.getInstance().setMessageSentStatus(message, null)
                // On success the translation is stored in extra and the same Message object is
                // sent. On failure extra is cleared and the status set to FAILED, so the warning
                // view shows again and a later tap returns here.
                translateViewModel.translateAndSend(targetId, content.content) { translate, isSuccess ->
                    if (isSuccess) {
                        // JSONObject.quote escapes quotes and backslashes so the extra stays valid
                        // JSON. For example, He said "hi" becomes {"translateMessage":"He said
                        // \"hi\""}.
                        content.setExtra("{\"translateMessage\":${JSONObject.quote(translate.toString())}}")
                        //重发消息
                        message.content = content
                        RongIM.getInstance().sendMessage(message, null, null, null)

                    } else {//修改消息发送失败状态
                        content.setExtra(null)
                        message.sentStatus = Message.SentStatus.FAILED
                        RongIM.getInstance().setMessageSentStatus(message, null)
                    }
                }
                // Returning here skips super, so the message is not resent a second time
                // untranslated.
                return
            }
        }
        super.onResendItemClick(message)
    }

    /**
     * 处理发送消息
     * 判断当前是否必要先翻译
     */
    override fun onSendToggleClick(view: View?, text: String?) {
        // After the send attempt, the clicked toggle view is hidden and the gift panel closed,
        // even when the text was blank and nothing was sent.
        handleSendText(view, text)
        view?.visibility = View.GONE
        hideChargeView()
    }

    /**
     * 文本发送
     * @param view
     * @param text
     */
    private fun handleSendText(view: View?, text: String?) {
        // Null or blank text sends nothing by either path.
        if (text.isNullOrBlank())
            return
        // If either flag is false, the base class sends the text as is. Only when both are true
        // does translateViewModel.sendTextMessage send it instead.
        if (!translateViewModel.isSameLanguage() || !translateViewModel.isAutoTranslate()) {
            super.onSendToggleClick(view, text)
            return
        }
        translateViewModel.sendTextMessage(text, targetId)
    }

    /**
     * 注册聊天消息回调
     */
    private fun setupMessageItemHandler() {
        // Tapping any message collapses the extension board. Tapping a message's warning icon runs
        // this fragment's resend path.
        messageAdapter.setOnItemHandlerListener(
            object : MessageListAdapter.OnItemHandlerListener {
                /**
                 * 消息点击
                 * @param view 消息点击触发的View对象
                 */
                override fun onMessageClick(position: Int, message: Message?, view: View?) {
                    extensionBoard?.collapseExtension()
                }

                /**
                 * 已读回执详情点击
                 * @param message 消息实体
                 */
                override fun onReadReceiptStateClick(message: Message?) {
                    // This delegates to the fragment's inherited method of the same name; it is
                    // not overridden in this class.
                    this@ConversationFragmentImpl.onReadReceiptStateClick(message)
                }

                /**
                 * 错误提示 View 点击
                 *
                 * @param view    消息点击触发的View对象
                 * @param message 消息实体
                 * @return 是否已处理并吃掉事件
                 */
                override fun onWarningViewClick(position: Int, message: Message?, view: View?): Boolean {
                    // Returning true marks the event as consumed, so the adapter does no default
                    // handling of its own.
                    this@ConversationFragmentImpl.onResendItemClick(message)
                    return true
                }
            })
    }

    /**
     * 显示通话与礼物按钮
     */
    private fun showCallButtons(userInfo: UserInfo) {
        //显示按钮
        callVideoButton?.visibility = View.VISIBLE
        callVoiceButton?.visibility = View.VISIBLE
        giftButton?.visibility = View.VISIBLE
    }

    /**
     * 发送图片消息
     */
    private fun sendImageMessage(it: UploadItem) {
        // The picked item's uri is passed as both uri arguments of ImageMessage.obtain, with the
        // picker's original-image flag. Of the callbacks, only onError does anything: it logs the
        // error code's value and name.
        RongIM.getInstance().sendImageMessage(
            Message.obtain(
                targetId,
                conversationType,
                ImageMessage.obtain(it.uri, it.uri, it.selectedOriginal)
            ),
            null,
            null,
            object : RongIMClient.SendImageMessageCallback() {
                override fun onAttached(message: Message?) {
                }

                override fun onError(message: Message?, code: RongIMClient.ErrorCode?) {
                    AppLogger.error("onError:${code?.value}")
                    AppLogger.error("onError:${code?.name}")

                }

                override fun onSuccess(message: Message?) {

                }

                override fun onProgress(message: Message?, progress: Int) {

                }
            })
    }

    //监听通话、Ship 与翻译等状态
    private fun observeViewModels() {
        // 监听 CallViewModel 的结果
        callViewModel.createCallLiveData.observe(viewLifecycleOwner) { createCall ->
            if (createCall != null) {
                // Only non-null results reach handleCreateCallResult.
                callViewModel.handleCreateCallResult(createCall)
            }
        }
        // A tap on a call message in the list arrives as a MessageCall event. Its user id, call
        // type and player type start a new call from the current activity.
        LiveEventBus.get(
            "messageCallClick",
            CallStateProvider.MessageCall::class.java
        ).observe(viewLifecycleOwner) { call ->
            callViewModel.createCall(requireActivity(), call.userId, call.callType, call.playerType)
        }
        //监听ship新增
        LiveEventBus.get("BuildShip", String::class.java).observe(viewLifecycleOwner) { uid ->
            if (uid == targetId) {
                // 更新底层ship状态
                updateShipState(ConversationShip.completeShip)
            }
        }
        //监听是否可以翻译了
        translateViewModel.recordingState.observe(viewLifecycleOwner) {
            // The translate button is shown or hidden only once extensionBoard is bound. Every
            // value is logged either way.
            if (extensionBoard != null) {
                if (it) {
                    translateButton?.showView()
                } else {
                    translateButton?.hideView()
                }
            }
            logWarning("getTranslateEnableLiveData =${it}")
        }

        // The online status string is passed through to the call view model unchanged.
        LiveEventBus.get("OnlineStatues", String::class.java).observe(viewLifecycleOwner) {
            callViewModel.setCallStatus(it)
        }
    }

    private fun showGiftDialog(gift: Gift) {
        // The factory may return null, in which case no dialog is shown. The fragment tag is
        // empty.
        GiftDialogFactory.createGiftDialog(gift)?.show(childFragmentManager, "")
    }


    /**
     * 监听对方赠送的礼物消息
     */
    private fun observeGiftMessages() {
        // Gift events are filtered to those whose sender is this conversation's target, so gifts
        // in other conversations do not open a dialog here. The content is parsed as Gift JSON,
        // and a null parse result is ignored.
        LiveEventBus.get(
            RongConfig.CloudMessageType.NormalGiftMessage.name, GiftMessageModel::class.java
        )
            .observe(viewLifecycleOwner) { giftMessageModel ->
                //对方赠送过来的礼物
                if (giftMessageModel.senderId == targetId) {
                    val content = giftMessageModel.message.content
                    content.fromJson(Gift::class.java)?.run {
                        showGiftDialog(this)
                    }
                }
            }
    }

    /**
     * 禁用输入区域（置灰按钮，屏蔽点击）
     */
    private fun disableInputUi(view: View) {
        // Removing focus and the cursor stops the keyboard from opening. The emoji, translate and
        // tool icons get the same #cccccc tint, and the send toggle stops taking clicks.
        inputEditText?.isFocusable = false
        inputEditText?.isFocusableInTouchMode = false
        inputEditText?.isCursorVisible = false
        emoticonButton?.imageTintList = ColorStateList.valueOf(Color.parseColor("#cccccc"))
        translateButton?.setTint(Color.parseColor("#cccccc"))
        translateButton?.setClickable(false)
        emoticonButton?.isClickable = false
        // The tool icon is looked up inside the root passed in, not through the fragment's view
        // property.
        view.findViewById<ImageView>(ViewIds.inputToolIcon)!!
            .imageTintList = ColorStateList.valueOf(Color.parseColor("#cccccc"))
        sendToggleLayout?.isClickable = false
    }

    /**
     * 启用输入区域（恢复按钮颜色与点击）
     */
    private fun enableInputUi() {
        // This reverses disableInputUi: it restores focus, the cursor and clickability, clears the
        // tints, and makes the send toggle visible.
        inputEditText?.isCursorVisible = true
        inputEditText?.isFocusable = true
        inputEditText?.isFocusableInTouchMode = true
        sendToggleLayout?.isClickable = true
        translateButton?.setClickable(true)
        translateButton?.clearTint()
        // If the fragment's view is already gone, the tool icon step is skipped.
        view?.findViewById<ImageView>(
            ViewIds.inputToolIcon
        )
            ?.imageTintList = null
        emoticonButton?.imageTintList = null
        emoticonButton?.isClickable = true
        sendToggleLayout?.showView()
    }



    /**
     * 更新 Ship 状态
     * @param ship 新的 Ship 状态
     */
    private fun updateShipState(ship: ConversationShip) {
        // There are three states. noShip greys and blocks input and hides the send toggle.
        // singleShip replaces input clicks with no-ops but shows the send toggle. Any other value,
        // such as completeShip from the BuildShip event, rebinds the real listeners and re-enables
        // the UI.
        if (ship == ConversationShip.noShip) {
            // Without a view the grey styling is skipped, but the click blockers below are still
            // installed.
            view?.let { disableInputUi(it) }
            blockNoShipClicks(this)
            sendToggleLayout?.hideView()
        } else if (ship == ConversationShip.singleShip) {
            // Leaving noShip fails any pending shipTask.
            shipTask?.fail()
            blockSingleShipClicks(this)
            sendToggleLayout?.showView()
        } else {
            shipTask?.fail()
            bindInputListeners(this)
            enableInputUi()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.message_gift -> {
                // The gift button toggles. If the panel is hidden, everything is collapsed first
                // and then the panel is shown. If it is shown, collapsing hides it together with
                // the record panel.
                if (!chargeView.isShown) {
                    extensionBoard?.collapseExtension()
                    onExtensionCollapsed() // 确保语音和表情也收起
                    chargeView.show()
                } else {
                    // 已显示，则收起
                    extensionBoard?.collapseExtension()
                    onExtensionCollapsed()
                }
            }

            // 语音通话
            R.id.imageCallVoice -> {
                // Open panels are closed before the call starts.
                if (extensionBoard?.isExtensionExpanded()!!) {
                    onExtensionCollapsed()
                }
                // The work runs in conversationViewModel's scope. Voice passes call type "1", and
                // the player type falls back to "0" when there is no user info or no playerType.
                conversationViewModel.viewModelScope.launchSimple {
                    val userInfo = UserInfoRepository.getUserInfo(targetId)
                    callViewModel.createCall(
                        activity = requireActivity(),
                        userId = targetId,
                        callType = "1",
                        playType = userInfo?.playerType
                            ?: "0"
                    )
                }
            }

            //视频通话
            R.id.imageCallVideo -> {
                if (extensionBoard?.isExtensionExpanded()!!) {
                    onExtensionCollapsed()
                }
                conversationViewModel.viewModelScope.launchSimple {
                    // This is the same flow as voice, but with call type "2".
                    callViewModel.createCall(
                        requireActivity(),
                        targetId,
                        "2",
                        UserInfoRepository.getUserInfo(targetId)?.playerType ?: "0"
                    )
                }
            }

            R.id.imageRecordVoice -> {
                // While the RTC room is locked, the button only shows a toast and nothing else
                // happens.
                val room = LiveRtcManager.getRoomState()
                if (room != null && room.locked) {
                    ToastHelper.showToast(getString(R.string.text_is_live_start_recording))
                    return
                }
                // The friend check runs after the panels are collapsed, so a non-friend sees the
                // prompt with everything closed. Only friends reach startRecorder.
                if (!recordView.isShown) {
                    // 先收起键盘和其它面板
                    extensionBoard?.collapseExtension()
                    onExtensionCollapsed()

                    if (!checkFriendAndPrompt("voice")) return

                    // 再显示录音面板并启动录音
                    recordView.startRecorder()
                } else {
                    extensionBoard?.collapseExtension()
                    onExtensionCollapsed()
                    // When the panel is already shown, it is closed. This check only shows the
                    // prompt to non-friends, and its result leads to nothing more.
                    if (!checkFriendAndPrompt("voice")) return
                }
            }
            // 处理图片按钮点击
            R.id.imagePicture -> {
                if (extensionBoard?.isExtensionExpanded()!!) {
                    onExtensionCollapsed()
                }
                // Non-friends get the prompt and no picker sheet.
                if (!checkFriendAndPrompt("picture")) return
                val ctx = activity
                // If the fragment is detached from its activity, dialog is null. The layout is
                // still inflated, but nothing is shown.
                val dialog = ctx?.let { BottomSheetDialog(it) }
                val root =
                    LayoutInflater.from(context).inflate(R.layout.dialog_select_picture, null, false)
                root.findViewById<TextView>(ViewIds.pickImageText)!!.apply {
                    runCatching {
                        // Each option is throttled to 1000 ms and dismisses the sheet before
                        // launching its picker. Each picked item is sent through sendImageMessage.
                        // A failure while attaching the listener is printed, not thrown.
                        ClickDebounceUtils.throttleClick(this, 1000L, View.OnClickListener {
                            dialog?.dismiss()
                            activity?.let { a -> pickImage(a) {
                                sendImageMessage(it)
                            } }
                        })
                    }.onFailure { it.printStackTrace() }
                }
                root.findViewById<TextView>(ViewIds.pickImageOptionsText)!!.apply {
                    runCatching {
                        ClickDebounceUtils.throttleClick(this, 1000L, View.OnClickListener {
                            dialog?.dismiss()
                            activity?.let { a -> pickImageWithOptions(a, false) {
                                sendImageMessage(it)
                            } }
                        })
                    }.onFailure { it.printStackTrace() }
                }
                root.findViewById<TextView>(ViewIds.cancelText)!!.apply {
                    runCatching {
                        ClickDebounceUtils.throttleClick(this, 1000L, View.OnClickListener {
                            dialog?.dismiss()
                        })
                    }.onFailure { it.printStackTrace() }
                }
                dialog?.setContentView(root)
                // The bottom sheet container's background is made transparent, so the inflated
                // layout's own background shows.
                dialog?.window?.findViewById<View>(
                    R.id.design_bottom_sheet
                )?.setBackgroundResource(android.R.color.transparent)
                dialog?.show()
            }

            R.id.translate -> {
                // The button's selected flag is the source of truth here. The flipped value is
                // pushed into the view model.
                v.isSelected = !v.isSelected
                translateViewModel.setAutoTranslate(v.isSelected)
            }
        }
    }

    /**
     * 检查对方是否为好友
     * 如果不是，则提示用户添加好友
     *
     * @param mode 模式，可选值为 "voice" 或 "picture"
     * @return 返回是否为好友的布尔值
     */
    private fun checkFriendAndPrompt(mode: String): Boolean {
        // 检查对方是否为好友
        val isFriend = UserInfoRepository.getFriendStatus(targetId) == "1"
        // Only a friend status equal to "1" counts as a friend. Mode "voice" picks the voice tip;
        // any other mode picks the picture tip.
        if (!isFriend) {
            // 如果不是好友，则提示用户添加好友
            val text =
                AppHolder.getApp()
                    .getString(if ("voice" == mode) R.string.text_voice_friend_request_tip else R.string.text_picture_friend_request_tip)
            val uiSettings = DialogHelper
                .showDialog(
                    message = text,
                    positiveListener = { dialog: DialogInterface?, _: Int ->
                        onAddFriendConfirm(dialog)
                    })
            // showDialog may return null; the confirm text is set only when it does not.
            uiSettings?.setConfirmText(AppHolder.getApp().getString(R.string.add_friend))
        }
        return isFriend
    }

    private fun onAddFriendConfirm(dialog: DialogInterface?) {
        // Confirming dismisses the dialog and asks the host ConversationActivity to refresh the
        // friend status. This cast assumes that activity hosts the fragment.
        dialog!!.dismiss()
        (activity as ConversationActivity).fetchFriendStatus()
    }

    override fun onBackPressed(): Boolean {
        // While any panel is open, back closes the panels and consumes the press instead of
        // leaving.
        if (extensionBoard?.isExtensionExpanded()!!) {
            onExtensionCollapsed()
            return true
        }
        return super.onBackPressed()
    }

    // 当插件面板被收起时调用
    override fun onExtensionCollapsed() {
        // The base collapse runs first; then both custom panels are hidden.
        super.onExtensionCollapsed()
        // 确保在收起面板时，所有自定义面板都被隐藏
        hideChargeView()
        hideRecordView() // 收起录音面板
    }

    // 当点击输入框时调用
    override fun onEditTextClick(editText: EditText?) {
        // The keyboard and the custom panels must not show at the same time, so both panels are
        // hidden.
        super.onEditTextClick(editText)
        hideChargeView()
        hideRecordView() // 显示键盘时，隐藏录音面板
    }

    // 切换表情键盘
    override fun onEmoticonToggleClick(view: View?, extensionBoard: ViewGroup?) {
        // The emoji board replaces the custom panels, so both are hidden after the base toggle.
        super.onEmoticonToggleClick(view, extensionBoard)
        hideChargeView()
        hideRecordView() // 显示表情时，隐藏录音面板
    }

    private fun hideChargeView() {
        chargeView.hide()
    }

    // 隐藏录音视图
    private fun hideRecordView() {
        recordView.hide()
    }

    private fun setupChargeView() {
        // This is skipped when there is no context. The panel observes its data with this fragment
        // as owner, and its charge button opens the gold coin page.
        context?.run {
            chargeView.observeData(this@ConversationFragmentImpl)
            chargeView.setOnChargeClick {
                MyGoldCoinActivity.buildPostcard("/mine/MyGoldCoinActivity").navigation()
            }
        }
    }

    private fun setupVoiceRecord() {
        recordView.setOnRecordVoiceStop { path, dur ->
            val hqFile = Uri.parse("file://${path}")
            val voiceMessage = HQVoiceMessage.obtain(hqFile, dur)
            RongIM.getInstance().sendMediaMessage(
                Message.obtain(targetId, conversationType, voiceMessage),
                null, null, object : IRongCallback.ISendMediaMessageCallback {
                    override fun onProgress(message: Message?, p1: Int) {
                    }

                    override fun onCanceled(p0: Message?) {
                    }

                    override fun onAttached(message: Message?) {

                    }

                    override fun onSuccess(message: Message?) {

                    }

                    override fun onError(message: Message?, code: RongIMClient.ErrorCode?) {

                    }
                }
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // The recorder's lifecycle follows the fragment: resume in onResume, finishRecording in
        // onPause, and releaseRecorder in onDestroyView.
        recordView.resume()
    }

    override fun onPause() {
        super.onPause()
        // 页面暂停时结束录音
        recordView.finishRecording()
    }

    override fun onStop() {
        super.onStop()
        // When the screen stops, LiveRtcManager.resume is called.
        LiveRtcManager.resume()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // 视图销毁时释放录音相关资源
        recordView.releaseRecorder()
    }

    override fun onDestroy() {
        // Any pending shipTask is failed before the fragment is torn down.
        shipTask?.fail()
        super.onDestroy()
    }

    /* =================================================================================
       ship 状态管理模块
       ================================================================================= */

    /**
     * noShip 状态下屏蔽输入框、表情、翻译按钮的点击。
     */
    fun ConversationFragmentImpl.blockNoShipClicks(fragment: ConversationFragmentImpl) {
        // The click listeners of the input, emoji and translate views are replaced with a
        // throttled no-op. Null views are skipped, and failures are printed.
        val viewsToBlock = arrayOf(
            fragment.inputEditText,
            fragment.emoticonButton,
            fragment.translateButton
        )
        viewsToBlock.forEach { view ->
            view ?: return@forEach
            runCatching {
                ClickDebounceUtils.throttleClick(view, 1000L, View.OnClickListener { })
            }.onFailure { it.printStackTrace() }
        }
    }

    private fun ConversationFragmentImpl.blockSingleShipClicks(fragment: ConversationFragmentImpl) {
        // singleShip blocks the same three views in the same way as noShip.
        val viewsToBlock = arrayOf(
            fragment.inputEditText,
            fragment.emoticonButton,
            fragment.translateButton
        )
        viewsToBlock.forEach { view ->
            view ?: return@forEach
            runCatching {
                ClickDebounceUtils.throttleClick(view, 1000L, View.OnClickListener { })
            }.onFailure { it.printStackTrace() }
        }
    }

    /**
     * 绑定正常模式下的按钮点击事件（表情、翻译、输入框）。
     */
    private fun ConversationFragmentImpl.bindInputListeners(fragment: ConversationFragmentImpl) {
        // The emoji button's clicks go back to the extension board, and translate goes back to
        // this fragment's onClick. The input's click listener is cleared, which removes the no-op
        // installed by the blockers.
        fragment.extensionBoard?.let { extension ->
            fragment.emoticonButton?.setThrottledClickListener(extension)
        }
        fragment.translateButton?.setThrottledClickListener(fragment)
        fragment.inputEditText?.clearClickListener()
    }
}
