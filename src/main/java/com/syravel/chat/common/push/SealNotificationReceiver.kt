package com.syravel.chat.common.push

import android.content.Context
import android.graphics.Bitmap
import com.syravel.chat.App
import com.syravel.chat.R
import com.syravel.chat.model.bean.ShareRoom
import com.syravel.chat.module.StartActivity
import com.jeremyliao.liveeventbus.LiveEventBus
import app.common.AppLogger
import app.common.NotificationHelper
import lib.ktx.ext.getAppScope
import lib.ktx.ext.launchSimple
import lib.ktx.ext.toScreenPixels
import app.lifecycle.ActivityStack
import app.net.paging.JsonUtils
import com.syravel.chat.common.push.SealNotificationReceiver.RoomCoverTarget
import i.i.a.c.c
import i.i.a.c.c0
import i.j.a.b
import i.j.a.t.h_2
import i.j.a.p.r.d.k_2
import i.j.a.t.l.j_2
import i.j.a.t.m.d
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
        // When c.f() is true and at least one activity is on the stack, this returns true at once
        // and none of the handling below runs.
        val appIsRunning = c.f()
        if (appIsRunning && ActivityStack.getActivities().isNotEmpty()) {
            return true
        }

        val objectName = pushMessage?.objectName

        // For invites, pushData must hold ShareRoom JSON. The notification is shown only after the
        // room cover bitmap has loaded.
        if (objectName == "App:InviteMsg") {
            getAppScope().launchSimple {
                val unfoundInfo = JsonUtils.fromJson(pushMessage!!.pushData, ShareRoom::class.java)
                // The cover is requested at 40 by 40, converted with toScreenPixels.
                val iconSize = 40.toScreenPixels()
                b.u(App.instance()).b().V(iconSize, iconSize)
                    .a(h_2.m0(k_2()))
                    .C0(unfoundInfo.roomCover)
                    .u0(RoomCoverTarget(unfoundInfo, pushMessage))
            }

        } else {
            // Do-not-disturb is broadcast as true. Any other object name gets no handling here.
            if (objectName == "App:userStatusDisturb") {
                LiveEventBus.get(
                    "userStatusDisturb",
                    Boolean::class.java
                ).post(true)
            }
        }

        return false
    }

    /**
     * 房间封面加载完成后显示邀请通知
     */
    class RoomCoverTarget(val room: ShareRoom, val message: PushNotificationMessage) :
        j_2<Bitmap>() {
        override fun onResourceReady(
            resource: Bitmap,
            transition: d<in Bitmap>?
        ) {
            NotificationHelper.showNotification(
                context = App.instance(),
                icon = resource,
                tickerText = room.roomName,
                content = c0.b(R.string.text_invite_to_room),
                notificationId = 0,
                notificationTag = "Invite_${message.senderId}",
                startClass = StartActivity::class.java
            )
        }
    }

    override fun onNotificationMessageClicked(
        context: Context?,
        pushType: PushType?,
        message: PushNotificationMessage?
    ): Boolean {
        AppLogger.error("SealNotificationReceiver")
        return false
    }
}
