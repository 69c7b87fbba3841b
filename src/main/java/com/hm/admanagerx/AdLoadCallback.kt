/*
 * Turns a load notification into on-screen ads. The object in holder's element is cast according
 * to type, and it is either shown in container directly or handed to its own show method. Type 0
 * builds a NativeAdView around a layout chosen by the ad config, binds whichever known child views
 * that layout contains, and replaces the container's content with it. Type 1 moves the loader's
 * banner view into the container, and other types delegate to the loader. Every branch runs the
 * caller's callback, some before showing and some after.
 */
package com.hm.admanagerx

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.garvira.vpn.proxy.R
import com.hm.admanagerx.yandax.YandexBannerAdX
import com.hm.admanagerx.yandax.YandexNativeAdX
import com.yandex.mobile.ads.nativeads.MediaView
import com.yandex.mobile.ads.nativeads.NativeAdView
import com.yandex.mobile.ads.nativeads.NativeAdViewBinder
import kotlin.jvm.internal.Ref

/**
 * Callback run when an ad has loaded.
 *
 * Depending on [type] it shows the ad held by [holder] in [container]
 * (0: Yandex native, 1: Yandex banner, 2: AdMob banner, otherwise AdMob native)
 * and invokes [callback].
 */
class AdLoadCallback(
    private val callback: (() -> Unit)?,
    private val holder: Ref.ObjectRef<*>,
    private val container: FrameLayout?,
    private val type: Int
) : Function1<Any, Unit> {

    /**
     * Fixes type to 1. It differs from the type-2 constructor only by parameter order (container
     * first here, holder first there), so passing arguments in the other order selects the other
     * branch.
     */
    constructor(container: FrameLayout?, callback: (() -> Unit)?, holder: Ref.ObjectRef<*>) : this(
        callback,
        holder,
        container,
        1
    )

    constructor(holder: Ref.ObjectRef<*>, container: FrameLayout?, callback: (() -> Unit)?) : this(
        callback,
        holder,
        container,
        2
    )


    /**
     * The argument is never read; behaviour depends only on the values fixed at construction. Each
     * branch casts holder.element to a loader class, so a holder of another class throws
     * ClassCastException.
     */
    override fun invoke(impressionData: Any) {

        when (type) {
            0 -> {
                // Runs before any check, so the callback fires even when the ad is then skipped as
                // a duplicate or for missing data.
                callback?.invoke()
                val yandexNativeAdX = holder.element as YandexNativeAdX
                // From here on in this branch, type names the native layout type and shadows the
                // constructor's dispatch code.
                val type = NativeAdType.fromName(yandexNativeAdX.adConfig.nativeAdType)
                val nativeAd = yandexNativeAdX.nativeAd
                // All three must be present to show the ad. If any is null, the branch falls
                // through to the log below, which records which of them were present.
                if (nativeAd != null && yandexNativeAdX.mAdConfigManager != null && container != null) {
                    // Skips re-rendering when the same container already shows this layout type.
                    // isAdShown is read here but not set by this method, so the guard depends on
                    // it being set elsewhere.
                    if (yandexNativeAdX.shownContainer == container &&
                        yandexNativeAdX.shownAdType == type &&
                        yandexNativeAdX.isAdShown
                    ) {
                        logError(
                            "${yandexNativeAdX.mAdConfigManager.name} Cannot show ad: already shown for this container and type",
                            "YandexNativeAdX"
                        )
                        return
                    }
                    yandexNativeAdX.shownContainer = container
                    yandexNativeAdX.shownAdType = type
                    // Inflated without a parent and then wrapped in a NativeAdView created here;
                    // that wrapper is what the container receives.
                    val adLayout = LayoutInflater.from(container.context).inflate(type.layoutId, null, false)
                    val context = container.context
                    val nativeAdView = NativeAdView(context)
                    nativeAdView.addView(adLayout)

                    val bodyView: TextView? = adLayout.findViewById(R.id.ad_body)
                    val callToActionView: Button? = adLayout.findViewById(R.id.ad_call_to_action)
                    val feedbackView: AppCompatImageView? = adLayout.findViewById(R.id.ad_feedback)
                    val iconView: ImageView? = adLayout.findViewById(R.id.ad_app_icon)
                    val mediaView: MediaView? = adLayout.findViewById(R.id.ad_media)
                    // Only LARGE layouts are searched for a price view. For every other type it
                    // stays null and no price is bound.
                    val priceView: View? =
                        if (type.name == "LARGE") adLayout.findViewById<View>(R.id.ad_price) else null
                    val sponsoredView: TextView? = adLayout.findViewById(R.id.ad_sponsored)
                    val titleView: TextView? = adLayout.findViewById(R.id.ad_headline)
                    val domainView: TextView? = adLayout.findViewById(R.id.ad_store)
                    val ratingBar: RatingBar? = adLayout.findViewById(R.id.ad_stars)
                    val warningView: TextView? = adLayout.findViewById(R.id.ad_warning)

                    // Each view is registered only when the inflated layout has it, so a layout
                    // type may omit any of these ids.
                    val builder = NativeAdViewBinder.Builder(adLayout)
                    if (bodyView != null) {
                        builder.setBodyView(bodyView)
                    }
                    if (callToActionView != null) {
                        builder.setCallToActionView(callToActionView)
                    }
                    if (feedbackView != null) {
                        builder.setFeedbackView(feedbackView)
                    }
                    if (iconView != null) {
                        builder.setIconView(iconView)
                    }
                    if (mediaView != null) {
                        builder.setMediaView(mediaView)
                    }
                    if (type.name == "LARGE") {
                        // The cast throws if the LARGE layout's price view exists but is not a
                        // TextView; a missing view just gives null.
                        val priceTextView = priceView as TextView?
                        if (priceTextView != null) {
                            builder.setPriceView(priceTextView)
                        }
                    }
                    if (warningView != null) {
                        builder.setWarningView(warningView)
                    }
                    if (sponsoredView != null) {
                        builder.setSponsoredView(sponsoredView)
                    }
                    if (titleView != null) {
                        builder.setTitleView(titleView)
                    }
                    if (domainView != null) {
                        builder.setDomainView(domainView)
                    }
                    val binder = builder.build()
                    // Binding happens before attaching. removeAllViews then drops any earlier ad,
                    // so the container ends with this single view.
                    yandexNativeAdX.nativeAd?.bindNativeAd(binder)
                    container.removeAllViews()
                    container.addView(nativeAdView)
                    container.visibility = View.VISIBLE
                    logError(
                        "${yandexNativeAdX.mAdConfigManager.name} Yandex native ad displayed successfully with type: $type",
                        "YandexNativeAdX"
                    )
                    return
                }
                logError(
                    "${yandexNativeAdX.mAdConfigManager.name} Cannot show ad: ad=${yandexNativeAdX.nativeAd != null}, " +
                        "config=${yandexNativeAdX.mAdConfigManager != null}, container=${container != null}",
                    "YandexNativeAdX"
                )
            }

            1 -> {
                // With a null container nothing is shown, but the callback below still runs.
                container?.let { bannerContainer ->
                    val yandexBannerAdX = holder.element as YandexBannerAdX
                    // The banner is placed only when shouldSkipAd allows it for this context and
                    // config, the loader is not destroyed and a banner view exists.
                    if (shouldSkipAd(yandexBannerAdX.context, yandexBannerAdX.adConfig).not() &&
                        !yandexBannerAdX.isDestroyed && yandexBannerAdX.bannerAdView != null
                    ) {
                        val layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        // A view can have only one parent, so both the container and the banner's
                        // previous parent are emptied first. Adding a banner still attached
                        // elsewhere would throw IllegalStateException.
                        bannerContainer.removeAllViews()

                        // Add ad view to container
                        (yandexBannerAdX.bannerAdView?.parent as? ViewGroup)?.removeAllViews()
                        Log.d(
                            "YandexBannerAdsLoaderX",
                            "showYandexBannerAd: ${yandexBannerAdX.bannerAdView}"
                        )
                        bannerContainer.addView(yandexBannerAdX.bannerAdView, layoutParams)
                        bannerContainer.visibility = FrameLayout.VISIBLE
                        // The show is tracked only after the banner is actually attached.
                        yandexBannerAdX.analyticsTracker().trackAdShow()
                    }
                }
                callback?.invoke()
            }

            2 -> {
                val admobBannerAdX = holder.element as BannerAdsLoaderX
                // Unlike branches 0 and 3, this branch runs the callback after the show call.
                admobBannerAdX.showBannerAd(container)
                callback?.invoke()
            }

            // Identical to the default branch: the callback runs first, then the native loader is
            // given container, which may be null.
            3 -> {
                callback?.invoke()
                val admobNativeAdX = holder.element as NativeAdLoaderX
                admobNativeAdX.showNativeAd(container)
            }

            else -> {
                callback?.invoke()
                val admobNativeAdX = holder.element as NativeAdLoaderX
                admobNativeAdX.showNativeAd(container)
            }

        }
    }
}
