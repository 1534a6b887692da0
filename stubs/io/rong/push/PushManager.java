// Stand-in for RongCloud IM (not served): keeps each push channel's device token, and turns a
// channel's raw push data into a broadcast to the app's PushMessageReceiver.
package io.rong.push;

import android.content.Context;
import android.content.Intent;

import java.util.EnumMap;
import java.util.Map;

import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();
    private final Map<PushType, String> tokens = new EnumMap<>(PushType.class);

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public synchronized void onReceiveToken(Context context, PushType type, String token) {
        // The token is only kept in memory in this stub; the library's PushManager also reports a
        // received token to the RongCloud server.
        if (type != null) tokens.put(type, token);
    }

    public synchronized String getToken(PushType type) {
        return tokens.get(type);
    }

    public void onPushRawData(Context context, PushType type, String data) {
        PushNotificationMessage message = PushNotificationMessage.fromJson(data);
        if (context == null || message == null) return;
        Intent intent = new Intent(PushMessageReceiver.ACTION_ARRIVED);
        intent.setPackage(context.getPackageName());
        intent.putExtras(message.toBundle());
        intent.putExtra(PushMessageReceiver.EXTRA_PUSH_TYPE, type == null ? PushType.RONG.name() : type.name());
        context.sendBroadcast(intent);
    }
}
