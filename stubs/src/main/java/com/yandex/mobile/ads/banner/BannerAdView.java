/*
 * Stand-in for the Yandex Mobile Ads SDK (com.yandex.android:mobileads is not served here), an ad
 * service that is not rebuilt: it serves no ads and calls no network. A banner is a plain view labelled "Ad"; a load succeeds at once.
 */
package com.yandex.mobile.ads.banner;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.yandex.mobile.ads.common.AdRequest;

public class BannerAdView extends FrameLayout {
    private String adUnitId;
    private BannerAdEventListener listener;

    public BannerAdView(Context context) {
        super(context);
        TextView label = new TextView(context);
        label.setText("Ad");
        label.setGravity(Gravity.CENTER);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdSize(BannerAdSize adSize) {
        setMinimumHeight((int) (adSize.getHeight() * getResources().getDisplayMetrics().density));
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setBannerAdEventListener(BannerAdEventListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest adRequest) {
        if (listener != null) {
            listener.onAdLoaded();
            listener.onImpression(null);
        }
    }

    public void destroy() {
        listener = null;
    }
}
