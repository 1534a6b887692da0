/*
 * Handles JPush callbacks in three paths. Arriving notifications whose title names a video or
 * voice invitation have their ID added to IdCache.ids. Custom messages are parsed as JSON and
 * routed on "messageType": the user is refreshed, a friend relation is updated, or the user status
 * is reset, with LiveEventBus events posted for the last two. Registration calls registerDevice,
 * which sends the JPush registration ID to the server only when a user token exists. Command
 * results are only logged.
 */
package com.syravel.chat.common.push

import android.content.Context
import android.text.TextUtils
import android.util.Log
import app.appContext
import app.remote.api.UserApi
import app.common.AppLogger
import app.data.IdCache
import app.net.paging.ApiCallback
import app.net.paging.ApiClient
import app.net.paging.JsonUtils
import app.user.repo.UserDataRepository as UserInfoRepository
import app.user.UserManager
import com.syravel.chat.model.bean.ConversationShip
import com.syravel.chat.model.bean.FriendStatues
import com.jeremyliao.liveeventbus.LiveEventBus
import cn.jpush.android.api.CmdMessage
import cn.jpush.android.api.CustomMessage
import cn.jpush.android.api.NotificationMessage
import cn.jpush.android.api.JPushInterface
import cn.jpush.android.service.JPushMessageReceiver
import org.json.JSONException
import org.json.JSONObject
import java.util.HashMap

/*
 * @des 极光【自定义消息】推送接收器
 */
class MyReceiver : JPushMessageReceiver()  {


    val tag = "JPush"

    override fun onNotifyMessageOpened(context: Context?, msg: NotificationMessage?) {
        super.onNotifyMessageOpened(context, msg)
    }

    override fun onNotifyMessageArrived(context: Context?, notificationMessage: NotificationMessage) {
        super.onNotifyMessageArrived(context, notificationMessage)

        Log.d(tag, "[MyReceiver] 接收到推送下来的通知的ID: ${notificationMessage.notificationId}")
        val title = notificationMessage.notificationTitle;
        // Only titles that contain one of the two invitation phrases are recorded. Other
        // notifications are just logged and left alone.
        if (!TextUtils.isEmpty(title)) {
            if (title.contains("发来一条视频邀请") || title.contains("发来一条语音邀请")) {
                val messageId = notificationMessage.notificationId;
                IdCache.ids.add(messageId);
            }
        }
    }


    override fun onCommandResult(context: Context?, cmdMessage: CmdMessage) {
        super.onCommandResult(context, cmdMessage)
        AppLogger.errorWithTag(tag, "onCommandResult<msg>:" + cmdMessage.msg + " <code>：" + cmdMessage.errorCode)

    }


    /**
     * The body in customMessage.message is parsed as JSON. Malformed JSON is only printed, and bodies
     * with no "messageType" or an unrecognised type are ignored.
     */
    override fun onMessage(context: Context?, customMessage: CustomMessage) {

        AppLogger.error("onMessage  =  $customMessage")
        val messageStr = customMessage.message
        try {
            val jsonObjectTemp = JSONObject(messageStr)
            if (jsonObjectTemp.has("messageType")) {
                if (TextUtils.equals("userDataChange", jsonObjectTemp.getString("messageType"))) {
                    UserManager.refreshUser()
                }else if(TextUtils.equals("friendsStatus", jsonObjectTemp.getString("messageType"))){
                    // The whole body is parsed a second time, as FriendStatues. Destructuring
                    // takes its second and third components as status and friendId. A null result
                    // from fromJson throws at the !!, which the JSONException catch does not
                    // cover.
                    val extra = customMessage.message
                    val (_, status, friendId) = JsonUtils.fromJson(extra, FriendStatues::class.java)!!

                    // Status "1" also saves a relation built from ConversationShip value 1, with
                    // an empty third argument. Every status, "1" or not, then goes to
                    // updateFriendShip2, and a friendsStatus event is posted.
                    if (TextUtils.equals("1", status)){
                        //好友建立关系
                        UserInfoRepository.saveRelation(friendId, ConversationShip.getConversationShipByValue(1), "")
                    }
                    UserInfoRepository.updateFriendShip2(friendId, status);
                    LiveEventBus.get<String>("friendsStatus").post("friendsStatus")
                }else if(TextUtils.equals("userStatusDisturb", jsonObjectTemp.getString("messageType"))){
                    // Posts true under "userStatusDisturb", the same key that
                    // SealNotificationReceiver posts for App:userStatusDisturb pushes.
                    UserManager.setStatus(0)
                    LiveEventBus.get<Boolean>("userStatusDisturb").post(true)
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * 接收到 JPUSH的Registration Id
     *
     */
    override fun onRegister(context: Context?, s: String) {
        AppLogger.error("onRegister = $s")
        registerDevice()
    }


    /**
     * 设备信息注册
     */
    fun registerDevice() {
        // Without a user token no request is made, so a registration that arrives before login
        // sends nothing here.
        if (TextUtils.isEmpty(UserManager.getToken())) {
            return
        }
        val args = HashMap<String, String>()
        // The request carries only type "0" and the value from JPushInterface.getRegistrationID(appContext).
        args["type"] = "0"
        // The ID is read again from JPushInterface and does not come from the string passed to
        // onRegister.
        val device = JPushInterface.getRegistrationID(appContext)
        args["deviceNum"] = device
        ApiClient.subscribe3(
            ApiClient.createService(UserApi::class.java)
                .updatePushSettings(args),
            DeviceRegisterCallback()
        )
    }

    /**
     * Both callbacks are empty, so the server's reply and any network or other failure are dropped
     * without a trace.
     */
    class DeviceRegisterCallback : ApiCallback<Any>() {
        override fun onSuccess(result: Any?) {
        }

        override fun onFailure(e: Throwable, isNetWorkError: Boolean) {

        }
    }


}
