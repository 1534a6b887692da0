// Stand-in for RongCloud IM (not served): the app's push receiver base. PushManager broadcasts a
// push to the app's package (actions MESSAGE_ARRIVED, MESSAGE_CLICKED); this hands it to
// onNotificationMessageArrived / onNotificationMessageClicked. A tap the app does not handle opens
// the message's conversation.
package io.rong.push.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import io.rong.push.PushType;

public abstract class PushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION_ARRIVED = "io.rong.push.intent.MESSAGE_ARRIVED";
    public static final String ACTION_CLICKED = "io.rong.push.intent.MESSAGE_CLICKED";
    public static final String EXTRA_PUSH_TYPE = "pushType";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || intent.getExtras() == null) return;
        PushType type;
        try {
            type = PushType.valueOf(intent.getStringExtra(EXTRA_PUSH_TYPE));
        } catch (RuntimeException e) {
            type = PushType.RONG;
        }
        PushNotificationMessage message = PushNotificationMessage.fromBundle(intent.getExtras());
        if (ACTION_ARRIVED.equals(intent.getAction())) {
            onNotificationMessageArrived(context, type, message);
        } else if (ACTION_CLICKED.equals(intent.getAction())) {
            if (!onNotificationMessageClicked(context, type, message)) openConversation(context, message);
        }
    }

    /** A tap the app left to the library opens the message's conversation (rong://<package>/conversation/<type>?targetId=...). */
    private static void openConversation(Context context, PushNotificationMessage message) {
        String targetId = message.getTargetId() != null ? message.getTargetId() : message.getSenderId();
        if (context == null || targetId == null) return;
        String type = message.getConversationType() == null ? "private" : message.getConversationType().toLowerCase(java.util.Locale.ROOT);
        if (type.matches("\\d+")) type = io.rong.imlib.model.Conversation.ConversationType.setValue(Integer.parseInt(type)).getName();
        android.net.Uri.Builder uri = android.net.Uri.parse("rong://" + context.getPackageName()).buildUpon()
                .appendPath("conversation").appendPath(type).appendQueryParameter("targetId", targetId);
        if (message.getSenderName() != null) uri.appendQueryParameter("title", message.getSenderName());
        Intent open = new Intent(Intent.ACTION_VIEW, uri.build());
        open.setPackage(context.getPackageName());
        open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(open);
    }

    /** True when the app showed the notification itself. */
    public abstract boolean onNotificationMessageArrived(Context context, PushType pushType, PushNotificationMessage message);

    /** True when the app handled the tap itself. */
    public abstract boolean onNotificationMessageClicked(Context context, PushType pushType, PushNotificationMessage message);
}
