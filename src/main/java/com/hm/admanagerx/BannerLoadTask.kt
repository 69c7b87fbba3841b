/*
 * Loads one ad slot into a FrameLayout when invoked, picking by taskType among a Yandex banner, a
 * standard banner through BannerAdsLoaderX, a native ad through NativeAdLoaderX, and a banner that
 * replaces a failed native ad. Each load path first reads the remote config for the manager's name
 * and, if showing is off, calls onAdDenied and stops. Otherwise it clears the container, may show
 * a shimmer placeholder, reuses or creates the loader kept in the ads manager under that name,
 * wraps the caller's callbacks as lifecycle-bound live data through observeAdLiveData, and starts
 * the load. The fallback path borrows the shared AdConfig for banner values and puts them back
 * later through a main-thread handler. A companion map shared by every task keeps at most one
 * pending restore per config object.
 */
package com.hm.admanagerx

import android.content.res.Resources
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.garvira.vpn.proxy.R
import com.google.android.gms.ads.AdSize
import com.hm.admanagerx.yandax.YandexBannerAdEventListener
import com.hm.admanagerx.yandax.YandexBannerAdX
import com.yandex.mobile.ads.banner.BannerAdSize
import com.yandex.mobile.ads.banner.BannerAdView
import com.yandex.mobile.ads.common.AdRequest
import kotlinx.coroutines.launch
import java.util.IdentityHashMap
import kotlin.jvm.internal.Ref

/**
 * Implements Function1 so an instance can be passed wherever a one-argument lambda is expected;
 * only the fallback path reads the argument, where it must be the error message, and every path
 * returns Unit.
 */
class BannerLoadTask : Function1<Any?, Any?> {
    /**
     * General constructor: the caller chooses taskType, and primary, onReady and onFailed are
     * stored as no-argument callbacks, the shape that cases 0, 1 and 2 cast them back to.
     */
    constructor(
        configManager: AdConfigManager,
        onAdDenied: (() -> Unit)?,
        container: FrameLayout?,
        owner: LifecycleOwner,
        adsManager: ParentAdsManagerX,
        primary: (() -> Unit)?,
        onError: ((String) -> Unit)?,
        onReady: (() -> Unit)?,
        onFailed: (() -> Unit)?,
        taskType: Int,
    ) : super() {
        this.taskType = taskType
        this.configManager = configManager
        this.onAdDenied = onAdDenied
        this.container = container
        this.owner = owner
        this.adsManager = adsManager
        this.primary = primary
        this.onError = onError
        this.onReady = onReady
        this.onFailed = onFailed
    }

    /**
     * Builds the native-to-banner fallback task: taskType is fixed at 3, primary carries the
     * AdConfig and onReady carries the NativeAdType, which the else branch of invoke casts back,
     * and onFailed takes the error string.
     */
    constructor(
        adConfig: AdConfig,
        adsManager: ParentAdsManagerX,
        configManager: AdConfigManager,
        container: FrameLayout?,
        owner: LifecycleOwner,
        onAdDenied: (() -> Unit)?,
        onError: ((String) -> Unit)?,
        nativeAdType: NativeAdType,
        onFailed: ((String) -> Unit)?,
    ) : super() {
        taskType = 3
        primary = adConfig
        this.adsManager = adsManager
        this.configManager = configManager
        this.container = container
        this.owner = owner
        this.onAdDenied = onAdDenied
        this.onError = onError
        onReady = nativeAdType
        this.onFailed = onFailed
    }

    /**
     * Builds a native-ad task with taskType fixed at 2; note that the parameter order differs from
     * the general constructor, with adsManager placed before container.
     */
    constructor(
        configManager: AdConfigManager,
        onAdDenied: (() -> Unit)?,
        adsManager: ParentAdsManagerX,
        container: FrameLayout?,
        owner: LifecycleOwner,
        primary: (() -> Unit)?,
        onError: ((String) -> Unit)?,
        onReady: (() -> Unit)?,
        onFailed: (() -> Unit)?,
    ) : super() {
        taskType = 2
        this.configManager = configManager
        this.onAdDenied = onAdDenied
        this.adsManager = adsManager
        this.container = container
        this.owner = owner
        this.primary = primary
        this.onError = onError
        this.onReady = onReady
        this.onFailed = onFailed
    }

    /**
     * onReady, onFailed and primary are typed loosely because their contents depend on the
     * constructor: plain callbacks for the load paths, or the AdConfig, the NativeAdType and a
     * one-string error callback for the fallback path.
     */
    val adsManager: ParentAdsManagerX
    val configManager: AdConfigManager
    val container: FrameLayout?
    val onAdDenied: (() -> Unit)?
    val onError: ((String) -> Unit)?
    val onFailed: Function<*>?
    val onReady: Any?
    val owner: LifecycleOwner
    /**
     * Cases 0 to 2 cast this with as?, so a value of another shape becomes a null callback there;
     * the fallback path casts it with as and needs an AdConfig.
     */
    val primary: Any?

    // 0: Yandex banner, 1: banner, 2: native ad, 3: banner fallback after a native ad error
    val taskType: Int

    /**
     * Shared by every task in the process: the handler posts config restores to the main thread,
     * and the map remembers, per AdConfig object, the one restore still waiting to run.
     */
    private companion object {
        val restoreHandler = Handler(Looper.getMainLooper())
        /**
         * IdentityHashMap keys by object reference, so the entry belongs to the exact config
         * instance that was changed, even when another config compares equal to it.
         */
        val pendingRestores = IdentityHashMap<AdConfig, Runnable>()
    }

    /**
     * Dispatches on taskType; cases 0, 1 and 2 ignore p1.
     */
    override fun invoke(p1: Any?): Any? {
        when (taskType) {
            0 -> {
                // This remote lookup by name decides isAdShow, skipping and the shimmer; the same
                // lookup is repeated further down for the config handed to the loader.
                val adConfig: AdConfig = this.configManager.adConfig.fetchAdConfigFromRemote(this.configManager.name)
                val fail: (() -> Unit)? = this.onAdDenied

                // When showing is off, nothing is cleared or loaded, and the denied callback runs
                // directly instead of through live data.
                if(!adConfig.isAdShow) {
                    fail?.invoke()
                    // The log uses the ad type from the manager's own config, not from the remote
                    // copy.
                    logWithArrowTag(this.configManager.name + "_" + this.configManager.adConfig.adType + " Ad request denied")
                    return Unit
                }
                
                val layout = this.container
                // Called even when layout is null, so clearAdContainer is an extension on a
                // nullable receiver.
                layout.clearAdContainer(this.owner)
                val adsManager = this.adsManager

                // The shimmer appears only when the ad will not be skipped, a container exists and
                // the config asks for a loading view.
                if (!shouldSkipAd(adsManager.application, adConfig) && layout != null && adConfig.isShowLoadingBeforeAd) {
                    var size = adConfig.bannerAdSize ?: AdSize.BANNER
                    // The placeholder size only separates a medium rectangle, mapped to 320 by
                    // 250, from everything else, mapped to 320 by 50; for example, a LARGE_BANNER
                    // config still gets the 320 by 50 shimmer.
                    val shimmerLayout = adConfig.getYandexBannerAdShimmerLayout(
                        if (size == AdSize.MEDIUM_RECTANGLE) 
                            BannerAdSize.inlineSize(adsManager.application, 320, 250)
                        else 
                            BannerAdSize.inlineSize(adsManager.application, 320, 50)
                    )
                    showShimmerPlaceholder(adsManager.application, layout, shimmerLayout)
                    logWithArrowTag(this.configManager.name + " Showing Yandex banner shimmer for size: " + size)
                }

                // A loader already stored under this name is reused so that its loading, ad and
                // error flags carry over between calls; otherwise a new one starts from its own
                // defaults.
                var yandexLoader: YandexBannerAdX? = this.adsManager.yandexBannerAds[this.configManager.name] as? YandexBannerAdX
                if (yandexLoader == null) {
                    yandexLoader = YandexBannerAdX(this.adsManager.application)
                }

                // The Yandex size is computed in dp from the container width: pixels divided by
                // the system display density, falling back to the screen width while the container
                // still reports 0, for example before layout.
                var sizeType: BannerAdSize?
                if (this.container != null) {
                    var adSize = adConfig.bannerAdSize
                    if (adSize != null) {
                        // A LARGE_BANNER request becomes a sticky size across the full dp width;
                        // any other configured size becomes an inline size up to 60 dp tall.
                        if (adSize == AdSize.LARGE_BANNER) {
                            val context = this.container.context
                            val resources = Resources.getSystem()
                            val displayMetrics = resources.displayMetrics
                            val density = displayMetrics.density
                            var frameLayoutWidth = this.container.width.toFloat()
                            if (frameLayoutWidth == 0.0f) {
                                frameLayoutWidth = displayMetrics.widthPixels.toFloat()
                            }
                            // Example: a 1080 px wide container at density 2.75 gives (1080 /
                            // 2.75).toInt() = 392 dp.
                            sizeType = BannerAdSize.stickySize(context, (frameLayoutWidth / density).toInt())
                        } else {
                            val context = this.container.context
                            var resources = Resources.getSystem()
                            var displayMetrics = resources.displayMetrics
                            var f = displayMetrics.density
                            var frameLayoutWidth = this.container.width.toFloat()
                            if (frameLayoutWidth == 0.0f) {
                                frameLayoutWidth = displayMetrics.widthPixels.toFloat()
                            }
                            sizeType = BannerAdSize.inlineSize(context, (frameLayoutWidth / f).toInt(), 60)
                        }
                    } else {
                        // With no size in the config, the result matches the non-large branch:
                        // inline, full width, 60 dp tall.
                        val context = this.container.context
                        val resources = Resources.getSystem()
                        val displayMetrics = resources.displayMetrics
                        val density = displayMetrics.density
                        var frameLayoutWidth = this.container.width.toFloat()
                        if (frameLayoutWidth == 0.0f) {
                            frameLayoutWidth = displayMetrics.widthPixels.toFloat()
                        }
                        sizeType = BannerAdSize.inlineSize(context, (frameLayoutWidth / density).toInt(), 60)
                    }
                    if (sizeType == null) {
                        sizeType = BannerAdSize.stickySize(this.adsManager.application, 350)
                    }
                } else {
                    // Without a container there is no width to measure, so a fixed 350 dp sticky
                    // size is used.
                    val adsManager2 = this.adsManager
                    sizeType = BannerAdSize.stickySize(adsManager2.application, 350)
                }

                val callback1 = this.primary as? (() -> Unit)
                // Each observeAdLiveData call ties a callback wrapper to the owner's lifecycle and
                // returns the live data the loader posts to; the loaded wrapper also gets the
                // container and a reference to this loader.
                val adLiveData = observeAdLiveData(this.owner, AdLoadCallback(this.container, callback1, Ref.ObjectRef<YandexBannerAdX>().apply { element = yandexLoader }))

                val callback2 = this.onError
                val failLiveData = observeAdLiveData(this.owner, TypedCallbackWrapper(5, callback2))

                val callback3 = this.onReady as? (() -> Unit)
                val clickLiveData = observeAdLiveData(this.owner, CallbackInvoker(23, callback3))

                val callback4 = this.onFailed as? (() -> Unit)
                val closeLiveData = observeAdLiveData(this.owner, CallbackInvoker(24, callback4))
                // The denied live data is never handed to the loader; this method posts to it
                // itself when the request is skipped or a load is already running.
                val deniedLiveData = observeAdLiveData(this.owner, CallbackInvoker(25, fail))

                // The loader gets the manager and a freshly fetched config before its live data,
                // so a load started below reads the current remote values.
                yandexLoader.mAdConfigManager = configManager
                val fetchAdConfigFromRemote = configManager.adConfig.fetchAdConfigFromRemote(configManager.name)
                yandexLoader.adConfig = fetchAdConfigFromRemote

                // These four assignments replace any live data an earlier call attached to a
                // reused loader, so later events from that loader reach this call's callbacks.
                yandexLoader.adLiveData = adLiveData
                yandexLoader.failLiveData = failLiveData
                yandexLoader.clickLiveData = clickLiveData
                yandexLoader.closeLiveData = closeLiveData

                val mContext = yandexLoader.context
                // A load in progress is treated like a skip: the request falls into the denied
                // branch instead of starting a second load.
                if (!shouldSkipAd(mContext, fetchAdConfigFromRemote) && !yandexLoader.isLoading) {
                    // A cached ad with no error is replayed to the loaded live data, and no new
                    // request is made.
                    if (yandexLoader.hasAd && !yandexLoader.hasError) {
                        adLiveData.setValue(yandexLoader.bannerAdView)
                    } else {

                        // When the error flag is set, a cached ad is still shown while a
                        // replacement is requested.
                        if (yandexLoader.hasAd) {
                            adLiveData.setValue(yandexLoader.bannerAdView)
                        }
                        if (!yandexLoader.isLoading) {
                            // The flags are set before the request, so a call arriving during the
                            // load sees isLoading and is denied; hasAd and hasError are cleared so
                            // a stale ad is not replayed as fresh.
                            yandexLoader.isLoading = true
                            yandexLoader.hasError = false
                            yandexLoader.hasAd = false

                            // The request is logged and sent as an analytics event named with a y_
                            // prefix, the manager name and the ad type, and then counted by the
                            // loader's tracker.
                            logError(
                                "y_" + yandexLoader.mAdConfigManager.name + '_' + configManager.adConfig.adType + " Ad loaded request",
                                "YandexBannerAdsLoaderX"
                            )
                            logFirebaseEvent(
                                mContext,
                                "y_" + yandexLoader.mAdConfigManager.name + '_' + configManager.adConfig.adType + "_request"
                            )
                            yandexLoader.analyticsTracker().trackAdRequest()

                            // Each request builds a new BannerAdView and stores it on the loader,
                            // replacing the previous view reference.
                            val bannerAdView = BannerAdView(mContext)
                            yandexLoader.bannerAdView = bannerAdView

                            val adUnitId = resolveAdId(mContext, yandexLoader.adConfig.adIdYandex)

                            Log.d("YandexBannerAdsLoaderX", "loadYandexBannerAdX: $adUnitId")


                            if(sizeType != null){
                                bannerAdView.setAdSize(sizeType)
                            }
                            bannerAdView.setAdUnitId(adUnitId)
                            // The listener is attached before loadAd, so events from this request
                            // reach it.
                            yandexLoader.bannerAdView?.setBannerAdEventListener(YandexBannerAdEventListener(yandexLoader,configManager))
                            val adRequest = AdRequest.Builder().build()
                            yandexLoader.bannerAdView?.loadAd(adRequest)
                        }
                    }
                } else {
                    // Denial here goes through live data, unlike the early isAdShow check, which
                    // calls onAdDenied directly.
                    deniedLiveData.setValue(Unit)
                    logError(
                        configManager.name + '_' + configManager.adConfig.adType + " Ad request denied",
                        "YandexBannerAdsLoaderX"
                    )
                }
                // The loader is stored back under the name on every path that reaches this point,
                // including the denied one, so the next call reuses its state.
                this.adsManager.yandexBannerAds[this.configManager.name] = yandexLoader
            }

            1 -> {
                // Same gate as the Yandex path: the remote config must allow showing, or
                // onAdDenied runs and nothing loads.
                var adConfig1: AdConfig =
                    this.configManager.adConfig.fetchAdConfigFromRemote(this.configManager.name)

                val fail: (() -> Unit)? = this.onAdDenied
                if (adConfig1.isAdShow) {
                    this.container.clearAdContainer(this.owner)

                    // Here the shimmer layout comes straight from the config's
                    // bannerAdLoadingLayout.
                    if(!shouldSkipAd(adsManager.application,adConfig1) && this.container != null && adConfig1.isShowLoadingBeforeAd){
                        showShimmerPlaceholder(this.adsManager.application, this.container, adConfig1.bannerAdLoadingLayout)
                    }
                    var bannerAdsLoader = this.adsManager.bannerAdLoaders[this.configManager.name]
                    // The is-check replaces both a missing entry and an entry of another type with
                    // a new loader.
                    if(bannerAdsLoader !is BannerAdsLoaderX){
                        bannerAdsLoader = BannerAdsLoaderX(this.adsManager.application)
                    }
                    // A configured size wins; otherwise an anchored adaptive size for the current
                    // orientation is computed from the container width in dp. Example: a null
                    // container gives width 0, so a 1440 px screen at density 3.5 asks for 411 dp.
                    val sizeType: AdSize = adConfig1.bannerAdSize ?: run {
                        val width = this.container?.width ?: 0
                        val displayMetrics = Resources.getSystem().displayMetrics
                        val density = displayMetrics.density
                        val frameLayoutWidth = width.toFloat()
                        AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                            this.adsManager.application,
                            ((if (frameLayoutWidth == 0.0f) displayMetrics.widthPixels.toFloat() else frameLayoutWidth) / density).toInt()
                        )
                    }
                    val callback1 = this.primary as? (() -> Unit)
                    // The loaded wrapper gets the loader reference, the container and primary, in
                    // a different argument order than in the Yandex path.
                    val adLoadedLiveData = observeAdLiveData(this.owner,
                        AdLoadCallback(
                        Ref.ObjectRef<BannerAdsLoaderX>().apply { element = bannerAdsLoader },
                        container,
                        callback1))
                    val callback2 = this.onError
                    val failLiveData = observeAdLiveData(this.owner, TypedCallbackWrapper(7, callback2))

                    val function12 = this.onReady as? (() -> Unit)
                    val clickLiveData =
                        observeAdLiveData(this.owner, CallbackInvoker(6, function12))

                    val callback3 = this.onFailed as? (() -> Unit)
                    val adLoadFailedRunnable = observeAdLiveData(this.owner , CallbackInvoker(7, callback3))
                    
                    val onAdDeniedFun = observeAdLiveData(this.owner, CallbackInvoker(8, fail))

                    // The loader receives the manager rather than adConfig1, plus the size and
                    // five channels in the order loaded, error, the onReady channel, the onFailed
                    // channel and denied.
                    bannerAdsLoader.load(this.configManager,
                       sizeType,
                        adLoadedLiveData,
                        failLiveData,
                       clickLiveData,
                       adLoadFailedRunnable,
                        onAdDeniedFun)
                    adsManager.bannerAdLoaders[this.configManager.name] = bannerAdsLoader

                } else {
                    // Denial happens before any clearing, so whatever the container holds is left
                    // in place.
                    fail?.invoke()
                    logWithArrowTag(this.configManager.name +"_"+ this.configManager.adConfig.adType + " Ad request denied")
                }

            }

            2 -> {
                val adConfig: AdConfig = this.configManager.adConfig.fetchAdConfigFromRemote(this.configManager.name)
                Log.d("TAG", "loadNativeAdX: $adConfig")
                val failRunnable = this.onAdDenied
                if (adConfig.isAdShow) {
                    // Get or create a new NativeAdLoaderX instance for this configManager.name
                    var nativeAdLoaderX = this.adsManager.nativeAdLoaders[this.configManager.name] as? NativeAdLoaderX
                    this.container.clearAdContainer(this.owner)

                    if (nativeAdLoaderX == null) {
                        nativeAdLoaderX = NativeAdLoaderX(this.adsManager.application)
                    }
                    // The shimmer is skipped when the container still has children after clearing,
                    // or when the reused loader is already loading, so a placeholder is not put
                    // over a load in progress.
                    if (this.container != null && this.container.childCount == 0 && !shouldSkipAd(this.adsManager.application,adConfig) && adConfig.isShowLoadingBeforeAd) {
                        if(!nativeAdLoaderX.isLoading){
                            showShimmerPlaceholder(this.adsManager.application,this.container,adConfig.nativeAdLayout)
                        }
                    }
                    val callback1 = this.primary as? (() -> Unit)
                    val adLoadedLiveData = observeAdLiveData(
                        this.owner,
                        AdLoadCallback(
                            callback1,
                            Ref.ObjectRef<NativeAdLoaderX>().apply { element = nativeAdLoaderX },
                            container,
                            3
                        )
                    )
                    val callback2 = this.onError
                    // On failure the container is emptied first, which also removes any shimmer,
                    // and only then is onError called with the message.
                    val failLiveData =
                        observeAdLiveData(this.owner) { error: String ->
                            container?.removeAllViews()
                            callback2?.invoke(error)
                        }

                    val callback3 = this.onReady as? (() -> Unit)
                    val clickLiveData =
                        observeAdLiveData(this.owner, CallbackInvoker(25, callback3))

                    val callback4 = this.onFailed as? (() -> Unit)
                    val nativeAdLoad = CallbackInvoker(CallbackInvoker.INVOKER_26, callback4)
                    val adLoadFailedRunnable =
                        observeAdLiveData(this.owner, nativeAdLoad)

                    // A second reference to the same loader, used by the denied channel.
                    val adLoaderX = Ref.ObjectRef<NativeAdLoaderX>().apply { element = nativeAdLoaderX }
                    val adLoadCallback = this.primary as? (() -> Unit)
                    // A denied native request does not call onAdDenied directly; it goes to
                    // BannerFallbackCallback, which holds the loader, manager, container, primary
                    // and onAdDenied.
                    val bannerFallbackCallback = BannerFallbackCallback(adLoaderX, configManager, container, adLoadCallback, failRunnable)
                    val onAdDeniedFun = observeAdLiveData(this.owner, bannerFallbackCallback)

                    // Unlike the banner path, no size is passed; the loader gets the manager and
                    // five channels.
                    nativeAdLoaderX.load(this.configManager,
                        adLoadedLiveData,
                        failLiveData,
                        clickLiveData,
                        adLoadFailedRunnable,
                        onAdDeniedFun)
                    adsManager.nativeAdLoaders[configManager.name] = nativeAdLoaderX

                } else {
                    // The StringBuilder produces the same denial message format as the other
                    // paths: name, underscore, ad type.
                    failRunnable?.invoke()
                    val builder = StringBuilder()
                    builder.append(configManager.name)
                    builder.append('_')
                    builder.append(this.configManager.adConfig.adType)
                    builder.append(" Ad request denied")
                    logWithArrowTag(builder.toString())
                }
            }

            else -> {
                // Preconditions for this branch: p1 must be the error String and primary the
                // AdConfig, as the fallback constructor sets them; other values throw a
                // ClassCastException before the try block is reached.
                val loadFail = this.onAdDenied
                val loadError = this.onError
                val errorMsg = p1 as String
                // When fallback is off, the else branch casts onFailed to a one-string callback
                // and passes it this message.
                val currentConfig = this.primary as AdConfig

                // Fall back to a banner ad when the config enables it
                if (currentConfig.enableFallbackToBanner) {
                    // Exceptions inside the fallback are caught below and turned into an onError
                    // call.
                    try {
                        logError(configManager.name + " Handling native ad fallback to banner", "NativeAdLoaderX")
                        // Clear any existing views
                        container?.removeAllViews()
                        
                        // Get the current config for the banner fallback
                        val fallbackConfig = configManager.adConfig
                        // A restore still pending for this same config object is cancelled and run
                        // now, so the originals captured below are the real values and not the
                        // banner values of an earlier fallback. Example: without this, two
                        // fallbacks 500 ms apart would record "banner" as the original adType.
                        pendingRestores.remove(fallbackConfig)?.let {
                            restoreHandler.removeCallbacks(it)
                            it.run()
                        }
                        // Ensure we have a valid banner ad ID for the fallback
                        val bannerAdId = fallbackConfig.bannerAdId

                        // Both null and empty ids stop the fallback here, before the config is
                        // changed; the container has already been cleared at this point.
                        if (bannerAdId.isNullOrEmpty()) {
                            logError(configManager.name + " No banner ad ID available for fallback", "NativeAdLoaderX")
                            loadError?.invoke("Native ad failed and no banner ad ID available for fallback")
                            return Unit
                        }
                        
                        // Used only in the log message below.
                        val nativeAdType = NativeAdType.fromName(fallbackConfig.nativeAdType)
                        // The NativeAdType given to the fallback constructor supplies the banner
                        // size whenever the config has none.
                        val fallbackNativeAdType = this.onReady as NativeAdType
                        val selectedBannerSize = fallbackConfig.bannerAdSize ?: fallbackNativeAdType.bannerSize
                        
                        logError(configManager.name + " Native ad type: " + nativeAdType + ", Fallback banner size: " + selectedBannerSize, "NativeAdLoaderX")
                        
                        // Show shimmer placeholder for banner if loading is enabled
                        if (fallbackConfig.isShowLoadingBeforeAd) {
                            // The shimmer is set inside a lifecycle-bound coroutine, so it is
                            // dropped if the owner is destroyed; lifecycleScope runs it on the
                            // main dispatcher.
                            owner.lifecycleScope.launch {
                                if (container != null) {
                                    // Clear the container first to prevent shimmer from staying indefinitely
                                    container.removeAllViews()
                                    // Show appropriate shimmer layout based on the fallback size
                                    val fallbackSize = fallbackNativeAdType.bannerSize
                                    // This choice uses the NativeAdType's size, not
                                    // selectedBannerSize, so a size set in the config does not
                                    // change the shimmer; LARGE_BANNER and MEDIUM_RECTANGLE share
                                    // one layout, and any other size gets the banner layout.
                                    val shimmerLayout = if (fallbackSize == AdSize.BANNER) {
                                        R.layout.shimmer_banner_layout
                                    } else if (fallbackSize == AdSize.FULL_BANNER) {
                                        R.layout.shimmer_full_banner
                                    } else if (fallbackSize == AdSize.LEADERBOARD) {
                                        R.layout.shimmer_leaderboard
                                    } else if (fallbackSize == AdSize.LARGE_BANNER) {
                                        R.layout.shimmer_medium_rctangle
                                    } else if (fallbackSize == AdSize.MEDIUM_RECTANGLE) {
                                        R.layout.shimmer_medium_rctangle
                                    } else {
                                        R.layout.shimmer_banner_layout
                                        
                                    }
                                    
                                    showShimmerPlaceholder(adsManager.application, container, shimmerLayout)
                                }
                            }
                        }
                        
                        // Create and load the banner ad
                        logError(configManager.name + " Using fallback banner ad ID: " + bannerAdId + " with size: " + selectedBannerSize, "NativeAdLoaderX")
                        
                        // Temporarily modify the config for the banner ad
                        val originalAdId = fallbackConfig.adId
                        // All three values are captured before the changes below, so the delayed
                        // restore can put them back.
                        val originalAdType = fallbackConfig.adType
                        val originalBannerSize = fallbackConfig.bannerAdSize
                        
                        // This changes the shared adConfig, not a copy. load receives
                        // configManager while it carries the banner id, the "banner" type and the
                        // chosen size, and every other reader of this config sees the same values
                        // until the restore runs.
                        fallbackConfig.adId = bannerAdId
                        fallbackConfig.adType = "banner"
                        fallbackConfig.bannerAdSize = selectedBannerSize
                        
                        // Create a new BannerAdsLoaderX instance for the fallback
                        val bannerAdsLoader = BannerAdsLoaderX(adsManager.application)
                        
                        // Load the banner ad with our callbacks
                        val loadSuccessCallback = observeAdLiveData(owner, BannerFallbackCallback(container, bannerAdsLoader, configManager, selectedBannerSize, loadFail))
                        val loadFailCallback = observeAdLiveData(owner, BannerFailureCallback(container, configManager, selectedBannerSize, loadError))
                        
                        // Additional callbacks
                        val adClosedCallback = observeAdLiveData(owner, UnitCallbackAdapter(2, null))
                        val adClickedCallback = observeAdLiveData(owner, UnitCallbackAdapter(3, null))
                        val adImpressionCallback = observeAdLiveData(owner, UnitCallbackAdapter(4, null))
                        
                        // Load the banner ad
                        bannerAdsLoader.load(
                            adsConfig = configManager,
                            adSize = selectedBannerSize,
                            onAdLoadedRunnable = loadSuccessCallback,
                            onAdLoadFailedRunnable = loadFailCallback,
                            onAdClosed = adClosedCallback,
                            onAdClicked = adClickedCallback,
                            onAdImpression = adImpressionCallback,
                        )
                        
                        
                        // The restore runs 1000 ms later on the main thread, or as soon as another
                        // fallback for this config starts. During that time the config still
                        // reports the banner id, type and size.
                        val restore = object : Runnable {
                            override fun run() {
                                // The map entry is removed only if it still points to this
                                // runnable, so a restore that runs late does not drop the entry of
                                // a newer fallback.
                                if (pendingRestores[fallbackConfig] === this) pendingRestores.remove(fallbackConfig)
                                // Restore original values in the config object
                                fallbackConfig.adId = originalAdId
                                fallbackConfig.adType = originalAdType
                                fallbackConfig.bannerAdSize = originalBannerSize
                            }
                        }
                        // Registered before posting, so the next fallback for this config finds it
                        // in the map and runs it early, as described above.
                        pendingRestores[fallbackConfig] = restore
                        // Posted on the main looper with a 1000 ms delay, so the config is
                        // restored about a second after load is called, whether or not the banner
                        // has finished by then.
                        restoreHandler.postDelayed(restore, 1000)
                    } catch (e: Exception) {
                        // Any exception in the steps above ends here: the container is emptied and
                        // onError receives a fixed text with the exception message appended.
                        logWithArrowTag(configManager.name + " Exception in handleNativeAdFallback: " + e.message)
                        container?.removeAllViews()
                        loadError?.invoke("Native ad failed and fallback encountered exception: " + e.message)
                    }
                } else {
                    // Fallback disabled: clear the container and pass the error on
                    container?.removeAllViews()
                    (this.onFailed as ((String) -> Unit)?)?.invoke(errorMsg)
                }
            }
        }
        // Every path, including the early returns, yields Unit, so callers get nothing useful from
        // the result.
        return Unit
    }
}
