package com.hm.admanagerx

import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.rewarded.RewardedAd

// kind selects the result type the ad event delivers; every kind just forwards to the callback
class UnitCallbackAdapter(val kind: Int, val callback: (() -> Unit)?) : (Any?) -> Unit { override operator fun invoke(p1: Any?) { when (kind) { 21 -> { p1 as InterstitialAd
    callback?.invoke() } 23 -> { p1 as RewardedAd
    callback?.invoke() } 26 -> { p1 as com.yandex.mobile.ads.interstitial.InterstitialAd
    callback?.invoke() } else -> { p1 as Unit
    // Any kind other than 21, 23 or 26 expects Unit; another argument throws ClassCastException
    // before the callback runs.
    callback?.invoke() } } } }
