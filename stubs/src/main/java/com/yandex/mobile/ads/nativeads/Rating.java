/*
 * Stand-in for the Yandex Mobile Ads SDK (com.yandex.android:mobileads is not served here), an ad
 * service that is not rebuilt: it serves no ads and calls no network. A view that shows an ad's rating implements it.
 */
package com.yandex.mobile.ads.nativeads;

public interface Rating {
}
