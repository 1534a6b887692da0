/* Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging; needs Play services and a google-services FirebaseApp, which the app does not set up): no token can be fetched here, so the token task fails and the app runs its own failure path. */
package com.google.firebase.messaging;

import android.os.Bundle;
import java.util.HashMap;
import java.util.Map;

/** A push message: its data payload (the string extras of the intent it came in). */
public class RemoteMessage {
    private final Bundle bundle;

    public RemoteMessage(Bundle bundle) { this.bundle = bundle; }

    public Map<String, String> getData() {
        Map<String, String> data = new HashMap<>();
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (value instanceof String) data.put(key, (String) value);
        }
        return data;
    }
}
