/*
 * Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads does not resolve
 * here), an ad service that is not rebuilt: it serves no ads and calls no network.
 */
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
    int getAmount();

    String getType();
}
