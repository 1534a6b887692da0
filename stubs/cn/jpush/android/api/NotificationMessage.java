/* Stand-in for the JPush Android client (cn.jiguang.sdk:jpush; not served): no push server is reachable here, so JPushInterface keeps its state locally (a registration id made on init) and JPushMessageReceiver hands on the broadcasts it is sent. */
package cn.jpush.android.api;

public class NotificationMessage {
    public String msgId;
    public int notificationId;
    public String notificationTitle;
    public String notificationContent;
    public String notificationExtras;

    @Override public String toString() {
        return "NotificationMessage{msgId='" + msgId + "', notificationId=" + notificationId + ", notificationTitle='" + notificationTitle
            + "', notificationContent='" + notificationContent + "', notificationExtras='" + notificationExtras + "'}";
    }
}
