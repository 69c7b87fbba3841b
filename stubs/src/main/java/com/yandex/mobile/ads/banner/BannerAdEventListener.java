/*
 * Stand-in for the Yandex Mobile Ads SDK (com.yandex.android:mobileads is not served here), an ad
 * service that is not rebuilt: it serves no ads and calls no network.
 */
package com.yandex.mobile.ads.banner;

import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;

public interface BannerAdEventListener {
    void onAdLoaded();

    void onAdFailedToLoad(AdRequestError error);

    void onAdClicked();

    void onImpression(ImpressionData impressionData);
}
