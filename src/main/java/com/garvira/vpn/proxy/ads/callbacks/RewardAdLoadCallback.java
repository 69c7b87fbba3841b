/*
 * Listener told whether loading a reward ad succeeded or failed.
 */
package com.garvira.vpn.proxy.ads.callbacks;

public interface RewardAdLoadCallback {
    void onAdLoaded();

    void onAdLoadFailed();
}
