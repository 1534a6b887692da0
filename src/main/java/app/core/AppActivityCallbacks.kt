/*
 * Keeps ActivityStack in step with activity creation and destruction. On each resume it reports to
 * Adjust, cancels the notification with id NotificationHelper.notificationId and calls
 * RongUtils.connect(); on each pause it reports to Adjust. Started, stopped and save-state events
 * do nothing.
 */
package app.core

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.common.NotificationHelper
import app.lifecycle.ActivityStack
import com.adjust.sdk.Adjust
import com.syravel.chat.common.rong.RongUtils

class AppActivityCallbacks : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        ActivityStack.push(activity)
    }

    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {
        Adjust.onResume()
        NotificationHelper.cancelNotification(activity,NotificationHelper.notificationId)
        RongUtils.connect()
    }

    override fun onActivityPaused(activity: Activity) {
        Adjust.onPause()
    }

    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    /**
     * This matches the push in onActivityCreated, so each activity leaves ActivityStack once it is
     * destroyed.
     */
    override fun onActivityDestroyed(activity: Activity) {
        ActivityStack.remove(activity)
    }
}
