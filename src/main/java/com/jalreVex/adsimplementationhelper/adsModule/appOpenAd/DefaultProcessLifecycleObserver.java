/*
 * Adapts a start callback into an AndroidX lifecycle observer, running the callback each time the
 * observed owner reaches the started state.
 */
package com.jalreVex.adsimplementationhelper.adsModule.appOpenAd;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import functions.Invoker;

import events.OnStartCallback;

import lang.UnitResult;

public final class DefaultProcessLifecycleObserver implements DefaultLifecycleObserver {
    public final Invoker<UnitResult> onStartAction;

    public DefaultProcessLifecycleObserver(OnStartCallback onStartAction) {
        this.onStartAction = onStartAction;
    }

    @Override
    public final void onStart(LifecycleOwner owner) {
        // The owner is ignored, so one action serves every lifecycle this observer is added to.
        onStartAction.invoke();
    }
}
