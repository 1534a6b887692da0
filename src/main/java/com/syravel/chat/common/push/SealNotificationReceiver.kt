/*
 * Handles Rong push notifications that arrive while the app is in the background or has no
 * activities open. An invite launches a coroutine on the app scope. There, pushData is parsed into
 * a ShareRoom and its cover is loaded through Glide as a square, circle-cropped bitmap into
 * RoomCoverTarget, which shows the invite notification. A userStatusDisturb push posts true on the
 * matching LiveEventBus key. Every other object name is ignored.
 */
package com.syravel.chat.common.push

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.syravel.chat.App
import com.syravel.chat.R
import com.syravel.chat.model.bean.ShareRoom
import com.syravel.chat.module.StartActivity
import com.jeremyliao.liveeventbus.LiveEventBus
import app.common.AppLogger
import app.common.NotificationHelper
import app.coroutine.getAppScope
import app.coroutine.launchSimple
import app.coroutine.toScreenPixels
import app.lifecycle.ActivityStack
import app.net.paging.JsonUtils
import com.syravel.chat.common.push.SealNotificationReceiver.RoomCoverTarget
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.StringUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import io.rong.push.PushType
import io.rong.push.notification.PushMessageReceiver
import io.rong.push.notification.PushNotificationMessage

/**
 * 接收融云推送通知。
 */
class SealNotificationReceiver : PushMessageReceiver() {
    override fun onNotificationMessageArrived(
        context: Context?,
        pushType: PushType?,
        pushMessage: PushNotificationMessage?
    ): Boolean {
        // When AppUtils.isAppForeground() is true and at least one activity is on the stack, this returns true at once
        // and none of the handling below runs.
        val appIsRunning = AppUtils.isAppForeground()
        if (appIsRunning && ActivityStack.getActivities().isNotEmpty()) {
            return true
        }

        // Null when pushMessage is null, so a null message matches neither branch and falls
        // through to return false.
        val objectName = pushMessage?.objectName

        // For invites, pushData must hold ShareRoom JSON. The notification carries the room cover,
        // or the launcher icon if the cover fails to load.
        if (objectName == "App:InviteMsg") {
            // pushMessage!! cannot fail here, because objectName equalled the invite name, so
            // pushMessage was not null. A null result from fromJson, however, throws inside the
            // coroutine.
            getAppScope().launchSimple {
                val unfoundInfo = JsonUtils.fromJson(pushMessage!!.pushData, ShareRoom::class.java)!!
                // The same converted value is used for width and height, which keeps the circle
                // crop round.
                val iconSize = toScreenPixels(40)
                Glide.with(App.instance()).asBitmap().override(iconSize, iconSize)
                    .apply(RequestOptions.bitmapTransform(CircleCrop()))
                    .load(unfoundInfo.roomCover)
                    .into(RoomCoverTarget(unfoundInfo, pushMessage))
            }

        } else {
            if (objectName == "App:userStatusDisturb") {
                LiveEventBus.get(
                    "userStatusDisturb",
                    Boolean::class.java
                ).post(true)
            }
        }

        // Every path past the foreground check returns false, including invites whose notification
        // is built here.
        return false
    }

    /**
     * 房间封面加载完成后显示邀请通知
     */
    class RoomCoverTarget(val room: ShareRoom, val message: PushNotificationMessage) :
        SimpleTarget<Bitmap>() {
        /**
         * Fires on the main thread once Glide has the decoded, cropped cover. The bitmap becomes
         * the notification's large icon.
         */
        override fun onResourceReady(
            resource: Bitmap,
            transition: Transition<in Bitmap>?
        ) {
            // notificationID is fixed at 0 in both callbacks, so each new invite notification uses
            // the same ID as the one before.
            NotificationHelper.showNotification(
                context = App.instance(),
                largeIcon = resource,
                ticker = room.roomName,
                contentText = StringUtils.getString(R.string.text_invite_to_room),
                notificationID = 0,
                targetActivity = StartActivity::class.java
            )
        }

        /**
         * Shows the same ticker and text as onResourceReady, only without a large icon.
         */
        override fun onLoadFailed(errorDrawable: Drawable?) {
            NotificationHelper.showNotification(
                context = App.instance(),
                ticker = room.roomName,
                contentText = StringUtils.getString(R.string.text_invite_to_room),
                notificationID = 0,
                targetActivity = StartActivity::class.java
            )
        }
    }

    /**
     * Only logs, and returns false for every click.
     */
    override fun onNotificationMessageClicked(
        context: Context?,
        pushType: PushType?,
        message: PushNotificationMessage?
    ): Boolean {
        AppLogger.error("SealNotificationReceiver")
        return false
    }
}
