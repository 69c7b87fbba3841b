/*
 * Runs one of six ad-show outcomes chosen by an action code. Each outcome logs a fixed message and
 * then calls the matching method on an optional AdShowCallback.
 */
package com.hm.admanagerx;

import com.hm.admanagerx.callbacks.AdShowCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AdShowCallbackInvoker implements Function0 {

	public final int action;
	public final AdShowCallback callback;

	public AdShowCallbackInvoker(AdShowCallback adShowCallback, int action) {
		this.action = action;
		this.callback = adShowCallback;
	}

	@Override
	public final Object invoke() {
		AdShowCallback adShowCallback = this.callback;
		// Codes 0-2 are the Fo_Splash outcomes and codes 3-5 the Splash ones, each in the order
		// dismissed, shown, failed. Any other code, such as -1 or 9, also lands in the Splash
		// failure branch.
		switch (this.action) {
			case 0:
				AdsExtFunKt.logError("InterAdLoaderX: Fo_Splash ad dismissed", "InterAdLoaderX");
				// A null callback is allowed; the branch then only logs.
				if (adShowCallback != null) {
					adShowCallback.onAdDismissed();
				}
				return Unit.INSTANCE;
			case 1:
				AdsExtFunKt.logError("InterAdLoaderX: Fo_Splash ad shown", "InterAdLoaderX");
				if (adShowCallback != null) {
					adShowCallback.onAdShown();
				}
				return Unit.INSTANCE;
			case 2:
				AdsExtFunKt.logError("InterAdLoaderX: Fo_Splash ad show failed or not available", "InterAdLoaderX");
				if (adShowCallback != null) {
					adShowCallback.onAdShowFailed();
				}
				return Unit.INSTANCE;
			case 3:
				AdsExtFunKt.logError("InterAdLoaderX: Splash ad dismissed", "InterAdLoaderX");
				if (adShowCallback != null) {
					adShowCallback.onAdDismissed();
				}
				return Unit.INSTANCE;
			case 4:
				AdsExtFunKt.logError("InterAdLoaderX: Splash ad shown", "InterAdLoaderX");
				if (adShowCallback != null) {
					adShowCallback.onAdShown();
				}
				return Unit.INSTANCE;
			default:
				AdsExtFunKt.logError("InterAdLoaderX: Splash ad show failed or not available", "InterAdLoaderX");
				if (adShowCallback != null) {
					adShowCallback.onAdShowFailed();
				}
				return Unit.INSTANCE;
		}
	}
}
