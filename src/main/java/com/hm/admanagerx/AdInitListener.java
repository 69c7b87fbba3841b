package com.hm.admanagerx;

import android.util.Log;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.internal.MainDispatcherLoader;
import kotlinx.coroutines.scheduling.DefaultScheduler;

public final class AdInitListener implements OnInitializationCompleteListener {
	public final Function0 onComplete;

	public AdInitListener(Function0 onComplete) {
		this.onComplete = onComplete;
	}

	@Override
	public final void onInitializationComplete(InitializationStatus initializationStatus) {
		Log.d("AdsManagerX", "init:app-onCreate ");
		DefaultScheduler defaultScheduler = Dispatchers.a;
		CoroutineScope scope = CoroutineScopeKt.a(MainDispatcherLoader.a);
		BuildersKt.c(scope, null, null, new AdsManagerX$init$1$2$1(this.onComplete, null), 3);
	}
}
