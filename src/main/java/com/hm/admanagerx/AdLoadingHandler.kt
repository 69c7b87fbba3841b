/*
 * Turns an ad request into a callable that, when invoked, either loads one of seven full-screen ad
 * kinds or shows a banner, depending on adFormat. For formats 0–6 it checks the remote config for
 * the placement. If showing is allowed, it reuses or creates the loader kept under the placement
 * name in a map on adsManager, then passes it the loaded, failed and denied callbacks, each
 * wrapped via observeAdLiveData with owner. Otherwise it calls onDenied and logs. The FrameLayout
 * constructor fixes format 7, which takes the banner path; the loader maps live on adsManager and
 * so are shared by every handler built with it.
 */
package com.hm.admanagerx

import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import com.hm.admanagerx.yandax.YandexAppOpenAdX
import com.hm.admanagerx.yandax.YandexInterAdx
import com.hm.admanagerx.yandax.YandexRewardedAdX
import kotlin.Function

/**
 * The constructor is private so only the two typed constructors below can build the handler. They
 * pair the real type of target and onLoaded with adFormat, and invoke casts both back based on
 * that pairing. onLoaded is typed as Function<*> because it holds either a no-argument callback or
 * a one-argument callback.
 */
class AdLoadingHandler private constructor(
    val target: Any,
    val onDenied: (() -> Unit)?,
    val adsManager: ParentAdsManagerX,
    val owner: LifecycleOwner,
    val onLoaded: Function<*>?,
    val onFailed: (Any) -> Unit,
    val adFormat: Int,
) : (Any) -> Unit {

    /**
     * Full-screen constructor: target is the placement config and onLoaded takes no argument.
     * adFormat is expected to be 0–6 so that invoke treats target as AdConfigManager.
     */
    constructor(
        target: AdConfigManager,
        onDenied: (() -> Unit)?,
        adsManager: ParentAdsManagerX,
        owner: LifecycleOwner,
        onLoaded: (() -> Unit)?,
        onFailed: (Any) -> Unit,
        adFormat: Int,
    ) : this(target as Any, onDenied, adsManager, owner, onLoaded, onFailed, adFormat)

    /**
     * Banner constructor: it passes 7, which no numbered case in invoke matches, so the else
     * branch runs. That branch casts target back to FrameLayout and onLoaded to a one-argument
     * callback.
     */
    constructor(
        adsManager: ParentAdsManagerX,
        owner: LifecycleOwner,
        target: FrameLayout,
        onDenied: (() -> Unit)?,
        onFailed: (Any) -> Unit,
        onLoaded: ((Any) -> Unit)?,
    ) : this(target, onDenied, adsManager, owner, onLoaded, onFailed, 7)

    /**
     * p1 is read only on the banner path; formats 0–6 ignore it. Example: with adFormat 3 and a
     * remote isAdShow of true, the rewarded loader under adConfig.name is fetched or created,
     * loadAd starts, and the loader is put back in rewardedAdLoaders.
     */
    override fun invoke(p1: Any) {
        when (adFormat) {
            0 -> {
                val adConfig = (target as AdConfigManager)
                // The remote flag is queried on every invoke, so a changed flag takes effect on
                // the next call without rebuilding the handler.
                if (adConfig.adConfig.fetchAdConfigFromRemote(adConfig.name).isAdShow) {
                    // Repeated invokes for the same placement name share one cached loader; a new
                    // loader is made only on the first request for that name.
                    val adLoader = adsManager.rewardedInterstitialAdLoaders[adConfig.name]
                        ?: RewardedInterstitialAdLoaderX(adsManager.application)
                    // Callbacks are passed in the order loaded, failed, denied. CallbackInvoker
                    // ignores its kind, so INVOKER_21 and INVOKER_22 both simply run the callback
                    // they wrap.
                    adLoader.loadAd(
                        adConfig,
                        observeAdLiveData(owner, CallbackInvoker(CallbackInvoker.INVOKER_21, onLoaded as (() -> Unit)?)),
                        observeAdLiveData(owner, TypedCallbackWrapper(4, onFailed)),
                        observeAdLiveData(owner, CallbackInvoker(CallbackInvoker.INVOKER_22, onDenied))
                    )
                    // The map entry is written after loadAd has been started, whether the loader
                    // was new or reused.
                    adsManager.rewardedInterstitialAdLoaders[adConfig.name] = adLoader
                } else {
                    // Denied path: onDenied runs before the log, and no loader is created or
                    // cached.
                    onDenied?.invoke()
                    val builder = StringBuilder()
                    builder.append(adConfig.name).append('_')
                    // For example, name "home" with adType "inter" logs "home_inter Ad request
                    // denied".
                    logWithArrowTag(builder.append(adConfig.adConfig.adType).append(" Ad request denied").toString())
                }
            }

            1 -> {
                val adConfig = (target as AdConfigManager)
                if (adConfig.adConfig.fetchAdConfigFromRemote(adConfig.name).isAdShow) {
                    // This is the same flow as format 0 but against the interstitial loader map.
                    // Only the adapter and wrapper numbers differ.
                    val adLoader = adsManager.interAdLoaders[adConfig.name]
                        ?: InterAdLoaderX(adsManager.application)
                    adLoader.loadAd(adConfig,
                        observeAdLiveData(
                            owner,
                            UnitCallbackAdapter(
                                21,
                                onLoaded as (() -> Unit)?
                            )
                        ),
                        observeAdLiveData(
                            owner,
                            TypedCallbackWrapper(
                                10,
                                onFailed
                            )
                        ),
                        observeAdLiveData(
                            owner,
                            UnitCallbackAdapter(
                                22,
                                onDenied
                            )
                        )
                    )
                    adsManager.interAdLoaders[adConfig.name] = adLoader
                } else {
                    onDenied?.invoke()
                    val builder = StringBuilder()
                    builder.append(adConfig.name).append('_')
                    logWithArrowTag(builder.append(adConfig.adConfig.adType).append(" Ad request denied").toString())
                }
            }

            2 -> {
                val adConfig = (target as AdConfigManager)
                if (adConfig.adConfig.fetchAdConfigFromRemote(adConfig.name).isAdShow) {
                    // Yandex rewarded loaders live in their own map, so one placement name can
                    // hold separate loaders for each network and ad kind.
                    val adLoader = adsManager.yandexRewardedAds[adConfig.name]
                        ?: YandexRewardedAdX(adsManager.application)
                    adLoader.loadAd(
                        adConfig,
                        observeAdLiveData(owner, CallbackInvoker(CallbackInvoker.INVOKER_0, onLoaded as (() -> Unit)?)),
                        observeAdLiveData(owner, TypedCallbackWrapper(1, onFailed)),
                        observeAdLiveData(owner, CallbackInvoker(CallbackInvoker.INVOKER_1, onDenied))
                    )
                    adsManager.yandexRewardedAds[adConfig.name] = adLoader
                } else {
                    onDenied?.invoke()
                    val builder = StringBuilder()
                    builder.append(adConfig.name).append('_')
                    logWithArrowTag(builder.append(adConfig.adConfig.adType).append(" Ad request denied").toString())
                }
            }

            3 -> {
                val adConfig = (target as AdConfigManager)
                if (adConfig.adConfig.fetchAdConfigFromRemote(adConfig.name).isAdShow) {
                    // Rewarded loaders are cached separately from rewarded-interstitial loaders
                    // (format 0), even under the same name.
                    val adLoader = adsManager.rewardedAdLoaders[adConfig.name]
                        ?: RewardedAdLoaderX(adsManager.application)
                    adLoader.loadAd(
                        adConfig,
                        observeAdLiveData(
                            owner,
                            UnitCallbackAdapter(23, onLoaded as (() -> Unit)?)
                        ),
                        observeAdLiveData(owner, TypedCallbackWrapper(11, onFailed)),
                        observeAdLiveData(
                            owner,
                            UnitCallbackAdapter(
                                24,
                                onDenied
                            )
                        )
                    )
                    adsManager.rewardedAdLoaders[adConfig.name] = adLoader
                } else {
                    onDenied?.invoke()
                    val builder = StringBuilder()
                    builder.append(adConfig.name).append('_')
                    logWithArrowTag(builder.append(adConfig.adConfig.adType).append(" Ad request denied").toString())
                }
            }

            4 -> {
                val adConfig = (target as AdConfigManager)
                if (adConfig.adConfig.fetchAdConfigFromRemote(adConfig.name).isAdShow) {
                    val adLoader = adsManager.yandexAppOpenAds[adConfig.name]
                        ?: YandexAppOpenAdX(adsManager.application)
                    // Unlike formats 0, 1, 2, 3 and 5, the loader is cached here before loadAd, so
                    // the map already holds it while loadAd runs.
                    adsManager.yandexAppOpenAds[adConfig.name] = adLoader

                    adLoader.loadAd(
                        adConfig,
                        observeAdLiveData(owner, CallbackInvoker(CallbackInvoker.INVOKER_9, onLoaded as (() -> Unit)?)),
                        observeAdLiveData(owner, TypedCallbackWrapper(2, onFailed)),
                        observeAdLiveData(owner, CallbackInvoker(CallbackInvoker.INVOKER_10, onDenied))
                    )
                } else {
                    onDenied?.invoke()
                    val builder = StringBuilder()
                    builder.append(adConfig.name).append('_')
                    logWithArrowTag(builder.append(adConfig.adConfig.adType).append(" Ad request denied").toString())
                }
            }

            5 -> {
                val adConfig = (target as AdConfigManager)
                if (adConfig.adConfig.fetchAdConfigFromRemote(adConfig.name).isAdShow) {
                    // Yandex interstitials follow the format 1 flow with their own map and their
                    // own wrapper numbers.
                    val adLoader = adsManager.yandexInterAds[adConfig.name]
                        ?: YandexInterAdx(adsManager.application)
                    adLoader.loadAd(adConfig,
                        observeAdLiveData(
                            owner,
                            UnitCallbackAdapter(26, onLoaded as (() -> Unit)?)
                        ),
                        observeAdLiveData(
                            owner,
                            TypedCallbackWrapper(12, onFailed)
                        ),
                        observeAdLiveData(
                            owner,
                            UnitCallbackAdapter(27, onDenied)
                        )
                    )
                    adsManager.yandexInterAds[adConfig.name] = adLoader
                } else {
                    onDenied?.invoke()
                    val builder = StringBuilder()
                    builder.append(adConfig.name).append('_')
                    logWithArrowTag(builder.append(adConfig.adConfig.adType).append(" Ad request denied").toString())
                }
            }

            6 -> {
                val adConfig = (target as AdConfigManager)
                if (adConfig.adConfig.fetchAdConfigFromRemote(adConfig.name).isAdShow) {
                    val adLoader =
                        adsManager.appOpenAdLoaders[adConfig.name] ?: AppOpenAdXApp(adsManager.application)
                    // As in format 4, the loader is stored before loadAd is called.
                    adsManager.appOpenAdLoaders[adConfig.name] = adLoader
                    adLoader.loadAd(
                        adConfig,
                        observeAdLiveData(
                            owner,
                            UnitCallbackAdapter(19, onLoaded as (() -> Unit)?)
                        ),
                        observeAdLiveData(
                            owner,
                            TypedCallbackWrapper(9, onFailed)
                        ),
                        observeAdLiveData(
                            owner,
                            UnitCallbackAdapter(20, onDenied)
                        )
                    )
                } else {
                    onDenied?.invoke()
                    val builder = StringBuilder()
                    builder.append(adConfig.name).append('_')
                    logWithArrowTag(builder.append(adConfig.adConfig.adType).append(" Ad request denied").toString())
                }
            }

            else -> {
                // The banner path requires p1 to be a String; any other value fails this cast
                // before the banner is requested.
                val correctType: String = p1 as String
                // The banner is always requested under the BANNER_AD key, with the three trailing
                // arguments null. Right after showBannerAd returns, onLoaded is called with p1;
                // this call does not wait for any load result.
                adsManager.showBannerAd(
                    owner,
                    AdConfigManager.BANNER_AD,
                    target as FrameLayout,
                    onDenied,
                    onFailed,
                    null,
                    null,
                    null
                )
                (onLoaded as ((Any) -> Unit)?)?.invoke(correctType)
            }

        }
    }
}
