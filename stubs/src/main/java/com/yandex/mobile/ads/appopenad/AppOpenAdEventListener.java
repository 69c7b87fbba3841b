/*
 * Stand-in for the Yandex Mobile Ads SDK (com.yandex.android:mobileads is not served here), an ad
 * service that is not rebuilt: it serves no ads and calls no network.
 */
package com.yandex.mobile.ads.appopenad;

import com.yandex.mobile.ads.common.AdError;
import com.yandex.mobile.ads.common.ImpressionData;

public interface AppOpenAdEventListener {
    void onAdShown();

    void onAdFailedToShow(AdError adError);

    void onAdDismissed();

    void onAdClicked();

    void onAdImpression(ImpressionData impressionData);
}
