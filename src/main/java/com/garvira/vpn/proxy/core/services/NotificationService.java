/*
 * Unbound service: a start with the action ACTION_REMOVE_NOTIFICATION cancels the notification
 * with null tag and ID 69 through NotificationHelper. Any other start does nothing, and the
 * service then returns the default start mode.
 */
package com.garvira.vpn.proxy.core.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import notification.NotificationHelper;

public class NotificationService extends Service {
    @Override
    @Nullable
    public final IBinder onBind(Intent intent) {
        // Binding is not supported, so bindService callers get no binder.
        return null;
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && "ACTION_REMOVE_NOTIFICATION".equals(intent.getAction())) {
            new NotificationHelper(this).notificationManager.cancel(null, 69);
        }
        return super.onStartCommand(intent, flags, startId);
    }
}
