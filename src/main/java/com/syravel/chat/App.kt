/*
 * Sets up the process-wide application object and the services the app leans on. onCreate stores
 * the object in the companion, runs the setup every process needs, and only in the main process
 * connects chat, analytics, push, image loading and an HTTP response cache. Other code reaches the
 * app through the companion instance. logout tears down a locked live room, the session, web data
 * and sign-ins, then restarts at StartNavigationActivity. onConfigurationChanged tracks the system
 * locale, posts the new language and forces a translation resync, sharing currentLocale and
 * translateSyncPending with refreshTranslations.
 */
package com.syravel.chat

import android.app.Notification
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.net.http.HttpResponseCache
import android.text.TextUtils
import android.util.Log
import android.webkit.CookieManager
import android.webkit.WebStorage
import androidx.core.os.ConfigurationCompat
import app.core.AppActivityCallbacks
import app.core.AppHolder
import app.core.BaseApplication
import app.account.ConnectionMonitor
import app.account.TranslateRepository
import app.chat2.Analytics
import app.chat2.ConnectionManager
import app.chat2.RingManager
import app.common.AppLogger
import app.common.NotificationHelper
import app.common.ToastHelper
import app.common.SessionStore as TokenStore
import app.client.core.module.image.impl.DefaultImageLoader
import app.imageloader.ImageLoaderManager
import app.data.FcmPushManager
import app.rtc.LiveRtcManager
import app.rtc.RtmManager
import app.client.core.module.settings.flags.FeatureSwitch
import app.user.UserManager
import app.binding.LiveFloatWindowManager
import base.Bootstrap
import base.kit.config.GlobalConfig
import app.coroutine.appScope
import app.coroutine.launchSafely
import app.lifecycle.ActivityStack
import com.syravel.chat.common.rong.RongConfig
import com.syravel.chat.common.rong.RongUtils
import com.syravel.chat.module.StartNavigationActivity
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import com.jeremyliao.liveeventbus.LiveEventBus
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tencent.mmkv.MMKV
import dagger.hilt.android.HiltAndroidApp
import com.previewlibrary.ZoomMediaLoader
import com.blankj.utilcode.util.Utils
import com.facebook.FacebookSdk
import com.facebook.LoggingBehavior
import io.rong.common.SystemUtils
import io.rong.push.PushManager
import io.rong.push.PushType
import java.io.File
import java.util.Locale
import kotlin.coroutines.CoroutineContext
import kotlin.properties.Delegates
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

/**
 * Serves as the Hilt application root and as a CoroutineScope backed by MainScope, so launch calls
 * on App run on the main dispatcher under a SupervisorJob.
 */
@HiltAndroidApp
class App : BaseApplication(), CoroutineScope {

    private val scope = MainScope()

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    /**
     * Starts true so the first refreshTranslations call syncs without force. It becomes false only
     * after a sync succeeds and returns to true on error, so a failed sync is tried again on the
     * next call.
     */
    private var translateSyncPending = true

    var sessionReset: Boolean = false

    var connected: Boolean = false

    /**
     * Null until onCreate sets it, and it stays null outside the main process; currentLanguage
     * then falls back to "en".
     */
    var currentLocale: Locale? = null

    /** The call screen an incoming-call notification opens; a recall or hang-up clears it. */
    private var pendingCallIntent: Intent? = null

    fun setPendingCallIntent(intent: Intent?) {
        pendingCallIntent = intent
    }

    companion object {
        /**
         * Reading this before onCreate assigns it throws IllegalStateException, because
         * Delegates.notNull backs it; instance() and context read the same field.
         */
        var instance: App by Delegates.notNull()
        val name: String = "Chatter"
        val logTag: String = name

        fun instance(): App = instance

        val context: android.content.Context
            get() = instance
    }

    override fun onCreate() {
        super.onCreate()
        Utils.init(this)
        // Assigned before the rest of setup because RtmManager.init below is passed instance.
        instance = this
        registerActivityLifecycleCallbacks(AppActivityCallbacks())
        com.alibaba.android.arouter.register.RouteRegister.register(this)
        com.alibaba.android.arouter.launcher.ARouter.init(this)
        RtmManager.instance.init(instance, getString(R.string.agora_app_id))
        ZoomMediaLoader.getInstance().init(GlobalConfig())
        RongConfig.initRongClound()
        // A Bootstrap failure is only printed, so the rest of startup still runs.
        try {
            Bootstrap.init(AppHolder.getApp())
        } catch (t: Throwable) {
            t.printStackTrace()
        }
        // The remaining initialization only runs in the main process
        if(isMainProcess()) {
            // Reads the system configuration, not the app's own. For a device set to es_ES this
            // holds es_ES and currentLanguage returns "es".
            currentLocale = ConfigurationCompat.getLocales(Resources.getSystem().configuration)[0]

            ConnectionManager.connect()
            ToastHelper.showDefaultToast()
            Analytics.init()
            MMKV.initialize(instance)
            registerRefreshCreators()
            ImageLoaderManager.setLoader(DefaultImageLoader(this))
            FeatureSwitch.setEnabled(false)
            FacebookSdk.fullyInitialize()
            FacebookSdk.setIsDebugEnabled(false)
            FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS)
            initJPush()
            registerFcmToken()
            ConnectionMonitor.init()
            NotificationHelper.createChannels(this)
            LiveEventBus.config()
                .enableLogger(false)
                .autoClear(true)
                .lifecycleObserverAlwaysActive(false)
            // The bound passed below is 1024 * 1024 * 128 = 134,217,728 bytes. The Int product
            // 1,048,576 is widened to Long by 128.toLong() before the last multiply.
            val cacheDir = File(instance.cacheDir, "gift")
            com.opensource.svgaplayer.utils.log.SVGALogger.setLogEnabled(false)
            // 128 MB HTTP response cache in the "gift" cache folder
            try {
                HttpResponseCache.install(cacheDir, 1024 * 1024 * 128.toLong())
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }
    }

    override fun onTerminate() {
        super.onTerminate()
        AppLogger.error("onTerminate")
    }

    /**
     * True only when the current process name equals the package name, which is the default
     * process's name; processes declared under another name skip the main-process setup in
     * onCreate.
     */
    fun isMainProcess(): Boolean {
        val processName = SystemUtils.getCurrentProcessName(instance)
        val applicationName: String = this.getPackageName()
        return TextUtils.equals(processName, applicationName)
    }

    fun handleIntent(intent: Intent?) {

    }

    /** Ends the ringing of an offered call: its notification and its ring tone. */
    fun clearCall(call: Any?) {
        // Cancels by the single id NotificationHelper.notificationId, so whatever notification
        // holds that id is removed.
        NotificationHelper.cancelNotification(this, NotificationHelper.notificationId)
        RingManager.getInstanceLazy().stop2()
    }

    fun currentLanguage(): String = currentLocale?.language ?: "en"

    /**
     * Does nothing when a sync already succeeded, unless force is true. The sync runs in appScope,
     * so it is not tied to the caller's lifetime.
     */
    fun refreshTranslations(force: Boolean) {
        if (translateSyncPending || force) {
            appScope.launchSafely(
                block = {
                    TranslateRepository().syncLanguages()
                    translateSyncPending = false
                },
                onError = {
                    translateSyncPending = true
                }
            )
        }
    }

    /**
     * Turns cookies on before removing them all, then wipes WebView storage and flushes so the
     * removal also reaches persistent storage.
     */
    fun clearWebData() {
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        cookieManager.removeAllCookies(null)
        WebStorage.getInstance().deleteAllData()
        CookieManager.getInstance().flush()
    }

    /**
     * Stops push first, then ends any live room and clears session, web data and the chat, user
     * and RTM sign-ins. Only then does it open the start screen and finish every stacked activity.
     */
    fun logout() {
        cn.jpush.android.api.JPushInterface.stopPush(AppHolder.getApp())

        // Tears down a room only when it is both locked and has screenOn: it hides the float
        // window, leaves the channel and releases the RTC manager. Any other room state is left as
        // it is.
        LiveRtcManager.getRoomState()?.let {
            if(it.locked) {
                if(it.screenOn) {
                    LiveFloatWindowManager.getInstance().hideFloatingWindow()
                    LiveRtcManager.getSession()?.leaveChannel(it.channelName)
                    LiveRtcManager.release()
                }
            }
        }

        clearSession();
        clearWebData()
        RongUtils.logout()
        UserManager.clearUser()

        // Skipped when no RTM client exists.
        RtmManager.instance.client?.logout(null)
        val startActivity = Intent(AppHolder.getApp(), StartNavigationActivity::class.java)
        // NEW_TASK lets the launch succeed from a context that is not an activity.
        startActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        AppHolder.getApp().startActivity(startActivity)
        ActivityStack.finishAll()

    }

    /**
     * Drops the current user and the stored Agora token, but leaves cookies and web storage in
     * place.
     */
    fun clearSession() {
        UserManager.clearUser()
        TokenStore.getInstance().clearAgoraToken()

    }

    /**
     * Returns at once; the token or the failure arrives later in onFcmToken.
     */
    fun registerFcmToken() {
        FirebaseMessaging.getInstance().token
            .addOnCompleteListener { onFcmToken(it) }
    }

    /**
     * On failure it only logs and keeps the previous FcmPushManager.token. On success it stores
     * the token and passes it to the push manager as the GOOGLE_FCM type.
     */
    private fun onFcmToken(task: Task<String>) {
        if (!task.isSuccessful) {
            AppLogger.error("Fetching FCM registration token failed=" + task.exception)
            return
        }
        FcmPushManager.token = task.result
        PushManager.getInstance().onReceiveToken(this, PushType.GOOGLE_FCM, task.result)
        AppLogger.error("Fetching FCM registration token = " + FcmPushManager.token)
    }

    fun initJPush() {
        cn.jpush.android.api.JPushInterface.setDebugMode(false)
        cn.jpush.android.api.JPushInterface.init(instance)
        Log.e("JpushAppKey", "JpushAppKey = " + h.c.a.l.a.d(this))
        // Sets the default look for push notifications: the status bar icon, auto-cancel on tap
        // with lights, and the system default sound, vibration and lights.
        val builder = cn.jpush.android.api.BasicPushNotificationBuilder(
            this
        )
        builder.statusBarDrawable = R.drawable.jpush_notification_icon
        builder.notificationFlags = Notification.FLAG_AUTO_CANCEL or Notification.FLAG_SHOW_LIGHTS
        builder.notificationDefaults = Notification.DEFAULT_SOUND or Notification.DEFAULT_VIBRATE or Notification.DEFAULT_LIGHTS
        cn.jpush.android.api.JPushInterface.setDefaultPushNotificationBuilder(builder)
    }

    fun registerRefreshCreators() {
        // Process-wide defaults: every SmartRefreshLayout without its own header or footer gets
        // the classic ones.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, layout -> com.scwang.smart.refresh.header.ClassicsHeader(context) }
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, layout -> ClassicsFooter(context) }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Only the first locale is compared. Where currentLocale is still null, the first change
        // always counts as new.
        val newLocale = ConfigurationCompat.getLocales(newConfig)[0]
        if (newLocale != currentLocale) {
            currentLocale = newLocale
            // Listeners receive the language code, for example "fr" after a switch to French. The
            // forced refresh then resyncs translations even if an earlier sync succeeded.
            LiveEventBus.get("languageChange", String::class.java)
                .post(currentLanguage())
            refreshTranslations(true)
        }
    }

}
