/*
 * Holds one Yandex banner view of a placement, together with its load state and the LiveData its
 * events are posted to. The fields are public so that the loading and event code can read and
 * write them directly.
 */
package com.hm.admanagerx.yandax

import android.app.Application
import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.hm.admanagerx.AdConfig
import com.hm.admanagerx.AdConfigManager
import com.hm.admanagerx.adsanalysis.AdAnalyticsTracker
import com.yandex.mobile.ads.banner.BannerAdView

/**
 * The Yandex banner of a placement and its load state; BannerLoadTask loads it and AdLoadCallback
 * shows it, YandexBannerAdEventListener receives its events.
 */
class YandexBannerAdX(application: Application) {
    val context: Context = application
    lateinit var mAdConfigManager: AdConfigManager
    lateinit var adConfig: AdConfig
    var bannerAdView: BannerAdView? = null
    var adLiveData: MutableLiveData<in BannerAdView>? = null
    var failLiveData: MutableLiveData<in String>? = null
    var clickLiveData: MutableLiveData<in Unit>? = null
    var closeLiveData: MutableLiveData<in Unit>? = null
    var isLoading = false
    var hasAd = false
    var hasError = false
    var isDestroyed = false
    /**
     * Private and lazy, so mAdConfigManager must be set before the first analyticsTracker() call.
     */
    private val analyticsTracker by lazy { AdAnalyticsTracker(mAdConfigManager) }

    fun analyticsTracker(): AdAnalyticsTracker = analyticsTracker

    /**
     * After destroy the view is gone and isDestroyed stays true; nothing here resets it.
     */
    fun destroy() {
        bannerAdView?.destroy()
        bannerAdView = null
        isDestroyed = true
    }
}
