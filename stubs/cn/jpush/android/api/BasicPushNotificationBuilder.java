/* Stand-in for the JPush Android client (cn.jiguang.sdk:jpush; not served): no push server is reachable here, so JPushInterface keeps its state locally (a registration id made on init) and JPushMessageReceiver hands on the broadcasts it is sent. */
package cn.jpush.android.api;

import android.content.Context;

public class BasicPushNotificationBuilder {
    public int statusBarDrawable;
    public int notificationFlags;
    public int notificationDefaults;
    final Context context;

    public BasicPushNotificationBuilder(Context context) { this.context = context; }
}
