package app.callbacks

import android.app.job.JobParameters
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.util.Log
import android.webkit.WebView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.util.Consumer
import androidx.fragment.app.strictmode.FragmentStrictMode
import androidx.fragment.app.strictmode.Violation
import androidx.lifecycle.DispatchQueue
import androidx.window.layout.SidecarWindowBackend
import androidx.window.layout.WindowLayoutInfo
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.firebase.appcheck.AppCheckTokenResult
import com.google.firebase.database.android.AndroidAppCheckTokenProvider
import com.google.firebase.database.android.AndroidAuthTokenProvider
import com.google.firebase.database.core.TokenProvider
import com.google.firebase.internal.InternalTokenResult
import com.garvira.vpn.proxy.appLevel.extensions.fadeIn
import com.garvira.vpn.proxy.appLevel.extensions.fadeOutInVisible
import com.garvira.vpn.proxy.databinding.BottomSheetDisconnectBinding
import com.garvira.vpn.proxy.presentation.dialog.appBottomSheets.AppSheetDialogFragment
import com.garvira.vpn.proxy.presentation.settings.SettingActivity
import com.garvira.vpn.proxy.presentation.speedTest.SpeedTestAdsActivity
import com.garvira.vpn.proxy.presentation.subscription.billing.IBillingService
import com.unity3d.ads.IUnityAdsLoadListener
import com.unity3d.ads.UnityAds
import com.unity3d.services.ads.UnityAdsImplementation
import com.unity3d.services.ads.gmascar.managers.BiddingBaseManager
import com.unity3d.services.ads.gmascar.models.BiddingSignals
import com.unity3d.services.ads.operation.show.ShowOperationState
import com.unity3d.services.store.core.api.Store
import com.vungle.ads.BidTokenCallback
import com.vungle.ads.VungleError
import com.vungle.ads.internal.BannerAdImpl
import com.vungle.ads.internal.`BannerAdImpl$adPlayCallback$1`
import com.vungle.ads.internal.VungleInitializer
import com.vungle.ads.internal.VungleInternal
import com.vungle.ads.internal.downloader.DownloadRequest
import com.vungle.ads.internal.load.BaseAdLoader
import com.vungle.ads.internal.load.`BaseAdLoader$assetDownloadListener$1`
import com.vungle.ads.internal.network.TpatSender
import com.vungle.ads.internal.persistence.FilePreferences
import com.vungle.ads.internal.platform.AndroidPlatform
import com.vungle.ads.internal.session.UnclosedAdDetector
import com.vungle.ads.internal.ui.VungleWebClient
import com.vungle.ads.internal.util.ActivityManager
import com.vungle.ads.internal.util.ImageLoader

class DeferredCallRunner(
    val type: Int,
    val p1: Any?,
    val p2: Any?
) : Runnable {
    /**
     * Takes the text first but stores it as p2, with target as p1, which is the order types 28 and
     * above read them in.
     */
    constructor(text: String, target: Any?, type: Int) : this(type, target, text)

    /**
     * Each type expects specific runtime types in p1 and p2. A mismatch throws ClassCastException
     * only when run, not at construction.
     */
    override fun run() {
        when (type) {
            0 -> Store.a(p1 as Int?, p2 as String)
            1 -> FilePreferences.a(p1 as FilePreferences, p2 as HashMap<*, *>)
            2 -> (p1 as ResourcesCompat.FontCallback).c(p2 as Typeface)
            3 -> {
                val queue = p1 as DispatchQueue
                val runnable = p2 as Runnable
                // A full queue raises an exception rather than silently dropping the runnable, and
                // a() is reached only after a successful enqueue.
                if (!queue.d.offer(runnable)) {
                    throw IllegalStateException("cannot enqueue any more runnables")
                }
                queue.a()
            }
            4 -> {
                val wrapper = p1 as SidecarWindowBackend.WindowLayoutChangeCallbackWrapper
                val info = p2 as WindowLayoutInfo
                wrapper.c.accept(info)
            }
            5 -> (p1 as FragmentStrictMode.Policy).b.a()
            6 -> {
                val violation = p1 as Violation
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in " + (p2 as String?), violation)
                // Logged first, then rethrown, so this type always ends by throwing on the thread
                // that runs it.
                throw violation
            }
            // false means the job is not rescheduled.
            7 -> (p1 as JobInfoSchedulerService).jobFinished(p2 as JobParameters, false)
            8 -> AndroidAppCheckTokenProvider.f(p1 as TokenProvider.TokenChangeListener, p2 as AppCheckTokenResult)
            9 -> AndroidAuthTokenProvider.c(p1 as TokenProvider.TokenChangeListener, p2 as InternalTokenResult)
            10 -> {
                val binding = p1 as BottomSheetDisconnectBinding
                val fragment = p2 as AppSheetDialogFragment
                // Any failure while updating the views is printed and swallowed, so run() never
                // throws for this type and the sheet may be left partly updated.
                try {
                    binding.tvCounter.text = "0"
                    binding.tvCounter.fadeOutInVisible()
                    binding.pbLoading.fadeOutInVisible()
                    binding.ivIcon.fadeIn()

                    // Only this exact value selects the rewarded icon; every other value takes the
                    // interstitial branch.
                    val isRewarded = fragment.currentDialog == "REWARDED_LOADING_DIALOG"
                    val cancelButton = binding.actionButton.secondaryButton
                    val adIcon = binding.ivIcon

                    if (isRewarded) {
                        adIcon.setImageResource(com.garvira.vpn.proxy.R.drawable.img_rewarded_ad)
                    } else {
                        // With no attached activity, null is passed as the tint list.
                        cancelButton.setBackgroundTintList(
                            fragment.activity?.let { 
                                ColorStateList.valueOf(ContextCompat.getColor(it, com.garvira.vpn.proxy.R.color.normalButtonBackground)) 
                            }
                        )
                        adIcon.setImageResource(com.garvira.vpn.proxy.R.drawable.interstitial_ad)
                    }
                    // Enabled only when every earlier step in the block succeeded.
                    binding.actionButton.primaryButton.isEnabled = true
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            11 -> SettingActivity.onSubscriptionChecked(p1 as SettingActivity, p2 as Boolean)
            12 -> SpeedTestAdsActivity.pingHost(p1 as SpeedTestAdsActivity, p2 as String)
            13 -> {
                val service = p1 as IBillingService
                val data = p2 as Map<*, *>
                // Purchase listeners are all notified before any subscription listener, each with
                // the same map.
                service.purchaseListeners.forEach { it.onUpdated(data) }
                service.subscriptionListeners.forEach { it.onUpdated(data) }
            }
            14 -> UnityAdsImplementation.a(p1 as IUnityAdsLoadListener, p2 as String)
            15 -> BiddingBaseManager.a(p1 as BiddingBaseManager, p2 as BiddingSignals)
            16 -> BiddingBaseManager.b(p1 as BiddingBaseManager, p2 as String)
            17 -> ShowOperationState.b(p1 as ShowOperationState, p2 as String)
            18 -> ShowOperationState.d(p1 as ShowOperationState, p2 as UnityAds.UnityAdsShowCompletionState)
            19 -> `BannerAdImpl$adPlayCallback$1`.e(p1 as BannerAdImpl, p2 as VungleError)
            20 -> VungleInitializer.a(p1 as VungleInitializer, p2 as VungleError)
            21 -> VungleInternal.a(p1 as BidTokenCallback, p2 as Lazy<*>)
            22 -> `BaseAdLoader$assetDownloadListener$1`.b(p1 as BaseAdLoader, p2 as DownloadRequest)
            23 -> TpatSender.a(p1 as TpatSender, p2 as String)
            24 -> AndroidPlatform.a(p1 as AndroidPlatform, p2 as Consumer<*>)
            25 -> UnclosedAdDetector.c(p1 as UnclosedAdDetector, p2 as String)
            26 -> VungleWebClient.b(p1 as VungleWebClient, p2 as WebView)
            27 -> ActivityManager.b(p1 as Context, p2 as ActivityManager)
            // p2 is the string and p1 the callback here, the reverse of the other types.
            28 -> ImageLoader.b(p2 as String, p1 as Function2<*, *, *>)
            else -> ImageLoader.a(p2 as String, p1 as Function1<*, *>)
        }
    }
}
