/*
 * Manages the Rong IM connection for the logged-in user and sends gift messages. connect() runs
 * only in the main process and only for a logged-in user with a non-zero id and a token. It uses
 * the cached Rong token if there is one, or else fetches one from RongTokenApi, then hands it to
 * rongConnect. rongConnect caches the token only when the connected id matches the current user.
 * Otherwise it clears the cache, logs out and reconnects a second later. A rejected connection id
 * triggers one SDK re-init per process, tracked by the shared isReInit flag.
 */
package com.syravel.chat.common.rong

import android.app.ActivityManager
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.syravel.chat.App
import com.syravel.chat.R
import com.syravel.chat.common.rong.content.GiftMessage
import com.syravel.chat.model.bean.Gift
import com.syravel.chat.model.bean.Rong
import app.remote.api.RongTokenApi
import app.config.ServerConfig
import app.net.paging.ApiCallback
import app.net.paging.ApiClient
import app.net.paging.JsonUtils
import app.user.UserManager
import app.common.AppLogger
import app.common.ConfigManager
import io.rong.common.SystemUtils
import io.rong.imkit.RongIM
import io.rong.imlib.IRongCallback
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation

object RongUtils {
    private const val TAG: String = "RongUtils"
    /**
     * Set after the first RC_CONN_ID_REJECT is handled, so later rejections are only logged.
     */
    private var isReInit = false

    internal fun rongConnect(token: String, runnable: Runnable?) {
        AppLogger.errorWithTag(TAG, " 开始连接融云")
        RongIM.connect(token, object : RongIMClient.ConnectCallback() {
            override fun onSuccess(userid: String) {
                // Runs before the user-id check, so it runs even when the session is about to be
                // discarded.
                runnable?.run()
                AppLogger.errorWithTag(TAG, "连接融云成功---onSuccess---用户ID:" + userid + "\n")
                if (UserManager.getUserId() == userid) {
                    ConfigManager.saveUserConfig { rongToken = token }
                } else {
                    //当前用户已经不一致了
                    ConfigManager.saveUserConfig { rongToken = "" }
                    RongIM.getInstance().logout()
                    //退出并重连
                    Handler(Looper.getMainLooper()).postDelayed({
                        connect()
                    }, 1000)
                }
            }

            override fun onError(errorCode: RongIMClient.ConnectionErrorCode) {
                AppLogger.errorWithTag(
                    TAG,
                    "连接融云失败, 错误码: $errorCode = " + errorCode.value
                )
                // ConnectionErrorCode and ErrorCode are different types, so they are compared by
                // their integer values.
                if (errorCode.value == RongIMClient.ErrorCode.RC_CONN_ID_REJECT.value && !isReInit) {
                    try {
                        RongIM.init(
                            App.instance,
                            ServerConfig.appKey
                        )
                        connect()
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                    // Set whether or not init threw, so a failed re-init is never retried.
                    isReInit = true
                }
            }

            override fun onDatabaseOpened(databaseOpenStatus: RongIMClient.DatabaseOpenStatus) {
                ConfigManager.saveUserConfig { rongToken = "" }
                // The cache is now empty, so connect() requests a token from the server rather
                // than reusing the old one.
                connect()
            }
        })
    }

    fun sendReceivedGiftMessage(
        mTargetId: String,
        gift: Gift,
        num: Int,
        callback: IRongCallback.ISendMessageCallback? = null
    ) {
        val message = GiftMessage()
        // The gift goes out as JSON in content and the count as a string in extra, so num 3
        // becomes "3".
        message.content = JsonUtils.toJson(gift)
        message.extra = "" + num

        // The localized gift-received string is the push content, and the push data is empty.
        RongIM.getInstance().sendMessage(
            Conversation.ConversationType.PRIVATE,
            mTargetId, message,
            App.instance
                .getString(R.string.text_gift_received), "", callback
        )
    }

    fun connect() {
        connect(null)
    }

    /**
     * Returns the name of the running process whose pid equals this process's pid. It returns null
     * if the list is null or no entry matches.
     */
    fun getProcessName(context: Context): String? {
        val am = context
            .getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val processInfoList = am.runningAppProcesses
        if (processInfoList != null) {
            for (processInfo in processInfoList) {
                val mPid = android.os.Process.myPid()
                if (processInfo.pid == mPid && processInfo.processName != null) {
                    return processInfo.processName
                }
            }
        }
        return null
    }

    fun isMainProcess(context: Context): Boolean {
        // The main process is named after the package; a null name never matches, so an unknown
        // process counts as non-main.
        return context.packageName == getProcessName(context)
    }

    fun logout() {
        RongIM.getInstance().logout()
    }

    /**
     * The runnable is passed on only when a token must be fetched; the cached-token path passes
     * null, so the runnable does not run there.
     */
    fun connect(runnable: Runnable?) {
        //只在主进程中连接融云
        val currentProcessName = SystemUtils.getCurrentProcessName(App.instance)
        val mainProcessName = App.instance.packageName
        if (currentProcessName != mainProcessName) {
            return
        }

        val user = UserManager.getCurrentUser()
        // Without a logged-in user holding an id and a token, nothing is attempted and no callback
        // runs.
        if (user == null || user.id == 0 || user.token.isNullOrEmpty()) {
            return
        }

        val rongToken = ConfigManager.currentUserConfig().rongToken
        if (!rongToken.isNullOrEmpty()) {
            rongConnect(rongToken, null)
            return
        }

        ApiClient.subscribe3(
            ApiClient.createService(RongTokenApi::class.java).getRongToken(),
            object : ApiCallback<Rong>() {
                // Code errors and failures are ignored with no retry, so the user stays
                // disconnected until connect() is called again.
                override fun onCodeError(code: String, message: String) {

                }

                override fun onFailure(e: Throwable, isNetWorkError: Boolean) {

                }

                override fun onSuccess(result: Rong?) {
                    result?.token?.let {
                        // A null or empty token from the server is ignored.
                        if (it.isNotEmpty()) {
                            rongConnect(it, runnable)
                        }
                    }
                }
            }
        )
    }

}
