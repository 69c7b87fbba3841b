/*
 * Handles a start intent whose action is ACTION_REMOVE_NOTIFICATION by cancelling the untagged
 * notification with id 69, using the NotificationManager that a NotificationHelper exposes; a null
 * intent or any other action goes straight to the base Service handling.
 */
package com.garvira.vpn.proxy.Util;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import e0.NotificationHelper;

public class NotificationService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            String action = intent.getAction();

            if ("ACTION_REMOVE_NOTIFICATION".equals(action)) {
                Log.d("NotClick","Ignoring notification");
                NotificationHelper ss = new NotificationHelper(this);
                NotificationManager manager = ss.notificationManager;
                // The null tag matters here, because a notification posted with a tag can only be
                // cancelled by passing that same tag with id 69.
                manager.cancel(null, 69);
            }
        }

        return super.onStartCommand(intent, flags, startId);
    }
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
