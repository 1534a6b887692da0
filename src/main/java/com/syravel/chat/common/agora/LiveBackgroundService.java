/*
 * Started service that, on Android 8.0 and later, makes itself a foreground service on every
 * start. It posts a notification on the "LIVE" channel, and tapping it opens this app's system
 * settings page. On older releases it runs as a plain started service with no notification.
 * Stopping it drops the foreground state and removes the notification.
 */
package com.syravel.chat.common.agora;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.syravel.chat.R;

public class LiveBackgroundService extends Service {
    public static final String TAG = LiveBackgroundService.class.getSimpleName();

    public LiveBackgroundService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Any bind attempt throws, so clients can only start and stop this service.
        throw new UnsupportedOperationException("Not yet implemented");
    }


    @Override
    public void onCreate() {
        Log.i(TAG, "LiveService->onCreate");
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        Log.i(TAG, "LiveService->onDestroy");
        super.onDestroy();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Removes the notification along with the foreground state, under the same version
            // check that posted it.
            stopForeground(true);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Intent appIntent = new Intent();
            // Targets the system app-details screen for this package, so a tap opens settings
            // rather than one of the app's own activities.
            appIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            Uri uri = Uri.parse("package:" + getPackageName());
            appIntent.setData(uri);
            PendingIntent appPendingIntent = PendingIntent.getActivity(this, 0, appIntent, 0);

            CharSequence name = getText(R.string.text_live_notification_title);
            String description = getString(R.string.text_live_notification_title);
            // Creating a channel whose id already exists on a later start does not add a second
            // channel.
            NotificationChannel mChannel =
                    new NotificationChannel("LIVE", name, NotificationManager.IMPORTANCE_DEFAULT);
            mChannel.setDescription(description);
            // Importance is lowered before the channel is registered, so the default passed to the
            // constructor never reaches the system.
            mChannel.setImportance(NotificationManager.IMPORTANCE_MIN);
            getSystemService(NotificationManager.class)
                    .createNotificationChannel(mChannel);
            Notification notification = new NotificationCompat.Builder(getApplicationContext(), "LIVE")
                    .setContentTitle(getText(R.string.text_live_notification_title))
                    .setContentText(getText(R.string.text_live_notification_message))
                    .setWhen(System.currentTimeMillis())
                    .setSmallIcon(R.drawable.jpush_notification_icon) // the status icon
                    .setVibrate(null) // 震动
                    .setSound(null) // 设置显示声音
                    .setLights(0, 0, 0) // 灯光效果
                    .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))
                    .setContentIntent(appPendingIntent).build();
            // Id 1 is used on every start, so repeated starts update one notification instead of
            // stacking several.
            startForeground(1, notification);
        }
        return super.onStartCommand(intent, flags, startId);
    }
}
