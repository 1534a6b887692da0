/*
 * Configures the Rong IM SDK at startup and serves as its conversation click listener.
 * initRongClound sets the navigation server and FCM push before calling RongIM.init. It then
 * installs the message interceptor, receive listener, info providers and connection listener, and
 * registers each custom content class with its display template. User info is supplied lazily:
 * most ids get null at first, and the SDK cache is filled by a coroutine. Portrait clicks open a
 * profile; the other click callbacks return false.
 */
package com.syravel.chat.common.rong

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import com.syravel.chat.App
import com.syravel.chat.R
import com.syravel.chat.common.rong.content.CallMessage
import com.syravel.chat.common.rong.content.CallStatusMessage
import com.syravel.chat.common.rong.content.FriendQuestMessage
import com.syravel.chat.common.rong.content.GiftMessage
import com.syravel.chat.common.rong.content.LiveInviteMessage
import com.syravel.chat.common.rong.provider.CallStateProvider
import com.syravel.chat.common.rong.provider.CommandNotifyMessageProvider
import com.syravel.chat.common.rong.provider.FriendQuestMessageItemProvider
import com.syravel.chat.common.rong.provider.GiftMessageItemProvider
import com.syravel.chat.common.rong.provider.ImageMessageItemProviderV2
import com.syravel.chat.common.rong.provider.InformationNotificationMessageProvider
import com.syravel.chat.common.rong.provider.InviteMessageProvider
import com.syravel.chat.common.rong.provider.LinkRecommendProvider
import com.syravel.chat.common.rong.provider.MyPrivateConversationProvider
import com.syravel.chat.common.rong.provider.RecallMessageProvider
import com.syravel.chat.common.rong.provider.VoiceMessageItemProviderV2
import com.syravel.chat.module.info.UserInfoActivity
import com.blankj.utilcode.util.StringUtils as ResourceUtils
import app.config.ServerConfig
import app.user.repo.UserDataRepository as UserInfoRepository
import app.common.ToastHelper
import app.coroutine.getAppScope
import app.coroutine.launchSimple
import app.coroutine.toJsonOrEmpty
import io.rong.imkit.RongIM
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.imlib.model.UserInfo
import io.rong.push.RongPushClient
import io.rong.push.pushconfig.PushConfig

object RongConfig : RongIM.ConversationClickListener {
    val TAG = "App"
    private val NAVI_SERVICE = "nav-us.ronghub.com"

    val NOTIFICATION_CALL_MESSAGE = 4001

    fun initRongClound() {
        // Server info and push config are both set before RongIM.init is called below.
        RongIMClient.setServerInfo(NAVI_SERVICE, null)
        RongPushClient.setPushConfig(PushConfig.Builder().enableFCM(true).build())
        RongIM.init(App.instance, ServerConfig.appKey)

        RongIM.setConversationClickListener(this)
        // Returns true only for the five listed built-in notification, command and recall content
        // classes, and false for every other message, including the custom types registered below.
        RongIM.getInstance().setMessageInterceptor {
            when (it.content) {
                is io.rong.message.InformationNotificationMessage,
                is io.rong.message.CommandNotificationMessage,
                is io.rong.message.CommandMessage,
                is io.rong.message.RecallNotificationMessage,
                is io.rong.message.RecallCommandMessage -> true
                else -> false
            }
        }
        RongIM.setOnReceiveMessageListener(ReceiverListener())
        // The true flag asks the SDK to cache answers. getRongUserInfo usually answers null and
        // later fills this cache through refreshUserInfoCache.
        RongIM.setUserInfoProvider({
            getRongUserInfo(it)
        }, true)
        // Group info is never provided; every group lookup yields null.
        RongIM.setGroupInfoProvider({
            null
        }, true)
        RongIM.setConnectionStatusListener {
            // Only a kick by another client is handled. The logout is posted to the main looper,
            // so it runs on the main thread whichever thread delivers the status.
            if (it == RongIMClient.ConnectionStatusListener.ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT) {
                ToastHelper.showToast(App.instance.getString(R.string.text_account_login_in_other))
                Handler(Looper.getMainLooper()).post {
                    App.instance.logout()
                }
            }
        }

        //registerMyPrivateConversationProvider
        RongIM.getInstance().registerConversationTemplate(MyPrivateConversationProvider())

        //注册自定义消息类和绑定
        RongIM.registerMessageType(GiftMessage::class.java)
        // Each custom content class is registered together with the item provider that renders it.
        RongIM.registerMessageTemplate(GiftMessageItemProvider())

        RongIM.registerMessageType(CallMessage::class.java)
        RongIM.registerMessageTemplate(CallStateProvider())
        RongIM.registerMessageType(CallStatusMessage::class.java)
        RongIM.registerMessageTemplate(RecallMessageProvider())

        // These templates cover built-in content types, so no registerMessageType call precedes
        // them.
        RongIM.registerMessageTemplate(CommandNotifyMessageProvider())
        RongIM.registerMessageTemplate(InformationNotificationMessageProvider())
        RongIM.registerMessageTemplate(ImageMessageItemProviderV2())
        RongIM.registerMessageTemplate(VoiceMessageItemProviderV2())

        RongIM.registerMessageType(LiveInviteMessage::class.java)
        RongIM.registerMessageTemplate(InviteMessageProvider())

        RongIM.registerMessageType(FriendQuestMessage::class.java)
        RongIM.registerMessageTemplate(FriendQuestMessageItemProvider())

        RongIM.registerMessageTemplate(LinkRecommendProvider())

    }

    /**
     * 提供融云用户信息：系统通知用户直接返回，其他用户异步获取后刷新融云用户信息缓存。
     */
    private fun getRongUserInfo(userId: String?): UserInfo? {
        // Null, empty or whitespace-only ids get no user info.
        if (userId.isNullOrBlank()) {
            return null
        }
        // This id is answered synchronously with the text_notification string and the logo
        // drawable, without touching the repository.
        if (TextUtils.equals(userId, "100001")) {
            return UserInfo(userId, ResourceUtils.getString(R.string.text_notification), getUriFromDrawableRes(R.drawable.logo))
        }
        // The fetch runs in the app scope, so this method returns null at once. The SDK shows its
        // placeholder until refreshUserInfoCache replaces it; if the repository returns null,
        // nothing is refreshed.
        getAppScope().launchSimple {
            UserInfoRepository.instance.getUserInfo(userId)?.let {
                RongIM.getInstance().refreshUserInfoCache(
                    UserInfo(
                        userId,
                        it.nickName,
                        if (it.userHeader.isNullOrBlank()) {
                            // A blank header falls back to the SDK's default avatar instead of
                            // parsing an empty Uri.
                            RongIM.getInstance().getDefaultHeader()
                        } else {
                            Uri.parse(it.userHeader)
                        }
                    ).apply {
                        // The full repository record is attached as JSON in extra.
                        extra = it.toJsonOrEmpty()
                    }
                )
            }
        }

        return null
    }

    private fun getUriFromDrawableRes(id: Int): Uri {
        val path = (App.instance.resources.getResourcePackageName(id) + "/"
                + App.instance.resources.getResourceTypeName(id) + "/"
                + App.instance.resources.getResourceEntryName(id))
        return Uri.parse("android.resource://$path")
    }

    /**
     * 自定义消息类型名称
     */
    sealed class CloudMessageType(val name: String) {
        object CallGiftMessage : CloudMessageType("CallGiftMessage")
        object NormalGiftMessage : CloudMessageType("NormalGiftMessage")
        object SystemMessage : CloudMessageType("SystemMessage")
        object CallMessage : CloudMessageType("CallMessage")
    }

    val handler = Handler(Looper.getMainLooper())

    /**
     * The user id must be a numeric string, because toInt throws NumberFormatException otherwise.
     * Returning true marks the click as handled even when userInfo or its id is null.
     */
    override fun onUserPortraitClick(context: Context?, conversationType: Conversation.ConversationType?, userInfo: UserInfo?, targetId: String?): Boolean {
        userInfo?.userId?.let {
            UserInfoActivity.getRoute(it.toInt()).navigation()
        }
        return true
    }

    /**
     * Returning false here and in the callbacks below leaves these clicks to the SDK's default
     * handling.
     */
    override fun onUserPortraitLongClick(context: Context?, conversationType: Conversation.ConversationType?, userInfo: UserInfo?, targetId: String?): Boolean {
        return false
    }

    override fun onMessageClick(context: Context?, view: View?, message: Message?): Boolean {
        return false
    }

    override fun onMessageLinkClick(context: Context?, link: String?, message: Message?): Boolean {
        return false
    }

    override fun onMessageLongClick(context: Context?, view: View?, message: Message?): Boolean {
        return false
    }
}
