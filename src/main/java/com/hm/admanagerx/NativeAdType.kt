package com.hm.admanagerx

import androidx.annotation.LayoutRes
import com.garvira.vpn.proxy.R
import com.google.android.gms.ads.AdSize

/**
 * The sizes a native ad slot comes in: the layout a native ad is shown with, and the banner size
 * that replaces it when the native ad falls back to a banner.
 */
enum class NativeAdType(@LayoutRes val layoutId: Int, val bannerSize: AdSize) {
    LARGE(R.layout.yandex_native_large, AdSize.MEDIUM_RECTANGLE),
    MEDIUM(R.layout.yandex_native_medium, AdSize.LARGE_BANNER),
    BANNER(R.layout.yandex_native_banner, AdSize.BANNER);

    companion object {
        /** The type of that name; MEDIUM for any other name. */
        fun fromName(name: String?): NativeAdType = entries.firstOrNull { it.name == name } ?: MEDIUM
    }
}
