/* Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging; needs Play services and a google-services FirebaseApp, which the app does not set up): no token can be fetched here, so the token task fails and the app runs its own failure path. */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** Delivers a message intent (action com.google.android.c2dm.intent.RECEIVE) to onMessageReceived. */
public class FirebaseMessagingService extends Service {
    @Override public IBinder onBind(Intent intent) { return null; }

    @Override public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.getExtras() != null
            && "com.google.android.c2dm.intent.RECEIVE".equals(intent.getAction())) {
            onMessageReceived(new RemoteMessage(intent.getExtras()));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    public void onMessageReceived(RemoteMessage message) {}

    public void onNewToken(String token) {}
}
