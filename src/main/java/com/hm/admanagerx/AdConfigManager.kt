package com.hm.admanagerx

import androidx.lifecycle.MutableLiveData
import com.google.android.gms.ads.AdSize

// Google's published test ad units and Yandex's demo ad units: the ad SDKs serve test ads for them.
private const val GOOGLE_TEST_UNIT = "ca-app-pub-3940256099942544/"

private fun interstitial() = AdConfig(adId = GOOGLE_TEST_UNIT + "1033173712", adIdYandex = "demo-interstitial-yandex", adType = "inter")

private fun native() = AdConfig(
    adId = GOOGLE_TEST_UNIT + "2247696110", adIdYandex = "demo-native-content-yandex", adType = "native",
    bannerAdId = GOOGLE_TEST_UNIT + "6300978111"
)

/**
 * The ad placements of the app. The name of each is also its Remote Config key (see
 * AdConfig.fetchAdConfigFromRemote), and the key of its loaders in ParentAdsManagerX.
 */
enum class AdConfigManager(val adConfig: AdConfig) {
    FO_INTER_SPLASH_AD(interstitial()),
    INTER_SPLASH_AD(interstitial()),
    INTER_CONNECT(interstitial()),
    INTER_SPEED_TEST(interstitial()),
    INTER_SPLIT_TUNNEL(interstitial()),
    REWARDED_AD_(AdConfig(adId = GOOGLE_TEST_UNIT + "5224354917", adIdYandex = "demo-rewarded-yandex", adType = "rewarded")),
    REWARDED_INTERSTITIAL_AD_(
        AdConfig(adId = GOOGLE_TEST_UNIT + "5354046379", adIdYandex = "demo-rewarded-yandex", adType = "rewarded_interstitial")
    ),
    APP_OPEN_AD_APP_LEVEL(AdConfig(adId = GOOGLE_TEST_UNIT + "9257395921", adIdYandex = "demo-appopenad-yandex", adType = "app_open")),
    BANNER_AD(
        AdConfig(adId = GOOGLE_TEST_UNIT + "9214589741", adIdYandex = "demo-banner-yandex", adType = "banner", bannerAdSize = AdSize.BANNER)
    ),
    HOME_NATIVE(native()),
    ONBOARDING_NATIVE(native()),
    LANGUAGE_NATIVE(native()),
    START_SPEED_TEST_NATIVE(native()),
    SPEED_TEST_RESULT_NATIVE(native()),
    DISCONNECT_NATIVE(native()),
    DISCONNECT_DIALOG_NATIVE(native()),
    SPLIT_TUNNELLING_NATIVE(native());

    /** Loads at once once the ad SDK is initialised, else when it is (see loadAdsInQueueAfterInit). */
    fun notifyOrQueueAdLiveData(data: MutableLiveData<in Unit>) = notifyOrQueueAdLiveData(this, data)
}
