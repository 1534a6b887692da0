// Stand-in for RongCloud IM (not served): a push notification about a message, read from the JSON
// a push channel carries (objectName, senderId, senderName, targetId, conversationType, pushTitle,
// pushContent, pushData, pushId).
package io.rong.push.notification;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

public class PushNotificationMessage {
    static final String[] KEYS = {"objectName", "senderId", "senderName", "targetId", "conversationType",
            "pushTitle", "pushContent", "pushData", "pushId"};
    private final Bundle fields;

    private PushNotificationMessage(Bundle fields) {
        this.fields = fields;
    }

    /** Null when the data is not a JSON object. */
    public static PushNotificationMessage fromJson(String data) {
        if (data == null) return null;
        try {
            JSONObject json = new JSONObject(data);
            Bundle b = new Bundle();
            for (String k : KEYS) if (json.has(k) && !json.isNull(k)) b.putString(k, json.optString(k));
            return new PushNotificationMessage(b);
        } catch (JSONException e) {
            return null;
        }
    }

    public static PushNotificationMessage fromBundle(Bundle bundle) {
        Bundle b = new Bundle();
        for (String k : KEYS) if (bundle.containsKey(k)) b.putString(k, bundle.getString(k));
        return new PushNotificationMessage(b);
    }

    public Bundle toBundle() {
        return new Bundle(fields);
    }

    public String getObjectName() { return fields.getString("objectName"); }
    public String getSenderId() { return fields.getString("senderId"); }
    public String getSenderName() { return fields.getString("senderName"); }
    public String getTargetId() { return fields.getString("targetId"); }
    public String getConversationType() { return fields.getString("conversationType"); }
    public String getPushTitle() { return fields.getString("pushTitle"); }
    public String getPushContent() { return fields.getString("pushContent"); }
    public String getPushData() { return fields.getString("pushData"); }
    public String getPushId() { return fields.getString("pushId"); }
}
