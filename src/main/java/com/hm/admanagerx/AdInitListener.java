/*
 * Handles completion of Mobile Ads SDK initialization. It logs, then launches a coroutine on the
 * main dispatcher that marks AdsManagerX initialized, runs the optional callback and loads the
 * queued ads.
 */
package com.hm.admanagerx;

import android.util.Log;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import kotlin.jvm.functions.Function0;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class AdInitListener implements OnInitializationCompleteListener {
	public final Function0 onComplete;

	public AdInitListener(Function0 onComplete) {
		this.onComplete = onComplete;
	}

	@Override
	public final void onInitializationComplete(InitializationStatus initializationStatus) {
		Log.d("AdsManagerX", "init:app-onCreate ");
		// Each callback builds a fresh scope on the main dispatcher, so the work below runs on the
		// UI thread.
		CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getMain());
		// As AdsManagerX.init does once an SDK is initialised: mark it, tell the caller, then load
		// the queued ads.
		BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (coroutineScope, continuation) -> {
			// The flag is set before onComplete runs, so the callback already sees the initialized
			// state.
			AdsManagerX.INSTANCE.setInitialized(true);
			if (this.onComplete != null) {
				this.onComplete.invoke();
			}
			// Returns the suspending load's result to the coroutine through the passed
			// continuation.
			return AdsExtFunKt.loadAdsInQueueAfterInit(continuation);
		});
	}
}
