/*
 * Bundles many unrelated no-argument callbacks into one Function0 whose action code picks the
 * branch. Some branches only log an interstitial event, and many delegate to static methods of app
 * screens and dialogs and return their result. One branch creates a NetworkTestDataSource, and
 * others mark an interstitial as loaded or log a denied request.
 */
package com.hm.admanagerx;

import com.garvira.vpn.proxy.feature.speedTest.StartSpeedTestActivity;
import com.garvira.vpn.proxy.presentation.connectedScreen.ConnectedActivity;
import com.garvira.vpn.proxy.presentation.dialog.ProCongratsDialogFragment;
import com.garvira.vpn.proxy.presentation.dialog.appBottomSheets.AppSheetDialogFragment;
import com.garvira.vpn.proxy.presentation.dialog.serversSuggestions.ServerSuggestionDialogFragment;
import com.garvira.vpn.proxy.presentation.language.presentation.LanguageActivity;
import com.garvira.vpn.proxy.presentation.mainActivity.MainActivity;
import com.garvira.vpn.proxy.presentation.serversPerformance.data.datasource.NetworkTestDataSource;
import com.garvira.vpn.proxy.presentation.splitTunneling.SplitActivity;

import de.blinkt.openvpn.core.App;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NavigationActionInvoker implements Function0 {

	public final int action;

	public NavigationActionInvoker(int action) {
		this.action = action;
	}

	@Override
	public final Object invoke() {
		// Codes 0-3 only log the Fo_Splash or Splash click or impression and return Unit.
		switch (this.action) {
			case 0:
				AdsExtFunKt.logError("InterAdLoaderX: Fo_Splash ad clicked", "InterAdLoaderX");
				return Unit.INSTANCE;
			case 1:
				AdsExtFunKt.logError("InterAdLoaderX: Fo_Splash ad impression", "InterAdLoaderX");
				return Unit.INSTANCE;
			case 2:
				AdsExtFunKt.logError("InterAdLoaderX: Splash ad clicked", "InterAdLoaderX");
				return Unit.INSTANCE;
			case 3:
				AdsExtFunKt.logError("InterAdLoaderX: Splash ad impression", "InterAdLoaderX");
				return Unit.INSTANCE;
			case 4:
				// Codes 4-23 return whatever the named static method returns, so the result type
				// depends on that method.
				return StartSpeedTestActivity.ignoreAdImpression();
			case 5:
				return StartSpeedTestActivity.ignoreAdDismissal();
			case 6:
				return StartSpeedTestActivity.ignoreAdClick();
			case 7:
				return ConnectedActivity.createShimmer();
			case 8:
				return ProCongratsDialogFragment.createAdapter();
			case 9:
				return AppSheetDialogFragment.returnUnit();
			case 10:
				return ServerSuggestionDialogFragment.createApp();
			case 11:
				return LanguageActivity.onInterstitialLoaded();
			case 12:
				return LanguageActivity.onInterstitialDenied();
			case 13:
				return MainActivity.onInterstitialAdDisconnected();
			case 14:
				return MainActivity.showInterstitialAdOnDisconnect();
			case 15:
				return MainActivity.onResumeNoOp();
			case 16:
				return MainActivity.showConnectInterstitial();
			case 17:
				return MainActivity.showConnectInterAdCallback();
			case 18:
				return MainActivity.onServersLocationInterDone();
			case 19:
				return MainActivity.showServersLocationInterAdDone();
			case 20:
				return MainActivity.onServersLocationAdClosed();
			case 21:
				return MainActivity.showAddRandomInterAd();
			case 22:
				return MainActivity.onRandomInterAdStarted();
			case 23:
				return MainActivity.onRandomInterFinished();
			case 24:
				// Code 24 creates a new data source on every call.
				return new NetworkTestDataSource();
			case 25:
				// Codes 25 and 26 do nothing and return Unit.
				return Unit.INSTANCE;
			case 26:
				return Unit.INSTANCE;
			case 27:
				AdsExtFunKt.logError("AdInterstitialX: Ad loaded successfully", "AdInterstitialX");
				// Besides logging, code 27 sets the global App.isLoaded flag; it is the only
				// branch here that writes a field directly.
				App.isLoaded = true;
				return Unit.INSTANCE;
			case 28:
				AdsExtFunKt.logError("AdInterstitialX: Ad request denied - this might be due to ad network issues or invalid ad unit ID", "AdInterstitialX");
				return Unit.INSTANCE;
			// Any code outside 0-28, negative values included, runs SplitActivity.onAdDismissed.
			default:
				return SplitActivity.onAdDismissed();
		}
	}
}
