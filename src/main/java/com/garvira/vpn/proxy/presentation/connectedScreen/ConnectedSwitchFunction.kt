/*
 * Bundles many small, unrelated lambdas into one function object: the integer kind picks a branch,
 * and target is cast to the type that branch expects, so a mismatched pair fails with
 * ClassCastException only when invoke runs. Some branches build an object (view bindings, an
 * adapter, SharedPreferences handles, analytics trackers, an animator, iterators), while others
 * perform a side effect and return Unit. VpnServiceDataSource keeps an instance as its disconnect
 * callback and calls it from onServiceDisconnected, where kind 1 clears the view model's service
 * reference and reports the service as unbound.
 */
package com.garvira.vpn.proxy.presentation.connectedScreen

import android.animation.ValueAnimator
import android.content.Context
import android.view.animation.AccelerateDecelerateInterpolator
import com.hm.admanagerx.adsanalysis.AdAnalyticsTracker
import com.hm.admanagerx.utility.AnimatorUpdateDispatcher
import com.hm.admanagerx.yandax.YandexAppOpenAdX
import com.hm.admanagerx.yandax.YandexAppOpenAdXXX
import com.hm.admanagerx.yandax.YandexBannerAdX
import com.hm.admanagerx.yandax.YandexInterAdx
import com.hm.admanagerx.yandax.YandexNativeAdX
import com.hm.admanagerx.yandax.YandexRewardedAdX
import com.garvira.vpn.proxy.appLevel.extensions.logDebug
import com.garvira.vpn.proxy.appLevel.utils.views.ButtonAnimator
import com.garvira.vpn.proxy.presentation.connectedScreen.data.datasource.ConnectedLocalDataSource
import com.garvira.vpn.proxy.presentation.connectedScreen.presentation.ConnectedViewModel
import com.garvira.vpn.proxy.presentation.connectionReport.presentation.ConnectionReportActivity
import com.garvira.vpn.proxy.presentation.countryList.CountryListActivity
import com.garvira.vpn.proxy.presentation.dialog.AppThemeDialogCallback
import com.garvira.vpn.proxy.presentation.dialog.AppThemeDialogFragment
import com.garvira.vpn.proxy.presentation.dialog.adapter.AppThemeAdapter
import com.garvira.vpn.proxy.presentation.dialog.adapter.AppThemeDiffUtils
import com.garvira.vpn.proxy.presentation.dialog.serversSuggestions.ServerSuggestionDialogFragment
import com.garvira.vpn.proxy.presentation.mainActivity.MainViewModel
import com.garvira.vpn.proxy.presentation.mainActivity.domain.usecases.ServerManagementUseCase
import com.garvira.vpn.proxy.presentation.mainActivity.services.VpnHandlerService
import com.garvira.vpn.proxy.presentation.serversPerformance.data.storage.FastestServerStorage
import com.garvira.vpn.proxy.presentation.settings.SettingActivity
import com.garvira.vpn.proxy.presentation.splash.domain.usecases.SplashOrchestrationUseCase
import com.garvira.vpn.proxy.presentation.subscription.SubscriptionViewModel

/**
 * Shared function object: [kind] selects which initializer or callback runs against [target].
 */
class ConnectedSwitchFunction(val target: Any, val kind: Int) : () -> Any? {
    /**
     * The result is typed Any?, so each caller must cast it to whatever its kind produces;
     * adapters, trackers and animators are constructed anew on every call rather than cached.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> (target as ConnectedActivity).inflateBinding()
        1 -> {
            val viewModel = target as ConnectedViewModel
            viewModel.vpnHandlerService = null
            // postValue hands the false to observers on the main thread afterwards, so they see it
            // only after this call has returned.
            viewModel.serviceBoundLiveData.postValue(false)
            logDebug("ConnectedViewModel", "VPN Service disconnected")
            // Unit is returned explicitly so the branch result does not depend on what logDebug
            // returns.
            Unit
        }
        2 -> (target as ConnectionReportActivity).createBinding()
        3 -> (target as CountryListActivity).inflateBinding()
        4 -> {
            val fragment = target as AppThemeDialogFragment
            // activity!! throws if the fragment is not attached, so this kind must only be invoked
            // while the fragment has an activity.
            val prefs = fragment.activity!!.getSharedPreferences("DialogPrefs", Context.MODE_PRIVATE)
            val savedMode = prefs.getString("dark_mode", "system")
            // Maps the stored string to an adapter position: "light" gives 1, "dark" gives 2, and
            // the default "system" or any unknown value gives 0.
            val savedThemeMode = when (savedMode) {
                "light" -> 1
                "dark" -> 2
                else -> 0
            }
            AppThemeAdapter(AppThemeDiffUtils()).apply {
                itemClickListener = `AppThemeDialogCallback`(fragment, 2)
                // selectedPosition starts at the saved mode, so a stored "dark" makes the adapter
                // open on position 2.
                selectedPosition = savedThemeMode
            }
        }
        5 -> (target as ServerSuggestionDialogFragment).createAdapter()
        6 -> (target as MainViewModel).appContext.getSharedPreferences("vpn_timer_prefs", Context.MODE_PRIVATE)
        7 -> FastestServerStorage((target as ServerManagementUseCase).context)
        8 -> (target as SettingActivity).inflateBinding()
        9 -> (target as SplashOrchestrationUseCase).provider.provide()
        10 -> {
            (target as SubscriptionViewModel).loadSubscriptionItems()
            Unit
        }
        // Kinds 11 to 16 each build a new tracker named after the ad's config manager; the banner
        // and native classes expose it as mAdConfigManager instead.
        11 -> AdAnalyticsTracker((target as YandexAppOpenAdX).adConfigManager.name)
        12 -> AdAnalyticsTracker((target as YandexAppOpenAdXXX).adConfigManager.name)
        13 -> AdAnalyticsTracker((target as YandexBannerAdX).mAdConfigManager.name)
        14 -> AdAnalyticsTracker((target as YandexInterAdx).adConfigManager.name)
        15 -> AdAnalyticsTracker((target as YandexNativeAdX).mAdConfigManager.name)
        16 -> AdAnalyticsTracker((target as YandexRewardedAdX).adConfigManager.name)
        // Kinds 17 and 18 turn an array or an iterable into an iterator, 19 returns target
        // unchanged, and 20 returns 0L whatever target is.
        17 -> (target as Array<*>).iterator()
        18 -> (target as Iterable<*>).iterator()
        19 -> target
        20 -> 0L
        21 -> {
            val animator = target as ButtonAnimator
            // The animator is returned unstarted; it runs from 1 down to 0.9 and back over 1500 ms
            // and, because repeatCount is INFINITE, keeps repeating until the caller cancels it.
            ValueAnimator.ofFloat(1f, 0.9f, 1f).apply {
                duration = 1500
                repeatCount = ValueAnimator.INFINITE
                interpolator = AccelerateDecelerateInterpolator()
                addUpdateListener(AnimatorUpdateDispatcher(animator, 2))
            }
        }
        // Opens the same "connection_data" file that ConnectedLocalDataSource uses, so both
        // handles read and write one store.
        22 -> (target as ConnectedLocalDataSource).context.getSharedPreferences("connection_data", Context.MODE_PRIVATE)
        // Any kind above 23, or a negative one, falls through to the else branch below, which
        // casts target to FastestServerStorage.
        23 -> (target as VpnHandlerService).createLazyValue()
        else -> (target as FastestServerStorage).context.getSharedPreferences("fastest_server_prefs", Context.MODE_PRIVATE)
    }
}
