/*
 * Stand-in for the Yandex Mobile Ads SDK (com.yandex.android:mobileads is not served here), an ad
 * service that is not rebuilt: it serves no ads and calls no network. A load succeeds at once with a stand-in ad: binding
 * it writes "Ad" into the title view.
 */
package com.yandex.mobile.ads.nativeads;

import android.content.Context;

public class NativeAdLoader {
    private NativeAdLoadListener listener;

    public NativeAdLoader(Context context) {
    }

    public void setNativeAdLoadListener(NativeAdLoadListener listener) {
        this.listener = listener;
    }

    public void loadAd(NativeAdRequestConfiguration configuration) {
        listener.onAdLoaded(binder -> {
            if (binder.titleView != null) binder.titleView.setText("Ad");
        });
    }
}
