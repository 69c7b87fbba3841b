/*
 * Stand-in for the Yandex Mobile Ads SDK (com.yandex.android:mobileads is not served here), an ad
 * service that is not rebuilt: it serves no ads and calls no network.
 */
package com.yandex.mobile.ads.common;

public class AdRequestError {
    private final int code;
    private final String description;

    public AdRequestError(int code, String description) {
        this.code = code;
        this.description = description;
    }

    public int getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }
}
