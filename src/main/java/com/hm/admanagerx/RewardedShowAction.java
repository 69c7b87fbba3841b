/*
 * Shows a loaded rewarded ad or rewarded interstitial on an activity, chosen by an action code. It
 * passes the reward LiveData to an AdEventListener and posts Unit to a second LiveData when no ad
 * is loaded.
 */
package com.hm.admanagerx;

import android.os.Build;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RewardedShowAction implements Function0 {
	public final int action;
	public final Object loader;
	public final AppCompatActivity activity;
	public final MutableLiveData rewardEarned;
	public final MutableLiveData adUnavailable;

	public RewardedShowAction(Object loader, AppCompatActivity activity, MutableLiveData rewardEarned, MutableLiveData adUnavailable, int action) {
		this.action = action;
		this.loader = loader;
		this.activity = activity;
		this.rewardEarned = rewardEarned;
		this.adUnavailable = adUnavailable;
	}

	@Override
	public final Object invoke() {
		MutableLiveData unavailableData = this.adUnavailable;
		MutableLiveData rewardData = this.rewardEarned;
		AppCompatActivity appCompatActivity = this.activity;
		Object adLoader = this.loader;
		// Code 0 expects a RewardedAdLoaderX as the loader and any other code a
		// RewardedInterstitialAdLoaderX; a mismatch fails the cast.
		switch (this.action) {
			case 0:
				// Immersive mode is set only on API level 35 and above, and only when an ad is
				// loaded.
				if (Build.VERSION.SDK_INT >= 35) {
					RewardedAd rewardedAd = ((RewardedAdLoaderX) adLoader).rewardedAd;
					if (rewardedAd != null) {
						rewardedAd.setImmersiveMode(true);
					}
				}
				RewardedAd rewardedAd2 = ((RewardedAdLoaderX) adLoader).rewardedAd;
				if (rewardedAd2 != null) {
					// The second AdEventListener argument is 0 here and 1 in the interstitial
					// branch.
					rewardedAd2.show(appCompatActivity, new AdEventListener(rewardData, 0));
				} else {
					MutableLiveData missingAdData = unavailableData;
					// The unavailable LiveData may be null, and a missing ad then goes unreported.
					// postValue lets this branch run off the main thread.
					if (missingAdData != null) {
						missingAdData.postValue(Unit.INSTANCE);
					}
				}
				return Unit.INSTANCE;
			default:
				RewardedInterstitialAd rewardedInterstitialAd = ((RewardedInterstitialAdLoaderX) adLoader).rewardedAd;
				if (rewardedInterstitialAd != null) {
					rewardedInterstitialAd.show(appCompatActivity, new AdEventListener(rewardData, 1));
				} else {
					MutableLiveData missingAdData = unavailableData;
					if (missingAdData != null) {
						missingAdData.postValue(Unit.INSTANCE);
					}
				}
				return Unit.INSTANCE;
		}
	}
}
