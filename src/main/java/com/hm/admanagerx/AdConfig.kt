package com.hm.admanagerx

import androidx.annotation.LayoutRes
import com.garvira.vpn.proxy.R
import com.google.android.gms.ads.AdSize
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.yandex.mobile.ads.banner.BannerAdSize
import org.json.JSONObject

/**
 * The Remote Config defaults the app sets at start-up (assigned by the splash screen).
 */
lateinit var remoteConfigValues: Map<String, Any>

/**
 * How one ad placement loads and shows. adId is the Google ad unit, as a String or a string
 * resource id; adIdYandex the Yandex one. The values given in AdConfigManager are the defaults;
 * Remote Config may replace them (see fetchAdConfigFromRemote).
 */
data class AdConfig(
    var adId: Any = "",
    var adIdYandex: String = "",
    var adType: String = "",
    var isAdShow: Boolean = true,
    var isShowLoadingBeforeAd: Boolean = false,
    var beforeAdLoadingTimeInMs: Long = 1000L,
    var isAdLoadAgain: Boolean = true,
    var fullScreenAdSessionCount: Long = 0L,
    var fullScreenAdLoadOnCount: Long = 0L,
    var nativeAdType: String = NativeAdType.MEDIUM.name,
    var bannerAdSize: AdSize? = null,
    var bannerAdId: String? = null,
    var enableFallbackToBanner: Boolean = false,
    @LayoutRes var bannerAdLoadingLayout: Int = R.layout.shimmer_banner_layout,
    @LayoutRes var nativeAdLayout: Int = NativeAdType.MEDIUM.layoutId,
) {

    /**
     * A copy of this config with the fields that the Remote Config value under [key] names: a
     * JSON object such as {"isAdShow": false, "adId": "..."}. Without such a value the copy keeps
     * the defaults.
     */
    fun fetchAdConfigFromRemote(key: String): AdConfig {
        val value = FirebaseRemoteConfig.getInstance().getString(key)
        if (value.isEmpty()) return copy()
        val remote = JSONObject(value)
        return copy(
            adId = remote.opt("adId") ?: adId,
            adIdYandex = remote.optString("adIdYandex", adIdYandex),
            adType = remote.optString("adType", adType),
            isAdShow = remote.optBoolean("isAdShow", isAdShow),
            isShowLoadingBeforeAd = remote.optBoolean("isShowLoadingBeforeAd", isShowLoadingBeforeAd),
            beforeAdLoadingTimeInMs = remote.optLong("beforeAdLoadingTimeInMs", beforeAdLoadingTimeInMs),
            isAdLoadAgain = remote.optBoolean("isAdLoadAgain", isAdLoadAgain),
            fullScreenAdSessionCount = remote.optLong("fullScreenAdSessionCount", fullScreenAdSessionCount),
            fullScreenAdLoadOnCount = remote.optLong("fullScreenAdLoadOnCount", fullScreenAdLoadOnCount),
            nativeAdType = remote.optString("nativeAdType", nativeAdType),
            bannerAdId = remote.optString("bannerAdId", bannerAdId ?: "").ifEmpty { bannerAdId },
            enableFallbackToBanner = remote.optBoolean("enableFallbackToBanner", enableFallbackToBanner),
        )
    }

    /** The placeholder shown while a Yandex banner of this size loads. */
    @LayoutRes
    fun getYandexBannerAdShimmerLayout(size: BannerAdSize): Int =
        if (size.height >= AdSize.MEDIUM_RECTANGLE.height) R.layout.shimmer_medium_rctangle else R.layout.shimmer_banner_layout
}
