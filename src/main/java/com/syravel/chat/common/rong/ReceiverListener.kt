/*
 * Routes every message the RongIM client delivers to this listener: onReceived tests the object
 * name, then the content class and conversation type, and either handles a message and returns
 * true or falls through and returns false. Handled messages are passed on as LiveEventBus events,
 * update relation and call state in UserInfoRepository, or become system notifications through
 * sendNotify when the app is in the background. Invite commands start the incoming-call path: the
 * call is fetched on the IO dispatcher, then startCallActivity runs in the foreground, or
 * executeCallRequest leads to executeRealRequest, which falls back to sendCallNotify plus a
 * pending call intent on App. The recall branch, sendCallNotify and the ring tone share
 * NotificationHelper.notificationId and RingManager, so a recall cancels whatever call
 * notification and ring tone are active.
 */
package com.syravel.chat.common.rong

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.RemoteViews
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import app.coroutine.fromJson
import app.coroutine.getAppScope
import app.coroutine.launchSimple
import app.coroutine.toJson
import app.coroutine.toScreenPixels
import app.media.JsonCodec
import app.media.Logger
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.NotificationTarget
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.syravel.chat.App
import com.syravel.chat.R
import com.syravel.chat.common.rong.content.CallMessage
import com.syravel.chat.common.rong.content.FriendQuestMessage
import com.syravel.chat.common.rong.content.GiftMessage
import com.syravel.chat.common.rong.content.GiftMessageModel
import com.syravel.chat.common.rong.content.LiveInviteMessage
import com.syravel.chat.model.bean.CallChat
import com.syravel.chat.model.bean.CallRole
import com.syravel.chat.model.bean.ConversationShip
import com.syravel.chat.model.bean.CreateCall
import com.syravel.chat.model.bean.InviteInfo
import com.syravel.chat.model.bean.ShareRoom
import com.syravel.chat.model.bean.SystemTextExtra
import com.syravel.chat.module.StartActivity
import com.syravel.chat.module.call.VideoActivity
import com.syravel.chat.module.call.VoiceActivity
import com.syravel.chat.module.message.ConversationActivity
import com.syravel.chat.module.message.SystemMessageActivity
import com.google.gson.reflect.TypeToken
import com.jeremyliao.liveeventbus.LiveEventBus
import io.rong.imkit.RongIM
import io.rong.imkit.RongNotificationManager
import io.rong.imlib.IHandler
import io.rong.imlib.MessageTag
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.message.CommandMessage
import io.rong.message.CommandNotificationMessage
import io.rong.message.InformationNotificationMessage
import io.rong.message.RecallNotificationMessage
import io.rong.message.TextMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.core.AppHolder.app
import app.user.UserManager
import app.config.store.ConfigStore
import app.common.AppLogger
import app.common.ConfigManager
import app.common.NotificationHelper
import app.net.paging.JsonUtils
import app.network.api.model.NetworkManager
import app.chat2.RingManager
import app.rtc.LiveRtcManager
import app.user.repo.UserDataRepository as UserInfoRepository
import app.navigation.Navigator
import app.call.receiver.CallNotifyReceiver
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.StringUtils as ResourceUtils

/**
 * Registered with RongIMClient as its receive-message listener; it holds no state of its own
 * beyond the log tag.
 */
class ReceiverListener : RongIMClient.OnReceiveMessageListener {
    private val TAG = "ReceiverListener"

    @SuppressLint("CheckResult")
    override fun onReceived(message: Message?, left: Int): Boolean {
        val content = message?.content
        Logger.debug(message.toJson())
        // Matched on the object name rather than a content class, and before any content check, so
        // this message never reaches the type branches below.
        if (message?.objectName == "App:userStatusDisturb") {
            UserManager.refreshUser()
            LiveEventBus.get("userStatusDisturb", Boolean::class.java).post(true)
            return true
        }
        // Clears the pending call intent, cancels the notification with the shared call ID, stops
        // the ring tone, then deletes the recall notice itself from local storage.
        if (content is RecallNotificationMessage) {
            val activity = App.instance
            activity.setPendingCallIntent(null)
            NotificationHelper.cancelNotification(
                activity,
                NotificationHelper.notificationId
            )
            RingManager.getInstance().stop2()
            RongIM.getInstance()
                .deleteMessages(intArrayOf(message!!.messageId), null)
            return true
        }
        if (message?.conversationType === Conversation.ConversationType.SYSTEM) {
            // A friend request resets the stored relation for the requesting user to noShip, keyed
            // by the message uId.
            if (content is FriendQuestMessage) {
                UserInfoRepository.updateRelation(
                    content.userId.toString(),
                    ConversationShip.noShip,
                    message.uId
                )
            }
            if (content is TextMessage) {
                val extra = JsonCodec.fromJson(content.extra, SystemTextExtra::class.java)
                if (extra?.type == "5") {
                    // 更新头像审核状态
                    ConfigManager.saveUserConfig { hasHeaderReview = true }
                }
            }
            // Every system message is posted to the bus and to RongNotificationManager. The branch
            // ends only in the background; in the foreground the message falls through to the
            // content-type checks.
            LiveEventBus.get<Any?>(RongConfig.CloudMessageType.SystemMessage.name).post(message)
            RongNotificationManager.getInstance().onReceiveMessageFromApp(message)
            if (!AppUtils.isAppForeground()) {
                sendNotify(message)
                return true
            }
        }
        if (content is InformationNotificationMessage) {
            // Records the relation before the bus event, so listeners of BuildShip see a new
            // contact before the gift or call info.
            saveRelation(message)
            LiveEventBus.get<Any?>(RongConfig.CloudMessageType.CallGiftMessage.name).post(content)
            return true
        }
        if (content is CommandNotificationMessage) {
            val msg: CommandNotificationMessage = content
            val data = msg.data
            // SendType.邀请 starts an incoming call. Empty data gives a null InviteInfo, and
            // ringCall then receives a null channel name.
            if (msg.name == SendType.邀请.value) {
                try {
                    val info =
                        if (data.length > 0) data.fromJson(InviteInfo::class.java) else null
                    // The network request runs on Dispatchers.IO. The call is saved and the screen
                    // or notification is chosen back on the app scope's own dispatcher.
                    getAppScope().launchSimple {
                        val call =
                            withContext(Dispatchers.IO) {
                                NetworkManager
                                    .getApiService().ringCall(info?.channelName)
                            }!!
                        val channelName = call.channelName
                        // A null channel name is saved as an empty string.
                        UserInfoRepository.saveCallStatus(channelName ?: "")
                        // In the foreground the call screen opens directly. In the background
                        // executeCallRequest tries the activity and then a full-screen
                        // notification.
                        if (AppUtils.isAppForeground()) {
                            startCallActivity(call)
                        } else {
                            executeCallRequest(call)
                        }
                    }
                } catch (e: Exception) {
                    AppLogger.error("ReceiverListener<Exception>:" + e.message)
                }
            } else if (msg.name != SendType.接听.value) {
                if (msg.name == SendType.刷新TOKEN.value) {
                    LiveEventBus.get<Any?>("RefreshToken").post(true)
                } else {
                    LiveEventBus.get<Any?>(RongConfig.CloudMessageType.CallMessage.name).post(content)
                    RongNotificationManager.getInstance().onReceiveMessageFromApp(message)
                    // For SendType.挂断 the pending call intent is dropped so the call cannot be
                    // reopened later, the channel is marked, and the ring tone is stopped.
                    if (msg.name == SendType.挂断.value) {
                        try {
                            App.instance.setPendingCallIntent(null)
                            // Unparsable data becomes null, so markCallActive then receives an
                            // empty channel name.
                            val info = try {
                                JsonCodec.fromJsonType<InviteInfo>(
                                    content.data,
                                    object : TypeToken<InviteInfo>() {}.type
                                )
                            } catch (e: Exception) {
                                null
                            }
                            UserInfoRepository.markCallActive(info?.channelName ?: "")
                            getAppScope().launchSimple { RingManager.getInstance().stop2() }
                            Logger.info("挂断 channelName = " + content.data)
                        } catch (e: Exception) {
                        }
                    }
                }
            }
            // Every CommandNotificationMessage, whatever its name, is removed from local storage
            // once handled.
            RongIM.getInstance()
                .deleteMessages(intArrayOf(message!!.messageId), null)
            return true
        }
        if (content is GiftMessage) {
            saveRelation(message)
            // The gift is wrapped with the conversation's targetId as the sender before being
            // posted. In the foreground the branch falls through to the later checks.
            val model = GiftMessageModel()
            model.message = content
            model.senderId = message!!.targetId
            LiveEventBus.get<Any?>(RongConfig.CloudMessageType.NormalGiftMessage.name)
                .post(model)
            if (!AppUtils.isAppForeground()) {
                sendNotify(message)
                return true
            }
        }
        // Any CommandMessage is consumed, even one with an unknown name, which is dropped
        // silently.
        if (content is CommandMessage) {
            val msg: CommandMessage = content
            val messageName = msg.name
            if ("updateItem" == messageName) {
                val data = msg.data
                // The data is used as a message UID. The updateItem event fires only after the
                // stored CallMessage has been rewritten.
                updateCallMessage(data) { messageId -> LiveEventBus.get<Any?>("updateItem").post(messageId) }
            } else if ("Call_Chat" == messageName) {
                val data = msg.data
                // Call_Chat data that fails to parse gives null, and then no event is posted.
                val chat = try {
                    JsonCodec.fromJsonType<CallChat>(data, object : TypeToken<CallChat>() {}.type)
                } catch (e: Exception) {
                    null
                }
                if (chat != null) {
                    LiveEventBus.get<Any?>("Call_Chat").post(chat)
                }
            }
            return true
        }
        if (content is TextMessage) {
            //  聊天消息
            saveRelation(message)
            // Foreground text messages are left to the default handling by falling through to
            // return false.
            if (!AppUtils.isAppForeground()) {
                sendNotify(message)
                return true
            }
        }
        if (content is LiveInviteMessage) {
            // sendNotify runs here regardless of app state; it returns early in the foreground
            // itself, so a foreground invite is consumed without any notification.
            sendNotify(message)
            return true
        }
        return false
    }

    /**
     * Saves a relation only the first time a targetId is seen, so BuildShip is posted once per
     * contact. A null message or targetId does nothing.
     */
    private fun saveRelation(message: Message?) {
        message?.targetId?.let {
            if (!UserInfoRepository.hasRelation(it)) {
                UserInfoRepository.saveRelation(it)
                LiveEventBus.get<Any?>("BuildShip").post(it)
            }
        }
    }

    @SuppressLint("CheckResult")
    private fun sendNotify(message: Message?) {
        if (AppUtils.isAppForeground()) {
            return
        }
        if (message?.conversationType === Conversation.ConversationType.SYSTEM) {
            // Uses fixed ID 0, so a newer system-message notification replaces the older one
            // instead of stacking.
            NotificationHelper.showNotification(App.instance,
                largeIcon = R.drawable.logo,
                title = ResourceUtils.getString(R.string.system_message),
                contentText = ResourceUtils.getString(R.string.have_new_system_message),
                notificationID = 0,
                channelId = "Message",
                targetActivity = SystemMessageActivity::class.java
            )
        } else if (message?.content is GiftMessage) {
            getAppScope().launchSimple {
                val info = UserInfoRepository.getUserInfo(message.targetId)
                // The counter is incremented before use, so each gift or chat notification gets a
                // new ID. For example, a counter at 3 makes this notification ID 4.
                NotificationHelper.notificationCounter = NotificationHelper.notificationCounter + 1
                NotificationHelper.showNotification(
                    App.instance,
                    title = info?.nickName,
                    contentText = ResourceUtils.getString(R.string.gift_notify),
                    notificationID = NotificationHelper.notificationCounter,
                    channelId = "Message",
                    bundle = bundleOf("targetId" to message.targetId),
                    targetActivity = ConversationActivity::class.java
                )
            }
        } else if (message?.content is TextMessage) {
            getAppScope().launchSimple {
                val info = UserInfoRepository.getUserInfo(message.targetId)
                // The sender's avatar is loaded as a 40-unit circle-cropped bitmap, and the
                // notification is posted from the load callback with that bitmap as the large
                // icon.
                Glide.with(App.instance)
                    .asBitmap()
                    .override(toScreenPixels(40), toScreenPixels(40))
                    .apply(RequestOptions.bitmapTransform(CircleCrop()))
                    .load(info?.userHeader)
                    .into(object : SimpleTarget<Bitmap>() {
                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap>?
                        ) {
                            NotificationHelper.notificationCounter = NotificationHelper.notificationCounter + 1
                            NotificationHelper.showNotification(
                                App.instance,
                                largeIcon = resource,
                                title = info?.nickName,
                                contentText = (message.content as? TextMessage)?.content,
                                notificationID = NotificationHelper.notificationCounter,
                                channelId = "Message",
                                bundle = bundleOf("targetId" to message.targetId),
                                targetActivity = ConversationActivity::class.java
                            )
                        }
                    })
            }
        } else if (message?.content is LiveInviteMessage) {
            getAppScope().launchSimple<Unit> {
                val liveInviteMessage = message.content as LiveInviteMessage
                // The room comes from the invite's extra JSON. If it does not parse to a
                // ShareRoom, no notification is shown.
                val room = JsonUtils.fromJson<ShareRoom>(liveInviteMessage.extra, ShareRoom::class.java)
                if (room != null) {
                    Glide.with(App.instance)
                        .asBitmap()
                        .override(toScreenPixels(40), toScreenPixels(40))
                        .apply(RequestOptions.bitmapTransform(CircleCrop()))
                        .load(room.roomCover)
                        .into(object : SimpleTarget<Bitmap>() {
                            override fun onResourceReady(
                                resource: Bitmap,
                                transition: Transition<in Bitmap>?
                            ) {
                                // Invite notifications use ID 0 on the Invite channel, so they
                                // replace the system-message notification and each other.
                                NotificationHelper.showNotification(
                                    App.instance,
                                    largeIcon = resource,
                                    title = room.roomName,
                                    contentText = ResourceUtils.getString(R.string.text_invite_to_room),
                                    notificationID = 0,
                                    channelId = "Invite",
                                    targetActivity = StartActivity::class.java
                                )
                            }

                            // A failed cover load still shows the invite, only without a large
                            // icon.
                            override fun onLoadFailed(errorDrawable: Drawable?) {
                                NotificationHelper.showNotification(
                                    App.instance,
                                    title = room.roomName,
                                    contentText = ResourceUtils.getString(R.string.text_invite_to_room),
                                    notificationID = 0,
                                    channelId = "Invite",
                                    targetActivity = StartActivity::class.java
                                )
                            }
                        })
                } else {
                    null
                }
            }
        }
    }

    @SuppressLint("CheckResult")
    internal fun startCallActivity(call: CreateCall) {
        if (!ConfigStore.enabled) {
            val targetId = call.caller?.userId?.toString() ?: return
            SendCallNotifyRepository.sendEndMessage(targetId, call.channelName, "6")
            return
        }
        LiveEventBus.get<Any?>("endMatch").post(1)
        LiveRtcManager.pause()
        if (call.callType == "1") {
            Navigator.startVoiceCall(
                role = CallRole.Called,
                caller = call.caller,
                token = call.token ?: "",
                channelName = call.channelName ?: "",
                totalTime = call.time,
                price = call.price ?: "0",
                freeTime = call.freeTime,
                freeScore = call.freeScore,
                alertTime = call.alertTime
            )
        } else {
            Navigator.startVideoCall(
                role = CallRole.Called,
                caller = call.caller,
                token = call.token ?: "",
                channelName = call.channelName ?: "",
                totalTime = call.time,
                price = call.price ?: "0",
                freeTime = call.freeTime,
                freeScore = call.freeScore,
                alertTime = call.alertTime
            )
        }
    }

    @SuppressLint("CheckResult")
    private fun sendCallNotify(
        call: CreateCall?,
        args: Bundle? = null,
        clazz: Class<*>
    ) {
        if (call == null) return
        val contentView =
            RemoteViews(AppUtils.getAppPackageName(), R.layout.notifycation_call)
        // The tip text says "voice" for callType "1" and "video" for anything else, the same split
        // startCallActivity uses.
        contentView.setTextViewText(R.id.name, call.caller?.nickName)
        contentView.setTextViewText(
            R.id.tip,
            ResourceUtils.getString(
                R.string.call_notification_text,
                if (call.callType == "1") "voice" else "video"
            )
        )

        val refuseIntent = Intent(App.instance, CallNotifyReceiver::class.java)
        refuseIntent.setAction(AppUtils.getAppPackageName() + ".call_action_refuse")
        // The refuse broadcast carries the caller ID and channel name so that CallNotifyReceiver
        // can answer the caller for this call.
        refuseIntent.putExtra("targetId", call.caller?.userId?.toString())
        refuseIntent.putExtra("channelName", call.channelName)
        contentView.setOnClickPendingIntent(
            R.id.refuse, PendingIntent.getBroadcast(
                app,
                call.hashCode(),
                refuseIntent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        )
        val acceptIntent = PendingIntent.getActivity(
            App.instance,
            call.hashCode(), Intent(App.instance, clazz).apply {
                // The accept intent carries the same args as the fallback pending intent, plus
                // fromNotify so the opened screen can tell it was launched from the notification.
                putExtras(args ?: Bundle())
                putExtra("fromNotify", true)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }, PendingIntent.FLAG_UPDATE_CURRENT
        )
        contentView.setOnClickPendingIntent(R.id.accept, acceptIntent)
        // Posted full screen on the Call channel under NotificationHelper.notificationId, the ID
        // the recall branch cancels.
        val notification = NotificationHelper.showNotification(
            context = App.instance,
            title = "",
            contentText = "",
            notificationID = NotificationHelper.notificationId,
            contentView = contentView,
            targetActivity = clazz,
            bundle = args,
            channelId = "Call",
            fullScreenIntent = true
        )
        // The ring tone starts only after the notification is posted. The hang-up and recall
        // branches stop it.
        RingManager.getInstance().play2()
        // Needs the already-built notification and its ID: NotificationTarget puts the loaded
        // avatar into the head view and then re-posts that notification.
        Glide.with(App.instance)
            .asBitmap()
            .override(toScreenPixels(40), toScreenPixels(40))
            .apply(RequestOptions.bitmapTransform(CircleCrop()))
            .load(call.caller?.userHeader)
            .into(NotificationTarget(App.instance, R.id.head, contentView, notification, NotificationHelper.notificationId))
    }

    @SuppressLint("CheckResult")
    internal fun executeCallRequest(call: CreateCall) {
        if (!ConfigStore.enabled) {
            return
        }
        // These args go into both the accept notification and the pending call intent. Null token
        // and price default to "" and "0".
        val args = bundleOf(
            "role" to CallRole.Called,
            "caller" to call.caller,
            "token" to (call.token ?: ""),
            "channelName" to (call.channelName ?: ""),
            "totalTime" to call.time,
            "freeTime" to call.freeTime,
            "price" to (call.price ?: "0")
        )
        AppLogger.error("executeCallRequest:" + call.channelName)
        executeRealRequest(call, args)
    }

    private fun executeMatchCallRequest(call: CreateCall) {
        // A variant bundle with isWait set to true and filter set to 3. It carries no token, and
        // the price is passed as is, null included.
        val args = bundleOf(
            "role" to CallRole.Called,
            "caller" to call.caller,
            "channelName" to (call.channelName ?: ""),
            "isWait" to true,
            "price" to call.price,
            "filter" to 3
        )
        executeRealRequest(call, args)
    }

    /**
     * Below Android Q the call screen is started directly, and the method waits 1000 ms for it to
     * post CallActivityStart. On Q and later no direct start is tried, and the fallback runs with
     * a delay of 0.
     */
    private fun executeRealRequest(call: CreateCall?, args: Bundle) {
        if (call == null) return
        var isStartSuccess = false
        val handler = Handler(Looper.getMainLooper())
        // Both the observer and the delayed runnable run on the main thread, so the captured flag
        // needs no synchronisation.
        val observer = Observer<Any> {
            isStartSuccess = true
        }
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.Q) {
            LiveEventBus.get<Any?>("CallActivityStart").observeForever(observer)
            startCallActivity(call)
        }
        // Fall back to a notification when the call screen has not reported its start
        handler.postDelayed({
            // The observer is removed before the flag is checked, so a start reported after the
            // 1000 ms window is ignored.
            LiveEventBus.get<Any?>("CallActivityStart").removeObserver(observer)
            // The fallback shows the full-screen call notification and stores an intent on App.
            // createTime records when it was built, and waitTime is copied from the call.
            if (!isStartSuccess) {
                sendCallNotify(
                    call, args, if (call.callType == "1") {
                        VoiceActivity::class.java
                    } else {
                        VideoActivity::class.java
                    }
                )
                val activity = App.instance
                activity.setPendingCallIntent(
                    if (call.callType == "1") {
                        Intent(app, VoiceActivity::class.java).apply {
                            putExtras(args)
                            putExtra("createTime", System.currentTimeMillis())
                            putExtra("waitTime", call.waitTime)
                        }
                    } else {
                        Intent(app, VideoActivity::class.java).apply {
                            putExtras(args)
                            putExtra("createTime", System.currentTimeMillis())
                            putExtra("waitTime", call.waitTime)
                            putExtra("waitTime", call.waitTime)
                        }
                    }
                )
            }
        }, if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.Q) 1000 else 0)
    }

    private fun updateCallMessage(s: String, action: (messageId: Int) -> Unit) {
        // Finds the stored message by UID and gives up silently if it is missing or is not a
        // CallMessage.
        RongIMClient.getInstance().getMessageByUid(s, object : RongIMClient.ResultCallback<Message>() {
            override fun onSuccess(message: Message?) {
                val callMessage = message?.content as? CallMessage ?: return
                // The content is marked with extra "2", encoded, and written back under the object
                // name from CallMessage's MessageTag annotation.
                callMessage.extra = "2"
                try {
                    // The library offers no public call to rewrite a stored message's content
                    val f = RongIMClient.getInstance().javaClass.getDeclaredField("mLibHandler")
                    f.isAccessible = true
                    val mLibHandler = f.get(RongIMClient.getInstance()) as IHandler
                    val annotation: MessageTag? = CallMessage::class.java.getAnnotation(MessageTag::class.java)
                    mLibHandler.setMessageContent(
                        message!!.messageId, callMessage.encode(), annotation?.value
                    )
                    // The callback runs only after a successful write. Reflection or write
                    // failures, and lookup errors in onError, produce no event.
                    action.invoke(message.messageId)
                } catch (e: Exception) {
                }
            }

            override fun onError(errorCode: RongIMClient.ErrorCode) {
            }
        })
    }
}
