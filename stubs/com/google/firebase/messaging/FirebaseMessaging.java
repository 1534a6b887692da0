/* Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging; needs Play services and a google-services FirebaseApp, which the app does not set up): no token can be fetched here, so the token task fails and the app runs its own failure path. */
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.io.IOException;

public class FirebaseMessaging {
    private static FirebaseMessaging instance;

    private FirebaseMessaging() {}

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) instance = new FirebaseMessaging();
        return instance;
    }

    /** Fails with SERVICE_NOT_AVAILABLE, the answer FCM gives without Play services. */
    public Task<String> getToken() {
        return Tasks.forException(new IOException("SERVICE_NOT_AVAILABLE"));
    }
}
