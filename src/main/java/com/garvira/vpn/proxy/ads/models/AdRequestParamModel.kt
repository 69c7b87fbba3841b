/*
 * Carries nullable ids and on/off statuses for banner, native, interstitial and app open ads, plus
 * interstitial capping as text.
 */
package com.garvira.vpn.proxy.ads.models

data class AdRequestParamModel(
    var bannerId: String?,
    var nativeId: String?,
    var interstitialId: String?,
    var appOpenAdId: String?,
    var interstitialCapping: String?,
    var bannerAdStatus: Boolean?,
    var nativeAdStatus: Boolean?,
    var interstitialAdStatus: Boolean?,
    var appOpenAdStatus: Boolean?
)
