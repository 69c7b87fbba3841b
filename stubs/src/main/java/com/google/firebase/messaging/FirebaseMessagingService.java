/*
 * Stand-in for Firebase Cloud Messaging's service base class (a push service that is not rebuilt).
 * The app subclasses it; a delivery is a call of onMessageReceived, a new registration token a call
 * of onNewToken. It binds to nothing.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
