/*
 * Cancels the notification posted with no tag and id 69 when the service is started with
 * ACTION_REMOVE_NOTIFICATION. A null intent or any other action gets only the default start
 * handling, and binding is refused.
 */
package com.garvira.vpn.proxy.presentation.mainActivity.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.core.app.NotificationManagerCompat;

public class NotificationService extends Service {

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            String action = intent.getAction();
            if ("ACTION_REMOVE_NOTIFICATION".equals(action)) {
                // Code to remove the notification
                NotificationManagerCompat manager = NotificationManagerCompat.from(this);

                // Cancel the service notification
                manager.cancel(null, 69);
            }
        }
        // The default Service return value decides restart behaviour; this method and onBind are
        // final, so subclasses cannot change either one.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }
}
