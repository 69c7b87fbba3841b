/*
 * Base broadcast receiver that fills SelfNotificationReceiver's injected members from the
 * application-wide Hilt component the first time a broadcast arrives, then never again for that
 * instance.
 */
package com.garvira.vpn.proxy.appLevel.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.OnReceiveBytecodeInjectionMarker;
import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;
import dagger.hilt.internal.UnsafeCasts;

@OnReceiveBytecodeInjectionMarker
public abstract class Hilt_SelfNotificationReceiver extends BroadcastReceiver
{
    /**
     * Volatile so a thread that sees true also sees the members set by the injection.
     */
    private volatile boolean injected = false;
    private final Object injectedLock = new Object();
    
    /**
     * Double-checked locking: the unlocked check skips the lock once injected, and the locked
     * check stops two concurrent broadcasts from injecting twice.
     */
    public void inject(final Context context) {
        if (!this.injected) {
            synchronized (this.injectedLock) {
                if (!this.injected) {
                    ((SelfNotificationReceiver_GeneratedInjector) BroadcastReceiverComponentManager.generatedComponent(context)).injectSelfNotificationReceiver(UnsafeCasts.unsafeCast(this));
                    this.injected = true;
                }
            }
        }
    }
    
    @Override
    @CallSuper
    public void onReceive(final Context context, final Intent intent) {
        // Injection runs before subclass code, so a subclass must call super.onReceive first to
        // use injected members.
        this.inject(context);
    }
}
