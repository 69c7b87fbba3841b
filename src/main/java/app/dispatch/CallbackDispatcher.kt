package app.dispatch

import android.location.LocationManager
import android.view.View

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.accessibility.AccessibilityViewCommand

import com.google.android.datatransport.Transformer
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.ads.mediation.rtb.SignalCallbacks
import com.google.android.gms.appset.AppSetIdInfo
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy
import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener
import com.google.firebase.crashlytics.internal.RemoteConfigDeferredProxy
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator
import com.google.firebase.crashlytics.internal.common.Utils
import com.google.firebase.database.android.AndroidAppCheckTokenProvider
import com.google.firebase.database.android.AndroidAuthTokenProvider
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.firebase.sessions.EventGDTLogger
import com.google.firebase.sessions.SessionEvent
import com.hm.admanagerx.AdShowCallback2
import com.garvira.vpn.proxy.appLevel.constant.Constants
import com.garvira.vpn.proxy.appLevel.prefrences.AppPreferences
import com.garvira.vpn.proxy.appLevel.utils.FirebaseEventsManager
import com.garvira.vpn.proxy.feature.speedTest.StartSpeedTestActivity
import com.garvira.vpn.proxy.presentation.connectionReport.presentation.ConnectionReportActivity
import com.garvira.vpn.proxy.presentation.countryList.CountryListActivity
import com.garvira.vpn.proxy.presentation.countryList.CountryListFragment
import com.garvira.vpn.proxy.presentation.speedTest.SpeedTestAdsActivity
import com.garvira.vpn.proxy.presentation.splash.SplashActivity
import com.garvira.vpn.proxy.presentation.subscription.SubItemInterface
import com.garvira.vpn.proxy.presentation.subscription.delegates.AnalyticsHelper
import com.garvira.vpn.proxy.presentation.subscription.delegates.SubscriptionDelegatesImpl
import com.garvira.vpn.proxy.presentation.subscription.delegates.SubscriptionState
import com.unity3d.ads.IUnityAdsTokenListener
import com.unity3d.ads.adplayer.AndroidWebViewContainer
import com.unity3d.services.core.webview.WebView
import com.vungle.ads.internal.platform.AndroidPlatform
import com.yandex.div.core.view2.divs.widgets.DivPagerView
import com.yandex.div.internal.widget.indicator.IndicatorsStripDrawer
import com.yandex.div.internal.widget.indicator.PagerIndicatorView

import de.blinkt.openvpn.core.App

import io.appmetrica.analytics.coreapi.internal.backport.FunctionWithThrowable
import io.appmetrica.analytics.location.impl.u

import java.util.concurrent.CountDownLatch

import okhttp3.Call
import okhttp3.EventListener

/**
 * Forwards many callback interfaces to a fixed [target] object.
 * [kind] selects which handler a callback is routed to.
 */
class CallbackDispatcher(
    val target: Any?,
    val kind: Int,
) : FunctionWithThrowable<Any?, Any?>, EventListener.Factory, IUnityAdsTokenListener,
    SynchronizationGuard.CriticalSection<Any?>, AccessibilityViewCommand, Deferred.DeferredHandler<Any?>,
    Continuation<Any?, Any?>, SuccessContinuation<ConfigContainer, ConfigFetchHandler.FetchResponse>,
    Transformer<Any?, Any?>, OnCompleteListener<Any?>, ActivityResultCallback<ActivityResult>,
    SubItemInterface, OnApplyWindowInsetsListener, OnSuccessListener<AppSetIdInfo>,
    DivPagerView.OnItemsUpdatedCallback {

    /**
     * The no-argument form is the OkHttp factory role: every call is given the shared
     * EventListener.NONE, and the kind value 1 is not read by create().
     */
    constructor() : this(EventListener.NONE, 1)

    override fun create(call: Call): EventListener {
        // Every call gets the same target instance and kind is ignored, so target must be an
        // EventListener or this throws ClassCastException.
        return target as EventListener
    }

    override fun apply(input: Any?): Any? {
        // Kind 0 expects a LocationManager input; every other kind treats the input as a
        // SessionEvent, so a wrong pairing fails with ClassCastException.
        return when (kind) {
            0 -> u.a(target as u, input as LocationManager)
            else -> EventGDTLogger.a(target as EventGDTLogger, input as SessionEvent)
        }
    }

    override fun onApplyWindowInsets(p1: View, p2: WindowInsetsCompat): WindowInsetsCompat {
        // Only kind 24 uses AndroidWebViewContainer; any other kind assumes the target is a
        // WebView.
        return when (kind) {
            24 -> AndroidWebViewContainer.b(target as AndroidWebViewContainer, p1, p2)
            else -> WebView.a(target as WebView, p1, p2)
        }
    }

    // Moves the bottom sheet to its next state when the drag handle is activated.
    override fun c(v: View): Boolean {
        val this_ = target as BottomSheetDragHandleView
        // When this_.d is false, the sheet state is not changed and the action reports as not
        // handled.
        if (!this_.d) {
            return false
        }
        val behavior = this_.b
        val canHalfExpand = !behavior.c
        // When canHalfExpand is true, both collapsed and expanded go to half-expanded. Otherwise
        // collapsed goes to expanded and expanded goes to collapsed. Any other state goes to
        // expanded if this_.e is true, else to collapsed.
        val nextState = when (behavior.M) {
            BottomSheetBehavior.STATE_COLLAPSED ->
                if (canHalfExpand) BottomSheetBehavior.STATE_HALF_EXPANDED else BottomSheetBehavior.STATE_EXPANDED
            BottomSheetBehavior.STATE_EXPANDED ->
                if (canHalfExpand) BottomSheetBehavior.STATE_HALF_EXPANDED else BottomSheetBehavior.STATE_COLLAPSED
            else ->
                if (this_.e) BottomSheetBehavior.STATE_EXPANDED else BottomSheetBehavior.STATE_COLLAPSED
        }
        // Returns true once a new state has been requested.
        behavior.f(nextState)
        return true
    }

    override fun onPlanSelected(p: Int) {
        val this_ = target as SubscriptionDelegatesImpl
        // The saved language is applied for every p. Only 0, 1 and 2 then change the plan; any
        // other value leaves state and analytics untouched.
        AppPreferences.applySavedLanguage(this_.application)
        val subscriptionState: SubscriptionState = this_.subscriptionState
        val analyticsHelper: AnalyticsHelper = this_.analyticsHelper
        when (p) {
            0 -> {
                Constants.defaultPlanType = ""
                analyticsHelper.trackPlanSelected(
                    "weekly",
                    Constants.isPaywallEnabled
                )
                val userComingFrom: String? = this_.userComingFrom
                // The event name takes the source as a suffix. For example, "home" gives
                // "weekly_card_clicked_frm_home" and null gives "weekly_card_clicked". The same
                // string is passed as both logEvent arguments.
                val button = if (userComingFrom != null) {
                    "weekly_card_clicked_frm_$userComingFrom"
                } else {
                    "weekly_card_clicked"
                }
                val requireContext =
                    analyticsHelper.context.applicationContext
                FirebaseEventsManager.logEvent(
                    requireContext,
                    button,
                    button
                )

                // All three flags are set together, so exactly one plan is marked selected before
                // the matching button is refreshed.
                subscriptionState.isWeekly = true
                subscriptionState.isMonthly = false
                subscriptionState.isYearly = false
                this_.updateWeeklyButton()
            }

            1 -> {
                Constants.defaultPlanType = "monthly"
                analyticsHelper.trackPlanSelected(
                    "monthly",
                    Constants.isPaywallEnabled
                )
                val userComingFrom1: String? = this_.userComingFrom
                val button = if (userComingFrom1 != null) {
                    "monthly_card_clicked_frm_$userComingFrom1"
                } else {
                    "monthly_card_clicked"
                }
                val requireContext2 =
                    analyticsHelper.context.applicationContext
                FirebaseEventsManager.logEvent(
                    requireContext2,
                    button,
                    button
                )

                subscriptionState.isWeekly = false
                subscriptionState.isMonthly = true
                subscriptionState.isYearly = false
                this_.updateMonthlyButton()
            }

            2 -> {
                analyticsHelper.trackPlanSelected(
                    "yearly",
                    Constants.isPaywallEnabled
                )
                val userComingFrom2: String? = this_.userComingFrom
                val button = if (userComingFrom2 != null) {
                    "yearly_card_clicked_frm_$userComingFrom2"
                } else {
                    "yearly_card_clicked"
                }
                val applicationContext2 =
                    analyticsHelper.context.applicationContext
                FirebaseEventsManager.logEvent(
                    applicationContext2,
                    button,
                    button
                )

                // In this branch defaultPlanType is set after tracking and logging, while the
                // weekly and monthly branches set it before.
                Constants.defaultPlanType = "yearly"
                subscriptionState.isWeekly = false
                subscriptionState.isMonthly = false
                subscriptionState.isYearly = true
                this_.updateYearlyButton()
            }
        }
    }

    override fun e() {
        val this_ = target as PagerIndicatorView
        val value: IndicatorsStripDrawer? = this_.b
        // Does nothing when no drawer is set.
        if (value == null) return
        this_.a(value)
    }

    override fun execute(): Any? {
        // Kinds 3 and the fallback return null. Kinds 4 and 5 return the store's result, and any
        // unlisted kind assumes a WorkInitializer target.
        return when (kind) {
            3 -> {
                (target as Uploader).i.h()
                null
            }

            4 -> (target as ClientHealthMetricsStore).k()
            5 -> (target as EventStore).v()
            else -> {
                val this_ = target as WorkInitializer
                // Each entry from this_.b.y() is passed on with the constant 1; an empty result
                // does nothing.
                for (entry in this_.b.y()) {
                    this_.c.a(entry, 1)
                }
                null
            }
        }
    }

    override fun handle(p1: Provider<Any?>) {
        // Kind 9 pairs a CrashlyticsRemoteConfigListener target with RemoteConfigDeferredProxy.a.
        // Kinds other than 8, 9 and 12 assume an AndroidAuthTokenProvider.
        when (kind) {
            8 -> CrashlyticsNativeComponentDeferredProxy.b(
                target as CrashlyticsNativeComponentDeferredProxy,
                p1
            )

            9 -> RemoteConfigDeferredProxy.a(target as CrashlyticsRemoteConfigListener, p1)
            12 -> AndroidAppCheckTokenProvider.b(target as AndroidAppCheckTokenProvider, p1)
            else -> AndroidAuthTokenProvider.d(target as AndroidAuthTokenProvider, p1)
        }
    }

    override fun onActivityResult(p: ActivityResult) {
        val fragment = target as CountryListFragment
        // Any Exception thrown below is caught and dropped, so this callback never throws.
        try {
            val ctx = fragment.activity
            // A result that arrives after the fragment lost its activity or was detached does
            // nothing.
            if (ctx != null && fragment.isAdded) {
                if (AppPreferences.isNetworkConnected(ctx)) {
                    val gPos = fragment.groupPosition
                    val sPos = fragment.serverPosition
                    val cb = fragment.pendingAction
                    // A negative position or a null pending action skips the selection without any
                    // message.
                    if (gPos >= 0 && sPos >= 0 && cb != null) fragment.selectServerAt(gPos, sPos, cb)
                } else {
                    // The offline path passes the positions without the non-negative check, and
                    // the pending action may be null.
                    fragment.showNoInternetDialog(
                        fragment.groupPosition,
                        fragment.serverPosition,
                        fragment.pendingAction as AdShowCallback2?
                    )
                }
            }
        } catch (e: Exception) {
        }
    }

    override fun onComplete(p: Task<Any?>) {
        // Kinds 17 to 22 other than 20 go to a screen; any other kind assumes an App target.
        when (kind) {
            17 -> StartSpeedTestActivity.onConfigFetchComplete(target as StartSpeedTestActivity, p)
            18 -> ConnectionReportActivity.onConfigFetchComplete(target as ConnectionReportActivity, p)
            19 -> CountryListActivity.onRemoteConfigFetched(target as CountryListActivity, p)
            21 -> SpeedTestAdsActivity.onConfigFetchComplete(target as SpeedTestAdsActivity, p)
            22 -> SplashActivity.onConfigFetchComplete(target as SplashActivity, p)
            else -> App.onFetchKeysComplete(target as App, p)
        }
    }

    override fun onSuccess(t: AppSetIdInfo) {
        AndroidPlatform.b(target as AndroidPlatform, t)
    }

    /**
     * onSuccess always receives a non-null string; a null token is passed as empty.
     */
    override fun onUnityAdsTokenReady(t: String?) {
        (target as SignalCallbacks).onSuccess(t ?: "")
    }

    override fun then(it: ConfigContainer?): Task<ConfigFetchHandler.FetchResponse> {
        val this_ = target as ConfigFetchHandler.FetchResponse
        // Here the target is a FetchResponse, handed over together with the possibly null
        // container.
        return ConfigFetchHandler.b(this_, it)
    }

    override fun then(t: Task<Any?>): Any? {
        // Kind 11 expects a CountDownLatch target. Kinds other than 10 and 11 expect a Task
        // target.
        return when (kind) {
            10 -> SessionReportingCoordinator.b(target as SessionReportingCoordinator, t)
            11 -> Utils.b(target as CountDownLatch, t)
            else -> FirebaseRemoteConfig.d(target as Task<*>, t)
        }
    }
}
