/* Stand-in for the JPush Android client (cn.jiguang.sdk:jpush; not served): no push server is reachable here, so JPushInterface keeps its state locally (a registration id made on init) and JPushMessageReceiver hands on the broadcasts it is sent. */
package cn.jpush.android.api;

public class CustomMessage {
    public String messageId;
    public String message;
    public String title;
    public String extra;

    @Override public String toString() {
        return "CustomMessage{messageId='" + messageId + "', message='" + message + "', title='" + title + "', extra='" + extra + "'}";
    }
}
