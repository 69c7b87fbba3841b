/*
 * Stand-in for the Yandex Mobile Ads SDK (com.yandex.android:mobileads is not served here), an ad
 * service that is not rebuilt: it serves no ads and calls no network. A load succeeds at once with a stand-in ad;
 * show() reports shown, impression, dismissed.
 */
package com.yandex.mobile.ads.appopenad;

import android.app.Activity;
import android.content.Context;

import com.yandex.mobile.ads.common.AdRequestConfiguration;

public class AppOpenAdLoader {
    private AppOpenAdLoadListener listener;

    public AppOpenAdLoader(Context context) {
    }

    public void setAdLoadListener(AppOpenAdLoadListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequestConfiguration configuration) {
        listener.onAdLoaded(new AppOpenAd() {
            private AppOpenAdEventListener events;

            public void setAdEventListener(AppOpenAdEventListener listener) {
                events = listener;
            }

            public void show(Activity activity) {
                if (events == null) return;
                events.onAdShown();
                events.onAdImpression(null);
                events.onAdDismissed();
            }
        });
    }
}
