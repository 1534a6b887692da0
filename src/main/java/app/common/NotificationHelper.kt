/*
 * Posts local notifications and registers the channels they need. showNotification can build a
 * PendingIntent, registers its channel on Android 8.0 and later, fills a NotificationCompat
 * builder, posts the result and returns the Notification. createChannels can register the two
 * fixed channels ahead of time, and cancelNotification removes a posted entry by id. The only
 * mutable state is notificationCounter, which supplies the default ids.
 */
package app.common

import android.annotation.TargetApi
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import app.core.AppHolder
import com.syravel.chat.R
import io.rong.imlib.model.Conversation
import java.util.Locale

object NotificationHelper {
    const val NOTIFICATION_ID = 8329
    /**
     * Every PendingIntent here shares this request code, so with FLAG_UPDATE_CURRENT two
     * notifications whose intents match (same action, data and component; extras don't count)
     * share one PendingIntent, and the later extras overwrite the earlier ones.
     */
    const val REQUEST_CODE = 1
    const val CHANNEL_OTHER = "other"
    const val CHANNEL_CALL = "Call"
    const val DEFAULT_TICKER = "You Have a New Message"
    /**
     * It is pre-incremented for each default notificationID, so the first call without an id posts
     * as 1 and the next as 2, and neither replaces the other.
     */
    var notificationCounter = 0
    val notificationId: Int get() = NOTIFICATION_ID

    /**
     * 取消通知栏中的通知
     */
    fun cancelNotification(context: Context, id: Int) {
        // Any failure, including a missing service, is printed and swallowed, so the caller never
        // gets an exception.
        try {
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager?
            notificationManager?.cancel(id)
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    /**
     * 创建一个新的通知频道
     */
    @TargetApi(Build.VERSION_CODES.O)
    fun createChannel(context: Context, channelId: String, name: String, importance: Int) {
        val NotificationChannel = NotificationChannel(channelId, name, importance)
        NotificationChannel.setShowBadge(false)//是否显示角标
        NotificationChannel.enableLights(true)//是否允许闪光
        NotificationChannel.enableVibration(false)
        NotificationChannel.setLockscreenVisibility(NotificationCompat.VISIBILITY_PUBLIC)//锁屏显示锁屏信息
        NotificationChannel.setLightColor(Color.BLUE)
        NotificationChannel.setBypassDnd(true)
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Registering an id that already exists does not reset settings the user has changed, so
        // this can safely run on every post.
        notificationManager.createNotificationChannel(NotificationChannel)
    }

    /**
     * 通知channelId
     *
     * @param context
     */
    fun createChannels(context: Context) {
        // Channels exist only from API 26; below that this does nothing.
        if (Build.VERSION.SDK_INT>=26) {
            createChannel(context, CHANNEL_OTHER, "Other", NotificationManager.IMPORTANCE_HIGH)
            createChannel(context, CHANNEL_CALL, "Call", NotificationManager.IMPORTANCE_HIGH)
        }
    }

    /**
     * largeIcon takes a drawable resource id (0 means the launcher icon) or a Bitmap; any other
     * type leaves the large icon unset. A blank title, subText or contentText becomes null, so no
     * empty line is shown.
     */
    fun showNotification(
        context: Context,
        largeIcon: Any = 0,
        smallIcon: Int = R.drawable.jpush_notification_icon,
        title: String? = null,
        subText: String? = null,
        contentText: String? = null,
        priority: Int = Notification.PRIORITY_DEFAULT,
        ticker: String? = null,
        contentView: RemoteViews? = null,
        notificationID: Int = ++notificationCounter,
        channelId: String = CHANNEL_OTHER,
        bundle: Bundle? = null,
        ongoing: Boolean = false,
        fullScreenIntent: Boolean = false,
        targetActivity: Class<*>? = null
    ): Notification {

        val pendingIntent: PendingIntent? =
            if (targetActivity == null) null else {
                val intent =
                    if (targetActivity.simpleName == "ConversationActivity") {
                        val uri=Uri.parse("rong://${AppHolder.getApp().packageName}").buildUpon()
                        uri.appendPath("conversation").appendQueryParameter("targetId", bundle?.getString("targetId"))
                        val typeName = Conversation.ConversationType.PRIVATE.getName().lowercase(Locale.ROOT)
                        Intent(Intent.ACTION_VIEW,uri.appendPath("${typeName}").build())
                    } else {
                        Intent(context, targetActivity)
                    }
                if (bundle != null) {
                    intent.putExtras(bundle)
                }

                PendingIntent.getActivity(context, REQUEST_CODE, intent, PendingIntent.FLAG_UPDATE_CURRENT)
            }

        val mNotificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        val builder =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // This runs on every post and uses channelId as both the id and the visible name,
                // so a custom channelId is registered on first use.
                createChannel(context, channelId, channelId, NotificationManager.IMPORTANCE_HIGH)
                NotificationCompat.Builder(context, channelId)
            } else {
                NotificationCompat.Builder(context)
            }

        with(builder) {
            if (largeIcon is Int) {
                setLargeIcon(
                    BitmapFactory.decodeResource(
                        context.resources,
                        if(largeIcon == 0) R.mipmap.ic_launcher else largeIcon
                    )
                )
            }else if (largeIcon is Bitmap){
                setLargeIcon(largeIcon)
            }
            // An icon id of 0 falls back to the launcher icon and a blank ticker falls back to
            // DEFAULT_TICKER. setAutoCancel removes the entry when it is tapped.
            setSmallIcon(if (smallIcon == 0) R.mipmap.ic_launcher else smallIcon)
                .setContentText(if (TextUtils.isEmpty(contentText)) null else contentText)
                .setContentTitle(if (TextUtils.isEmpty(title)) null else title)
                .setSubText(if (TextUtils.isEmpty(subText)) null else subText)
                .setPriority(priority)
                .setTicker(if (TextUtils.isEmpty(ticker)) DEFAULT_TICKER else ticker)
                .setContent(contentView)
                .setOngoing(ongoing)
                .setWhen(System.currentTimeMillis())
                .setShowWhen(true)
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_SOUND)
                .setContentIntent(pendingIntent)
                .setVisibility(Notification.VISIBILITY_PUBLIC)
            if (fullScreenIntent) {
                setFullScreenIntent(pendingIntent, true)
            }
            val notification = build()


            // Posting with an id that is already shown replaces that notification rather than
            // adding a second one.
            mNotificationManager.notify(notificationID, notification)

            return notification
        }
    }


}
