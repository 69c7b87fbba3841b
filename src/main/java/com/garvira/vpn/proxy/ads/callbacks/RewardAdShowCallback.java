/*
 * Listener for a reward ad's display, its dismissal and the reward earned.
 */
package com.garvira.vpn.proxy.ads.callbacks;

public interface RewardAdShowCallback {
    void onAdShown();

    void onAdDismissed();

    void onUserEarnedReward();
}
