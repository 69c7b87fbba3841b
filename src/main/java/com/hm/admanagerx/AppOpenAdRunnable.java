/*
 * Defers one of two app-open ad actions to a Runnable, picked by an action code. Code 0 shows an
 * ad on an AppOpenAdX; any other code reloads on an AppOpenAdXApp.
 */
package com.hm.admanagerx;

public final class AppOpenAdRunnable implements Runnable {
	public final int action;
	public final Object target;

	public AppOpenAdRunnable(Object target, int action) {
		this.action = action;
		this.target = target;
	}

	@Override
	public final void run() {
		switch (this.action) {
			case 0:
				((AppOpenAdX) this.target).showAd(true);
				return;
			// Any code other than 0 casts the target to AppOpenAdXApp, so the code and the target
			// type must agree or the cast fails.
			default:
				AppOpenAdXApp appOpenAdXApp = (AppOpenAdXApp) this.target;
				// Repeats the load with the arguments kept from the previous request
				appOpenAdXApp.loadAd(appOpenAdXApp.context, appOpenAdXApp.adConfig, appOpenAdXApp.adUnitId, appOpenAdXApp.onLoaded, appOpenAdXApp.onFailed, appOpenAdXApp.onShown);
				return;
		}
	}
}
