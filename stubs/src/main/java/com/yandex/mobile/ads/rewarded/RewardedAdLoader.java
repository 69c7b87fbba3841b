/*
 * Stand-in for the Yandex Mobile Ads SDK (com.yandex.android:mobileads is not served here), an ad
 * service that is not rebuilt: it serves no ads and calls no network. A load succeeds at once with a stand-in ad;
 * show() reports shown, impression, the reward, dismissed.
 */
package com.yandex.mobile.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.yandex.mobile.ads.common.AdRequestConfiguration;

public class RewardedAdLoader {
    private RewardedAdLoadListener listener;

    public RewardedAdLoader(Context context) {
    }

    public void setAdLoadListener(RewardedAdLoadListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequestConfiguration configuration) {
        listener.onAdLoaded(new RewardedAd() {
            private RewardedAdEventListener events;

            public void setAdEventListener(RewardedAdEventListener listener) {
                events = listener;
            }

            public void show(Activity activity) {
                if (events == null) return;
                events.onAdShown();
                events.onAdImpression(null);
                events.onRewarded(new Reward() {
                    public int getAmount() {
                        return 1;
                    }

                    public String getType() {
                        return "reward";
                    }
                });
                events.onAdDismissed();
            }
        });
    }
}
