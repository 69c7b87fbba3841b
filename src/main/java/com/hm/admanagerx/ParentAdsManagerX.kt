package com.hm.admanagerx

import android.app.Application
import android.content.Context
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.ads.rewarded.RewardItem
import com.hm.admanagerx.yandax.YandexAppOpenAdX
import com.hm.admanagerx.yandax.YandexBannerAdX
import com.hm.admanagerx.yandax.YandexInterAdx
import com.hm.admanagerx.yandax.YandexNativeAdX
import com.hm.admanagerx.yandax.YandexRewardedAdX
import com.yandex.mobile.ads.rewarded.Reward

/**
 * The ad manager's core: one loader per placement name and ad network, and the load and show
 * entry points. A placement loads through Google's SDK, or through Yandex's where the region is
 * Russian (the "is_russian_region" flag that App stores from Remote Config). Premium users, no
 * network or a placement switched off by Remote Config get no ad (see shouldSkipAd).
 */
abstract class ParentAdsManagerX {
    lateinit var application: Application
    val context: Context get() = application

    val interAdLoaders = HashMap<String, InterAdLoaderX>()
    val rewardedAdLoaders = HashMap<String, RewardedAdLoaderX>()
    val rewardedInterstitialAdLoaders = HashMap<String, RewardedInterstitialAdLoaderX>()
    val appOpenAdLoaders = HashMap<String, AppOpenAdXApp>()
    val bannerAdLoaders = HashMap<String, BannerAdsLoaderX>()
    val nativeAdLoaders = HashMap<String, NativeAdLoaderX>()
    val yandexInterAds = HashMap<String, YandexInterAdx>()
    val yandexRewardedAds = HashMap<String, YandexRewardedAdX>()
    val yandexAppOpenAds = HashMap<String, YandexAppOpenAdX>()
    val yandexBannerAds = HashMap<String, YandexBannerAdX>()
    val yandexNativeAds = HashMap<String, YandexNativeAdX>()

    /** Sets the manager up; with [debugMode] false the ad SDKs are not initialised (see init). */
    fun initialize(context: Context, debugMode: Boolean, onInitComplete: (() -> Unit)? = null) =
        AdsManagerX.init(context.applicationContext as Application, debugMode, onInitComplete)

    /**
     * Loads the placement's ad: a native or banner placement into no container (it shows when a
     * screen asks for it), any other one as a full-screen ad of its adType. The load waits for the
     * SDK initialisation when that is still running.
     */
    fun loadAd(
        lifecycleOwner: LifecycleOwner,
        adConfigManager: AdConfigManager,
        onRewardAdLoaded: (() -> Unit)? = null,
        onRewardAdFailedToLoad: ((String) -> Unit)? = null,
        onRewardAdConfigured: (() -> Unit)? = null
    ) {
        val russian = isRussianRegion(application)
        val adFormat = when (adConfigManager.adConfig.adType) {
            "native", "banner" -> return AdsManagerX.loadNativeAd(lifecycleOwner, adConfigManager)
            "rewarded_interstitial" -> 0
            "rewarded" -> if (russian) 2 else 3
            "app_open" -> if (russian) 4 else 6
            else -> if (russian) 5 else 1
        }
        adConfigManager.notifyOrQueueAdLiveData(
            observeAdLiveData(lifecycleOwner, AdLoadingHandler(
                adConfigManager, onRewardAdConfigured, this, lifecycleOwner, onRewardAdLoaded,
                { error -> onRewardAdFailedToLoad?.invoke(error as String) }, adFormat
            ))
        )
    }

    fun isAdLoaded(adConfigManager: AdConfigManager): Boolean {
        val name = adConfigManager.name
        val russian = isRussianRegion(application)
        return when (adConfigManager.adConfig.adType) {
            "rewarded" -> if (russian) yandexRewardedAds[name]?.rewardedAd != null else rewardedAdLoaders[name]?.rewardedAd != null
            "rewarded_interstitial" -> rewardedInterstitialAdLoaders[name]?.rewardedAd != null
            else -> if (russian) yandexInterAds[name]?.ad != null else interAdLoaders[name]?.ad != null
        }
    }

    /**
     * Shows the placement's loaded full-screen ad (interstitial, rewarded or rewarded
     * interstitial). Without a loaded ad, or when the ad is to be skipped, only
     * [onAdFailedToShowFullScreenContent] runs.
     */
    fun showFullScreenAd(
        activity: AppCompatActivity,
        adConfigManager: AdConfigManager,
        onAdShowedFullScreenContent: (() -> Unit)? = null,
        onAdFailedToShowFullScreenContent: (() -> Unit)? = null,
        onAdDismissedFullScreenContent: (() -> Unit)? = null,
        onAdImpression: (() -> Unit)? = null,
        onUserEarnedReward: (() -> Unit)? = null,
        onAdClicked: (() -> Unit)? = null
    ) {
        val adConfig = adConfigManager.adConfig.fetchAdConfigFromRemote(adConfigManager.name)
        if (shouldSkipAd(activity, adConfig) || !isAdLoaded(adConfigManager)) {
            logWithArrowTag("${adConfigManager.name}_${adConfig.adType} Ad show denied")
            onAdFailedToShowFullScreenContent?.invoke()
            return
        }
        val name = adConfigManager.name
        val shown = observeAdLiveData<Unit>(activity, CallbackInvoker(CallbackInvoker.INVOKER_0, onAdShowedFullScreenContent))
        val failed = observeAdLiveData<Unit>(activity, CallbackInvoker(CallbackInvoker.INVOKER_1, onAdFailedToShowFullScreenContent))
        val dismissed = observeAdLiveData<Unit>(activity, CallbackInvoker(CallbackInvoker.INVOKER_2, onAdDismissedFullScreenContent))
        val impression = observeAdLiveData<Unit>(activity, CallbackInvoker(CallbackInvoker.INVOKER_3, onAdImpression))
        val clicked = observeAdLiveData<Unit>(activity, CallbackInvoker(CallbackInvoker.INVOKER_4, onAdClicked))
        val russian = isRussianRegion(application)
        when (adConfig.adType) {
            "rewarded" -> if (russian) {
                val reward = observeAdLiveData<Reward>(activity, TypedCallbackWrapper(6) { _: Any? -> onUserEarnedReward?.invoke() })
                yandexRewardedAds.getValue(name).showAd(activity, shown, failed, dismissed, impression, clicked, reward)
            } else {
                val loader = rewardedAdLoaders.getValue(name)
                loader.showEvent = shown
                loader.dismissEvent = dismissed
                loader.clickEvent = clicked
                loader.impressionEvent = impression
                val reward = observeAdLiveData<RewardItem?>(activity, TypedCallbackWrapper(3) { _: Any? -> onUserEarnedReward?.invoke() })
                RewardedShowAction(loader, activity, reward, failed, 0).invoke()
            }
            "rewarded_interstitial" -> {
                val loader = rewardedInterstitialAdLoaders.getValue(name)
                loader.showEvent = shown
                loader.dismissEvent = dismissed
                loader.clickEvent = clicked
                loader.impressionEvent = impression
                val reward = observeAdLiveData<RewardItem?>(activity, TypedCallbackWrapper(8) { _: Any? -> onUserEarnedReward?.invoke() })
                RewardedShowAction(loader, activity, reward, failed, 1).invoke()
            }
            else -> if (russian) yandexInterAds.getValue(name).showAd(activity, shown, failed, dismissed, impression, clicked)
            else interAdLoaders.getValue(name).showAd(activity, shown, failed, dismissed, impression, clicked)
        }
    }

    /** Loads a banner into [container]: a Yandex banner in the Russian region, else a Google one. */
    fun showBannerAd(
        lifecycleOwner: LifecycleOwner,
        adConfigManager: AdConfigManager,
        container: FrameLayout?,
        onAdLoaded: (() -> Unit)?,
        onAdFailed: ((String) -> Unit)?,
        onAdClicked: (() -> Unit)?,
        onAdClosed: (() -> Unit)?,
        onAdDenied: (() -> Unit)?
    ) {
        val taskType = if (isRussianRegion(application)) 0 else 1
        adConfigManager.notifyOrQueueAdLiveData(
            observeAdLiveData(lifecycleOwner, BannerLoadTask(
                adConfigManager, onAdDenied, container, lifecycleOwner, this, onAdLoaded, onAdFailed, onAdClicked,
                onAdClosed, taskType
            ))
        )
    }

    /** Lets the placement's Yandex native ad show again in the container it was last shown in. */
    fun resetYandexNativeAd(adConfigManager: AdConfigManager) {
        yandexNativeAds[adConfigManager.name]?.apply {
            isAdShown = false
            shownContainer = null
        }
    }

    /** Drops every loaded ad and loader. */
    fun destroyAllAds() {
        bannerAdLoaders.values.forEach { it.destroy() }
        yandexBannerAds.values.forEach { it.destroy() }
        listOf(
            interAdLoaders, rewardedAdLoaders, rewardedInterstitialAdLoaders, appOpenAdLoaders, bannerAdLoaders,
            nativeAdLoaders, yandexInterAds, yandexRewardedAds, yandexAppOpenAds, yandexBannerAds, yandexNativeAds
        ).forEach { it.clear() }
    }
}
