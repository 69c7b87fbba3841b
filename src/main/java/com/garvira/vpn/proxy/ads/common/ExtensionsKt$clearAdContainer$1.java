/*
 * Lifecycle observer that reacts when the lifecycle owner it is registered on reaches its destroy
 * event.
 */
package com.garvira.vpn.proxy.ads.common;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public final class ExtensionsKt$clearAdContainer$1 implements DefaultLifecycleObserver {
    @Override
    public final void onDestroy(LifecycleOwner owner) {
        throw null;
    }
}
