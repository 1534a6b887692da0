/* Stand-in for the JPush Android client (cn.jiguang.sdk:jpush; not served): no push server is reachable here, so JPushInterface keeps its state locally (a registration id made on init) and JPushMessageReceiver hands on the broadcasts it is sent. */
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.NotificationMessage;

/**
 * Receives the broadcast cn.jpush.android.intent.RECEIVE_MESSAGE; its extra "type" says which
 * callback runs: "message" (extras message, title, extra, msg_id), "notification_arrived" or
 * "notification_opened" (title, content, extra, msg_id, notification_id), "register" (registration_id),
 * "command" (cmd, error_code, msg).
 */
public abstract class JPushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION = "cn.jpush.android.intent.RECEIVE_MESSAGE";

    @Override public void onReceive(Context context, Intent intent) {
        if (intent == null || !ACTION.equals(intent.getAction())) return;
        String type = intent.getStringExtra("type");
        if (type == null) return;
        switch (type) {
            case "message": {
                CustomMessage m = new CustomMessage();
                m.messageId = intent.getStringExtra("msg_id");
                m.message = intent.getStringExtra("message");
                m.title = intent.getStringExtra("title");
                m.extra = intent.getStringExtra("extra");
                onMessage(context, m);
                break;
            }
            case "notification_arrived":
            case "notification_opened": {
                NotificationMessage n = new NotificationMessage();
                n.msgId = intent.getStringExtra("msg_id");
                n.notificationId = intent.getIntExtra("notification_id", 0);
                n.notificationTitle = intent.getStringExtra("title");
                n.notificationContent = intent.getStringExtra("content");
                n.notificationExtras = intent.getStringExtra("extra");
                if (type.equals("notification_arrived")) onNotifyMessageArrived(context, n);
                else onNotifyMessageOpened(context, n);
                break;
            }
            case "register":
                onRegister(context, intent.getStringExtra("registration_id"));
                break;
            case "command": {
                CmdMessage c = new CmdMessage();
                c.cmd = intent.getIntExtra("cmd", 0);
                c.errorCode = intent.getIntExtra("error_code", 0);
                c.msg = intent.getStringExtra("msg");
                onCommandResult(context, c);
                break;
            }
            default:
                break;
        }
    }

    public void onMessage(Context context, CustomMessage message) {}

    public void onNotifyMessageArrived(Context context, NotificationMessage message) {}

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {}

    public void onCommandResult(Context context, CmdMessage message) {}

    public void onRegister(Context context, String registrationId) {}
}
