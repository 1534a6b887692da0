/*
 * Handles the action buttons of a call notification. Every broadcast first cancels the
 * notification and stops the ringing, then branches on an action made of the app package name plus
 * a suffix. Refuse sends a refusal to the caller, clears the call state and reports the match
 * result in the background. Accept pauses live RTC and opens the activity class carried in the
 * intent with the original extras. The plain notify action routes through ARouter.
 */
package app.call.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.account.MatchRepositoryImpl
import app.chat2.RingManager
import app.common.NotificationHelper
import app.coroutine.getAppScope
import app.coroutine.launchSimple
import app.lifecycle.ActivityStack
import app.rtc.LiveRtcManager
import app.user.repo.UserDataRepository as UserInfoRepository
import com.alibaba.android.arouter.launcher.ARouter
import com.syravel.chat.App
import com.syravel.chat.common.rong.SendCallNotifyRepository
import com.blankj.utilcode.util.AppUtils

class CallNotifyReceiver : BroadcastReceiver() {
    /**
     * Lazy, so MatchRepositoryImpl is only built when the refuse branch reports a result.
     */
    private val repositoryLazy = lazy { MatchRepositoryImpl() }
    private val repository by repositoryLazy
    override fun onReceive(context: Context?, intent: Intent?) {
        // Runs for every action, so the notification is dismissed whichever button was pressed; it
        // is skipped when context is null.
        context?.let { NotificationHelper.cancelNotification(it, NotificationHelper.notificationId) }
        var ringManager = RingManager.getInstanceLazy()
        ringManager.stop2()
        when (intent?.action) {
            AppUtils.getAppPackageName() + ".call_action_refuse" -> {
                // If a call screen is already open, only the call state is cleared: no refusal is
                // sent, nothing is reported and nothing is marked.
                if (ActivityStack.hasCallActivity()) {
                    App.instance.clearCall(null)
                    return
                }
                val channelName = intent.getStringExtra("channelName")
                // A missing targetId is sent as an empty string, while channelName may still be
                // null.
                SendCallNotifyRepository.sendRefuseMessage(intent.getStringExtra("targetId") ?: "", channelName)
                App.instance.clearCall(null)

                // Runs in the app scope, so onReceive does not wait for the report; a null channel
                // is reported as an empty string.
                getAppScope().launchSimple {
                    repository.reportMatchResult(channelName ?: "", 2)
                }
                // With a null channelName, onReceive returns here and nothing is marked.
                UserInfoRepository.markCallActive(channelName ?: return)
            }
            AppUtils.getAppPackageName() + ".call_action_accept" -> try {
                // Paused first, even when the target class turns out to be missing and the method
                // returns.
                LiveRtcManager.pause()
                // targetActivity must be a serialized Class; anything else ends handling without
                // clearing the call.
                val cls = intent.getSerializableExtra("targetActivity") as? Class<*>
                    ?: return
                App.instance.clearCall(null)
                if (context != null) {
                    val acceptIntent = Intent(context, cls)
                    val extras = intent.extras
                    // Reuses the incoming extras with fromNotify set to true; if the intent has no
                    // extras, nothing is started.
                    extras?.putBoolean("fromNotify", true)
                        ?: return
                    acceptIntent.putExtras(extras)
                    // Needed because a receiver's context is not an activity.
                    acceptIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(acceptIntent)
                }
            } catch (e: Exception) {
                // Any exception while accepting is printed and swallowed.
                e.printStackTrace()
            }
            AppUtils.getAppPackageName() + ".notify_action" -> {
                // Here targetActivity is an ARouter path string rather than a Class, and all
                // extras are passed along.
                val cls = intent.getStringExtra("targetActivity")
                ARouter.getInstance().build(cls).with(intent.extras).navigation()
            }
        }
    }
}
