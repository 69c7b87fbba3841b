package com.garvira.vpn.proxy.presentation.connectedScreen.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenResumed
import com.hm.admanagerx.AdInterstitialLoad
import com.garvira.vpn.proxy.ads.adsModule.rewardedAd.AdRewardedShow
import com.garvira.vpn.proxy.ads.callbacks.RewardAdShowCallback
import com.garvira.vpn.proxy.appLevel.extensions.dismissDialogByTag
import com.garvira.vpn.proxy.appLevel.extensions.logDebug
import com.garvira.vpn.proxy.appLevel.extensions.setGone
import com.garvira.vpn.proxy.appLevel.extensions.setVisible
import com.garvira.vpn.proxy.appLevel.prefrences.AppPreferences
import com.garvira.vpn.proxy.presentation.connectedScreen.ConnectedActivity
import com.garvira.vpn.proxy.presentation.connectedScreen.presentation.ConnectedViewModel
import com.garvira.vpn.proxy.presentation.mainActivity.MainViewModel
import com.garvira.vpn.proxy.presentation.mainActivity.services.VpnHandlerService
import com.garvira.vpn.proxy.presentation.mainActivity.utils.TimerSyncManager
import de.blinkt.openvpn.core.App
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * ConnectedRewardedAdManager
 *
 * Manages rewarded ad flow for ConnectedActivity.
 *
 * Handles:
 * - Ad loading with 6-second timeout
 * - Ad showing (regular rewarded or rewarded interstitial)
 * - Loading dialog management
 * - Timer extension on reward
 * - Navigation lifecycle compliance
 */
class ConnectedRewardedAdManager(
    val activity: ConnectedActivity,
    private val connectedViewModel: ConnectedViewModel,
    private val mainViewModel: MainViewModel,
    @JvmField val vpnHandlerService: VpnHandlerService?,
    private val vpnServiceConnection: ServiceConnection
) {

    // Coroutine management with lifecycle compliance
    private var fallbackJob: Job? = null

    // State tracking
    var adState: RewardedAdState = RewardedAdState.Idle
    /**
     * This is overwritten on every showRewardedAd call, and all later callbacks read the current
     * value. A new call therefore changes the mode of any flow still pending.
     */
    var isBooster = false

    sealed class RewardedAdState {
        object Idle : RewardedAdState()
        object Loading : RewardedAdState()
        object Showing : RewardedAdState()
        data class LoadFailed(val canRetry: Boolean = true) : RewardedAdState()
    }

    companion object {
        /**
         * This is true if any of the three sources is ready. showAdImmediately picks among the
         * same three in its when.
         */
        fun isAnyAdReady(): Boolean {
            val yandexReady = AdInterstitialLoad.isRewardedAdLoaded()
            val regularReady = AdInterstitialLoad.isRewardedAdAvailable()
            val interReady = AdInterstitialLoad.isRewardedInterstitialAdAvailable()
            showAdLog("ConnectedRewardedAdManager.isAnyAdReady() - Yandex: $yandexReady, Regular: $regularReady, Inter: $interReady")
            return yandexReady || regularReady || interReady
        }
    }

    /**
     * Validates activity state before any operation
     */
    fun isActivityValid(): Boolean {
        // The fragment-manager checks matter because dialog fragments committed after state is
        // saved or after the manager is destroyed throw. Every UI step below re-checks this for
        // that reason.
        return !activity.isFinishing &&
                !activity.isDestroyed &&
                !activity.supportFragmentManager.isStateSaved &&
                !activity.supportFragmentManager.isDestroyed
    }

    /**
     * Entry point for showing rewarded ad flow
     */
    fun showRewardedAd(isBooster: Boolean) {
        this.isBooster = isBooster
        val tag = if (isBooster) "BOOSTER" else "REWARDED"
        showAdLog("ConnectedRewardedAdManager.showRewardedAd($tag) called - current state: $adState")

        // 1. Validate activity state
        if (!isActivityValid()) {
            showAdLog("ConnectedRewardedAdManager.showRewardedAd($tag) - Activity not valid, aborting")
            return
        }

        // 2. Check if ads are ready
        if (isAnyAdReady()) {
            showAdImmediately()
            return
        }

        // 3. Load with lifecycle-aware flow
        val checkTag = if (this.isBooster) "BOOSTER" else "REWARDED"
        startLoadingFlow(checkTag)
    }

    /**
     * Starts the loading flow with validation at each step
     */
    private fun startLoadingFlow(tag: String) {
        showAdLog("ConnectedRewardedAdManager.startLoadingFlow($tag) - Starting load flow")
        if (!isActivityValid()) {
            showAdLog("ConnectedRewardedAdManager.startLoadingFlow($tag) - Activity not valid, aborting")
            adState = RewardedAdState.Idle
            return
        }

        // Loading is set only after validation. Every abort path leaves the state Idle instead of
        // Loading.
        adState = RewardedAdState.Loading

        // Hide ad bubble if visible
        try {
            // A failure to hide the bubble is only logged; loading continues either way.
            activity.binding.adBubble.root.setGone()
        } catch (e: Exception) {
            showAdLog("ConnectedRewardedAdManager.startLoadingFlow($tag) - Error hiding native ad: ${e.message}")
        }

        // Show loading dialog - only if activity is valid
        val dialogTag = if (isBooster) "BOOSTER" else "REWARDED"
        showAdLog("ConnectedRewardedAdManager.showLoadingDialog($dialogTag) - Showing loading dialog")
        // When the activity is invalid the dialog is skipped, but loading and the fallback still
        // start below. handleTimeout re-checks validity before touching UI.
        if (!isActivityValid()) {
            showAdLog("ConnectedRewardedAdManager.showLoadingDialog($dialogTag) - Activity not valid, skipping")
        } else {
            try {
                mainViewModel.showRewardedLoadingDialog(activity)
            } catch (e: Exception) {
                showAdLog("ConnectedRewardedAdManager.showLoadingDialog($dialogTag) - Error: ${e.message}")
            }
        }

        showAdLog("ConnectedRewardedAdManager.loadAdWithTimeout(${if (isBooster) "BOOSTER" else "REWARDED"}) - Starting ad load with callbacks")

        // Callbacks for ad loaded and ad load failure: the top-level RewardedAdAction only marks
        // the state, and the fallback check below dismisses the loading dialog, then shows the ad
        // or the not-ready dialog.
        val onAdLoadedCallback = com.garvira.vpn.proxy.presentation.connectedScreen.utils.RewardedAdAction(this, 1)
        val onAdFailedCallback = com.garvira.vpn.proxy.presentation.connectedScreen.utils.RewardedAdAction(this, 2)

        // Load the rewarded ad type whose turn it is
        connectedViewModel.loadRewardedAd(activity, onAdLoadedCallback, onAdFailedCallback)

        // Schedule 6-second fallback check with lifecycle awareness
        scheduleFallbackCheck(tag)
    }

    /**
     * Schedules the 6-second fallback check with lifecycle awareness
     */
    private fun scheduleFallbackCheck(tag: String) {
        // Cancelling first keeps at most one pending timeout when Watch Again restarts the flow.
        fallbackJob?.cancel()
        fallbackJob = activity.lifecycleScope.launch(Dispatchers.Main) {
            // Wait until activity is in RESUMED state before starting
            activity.lifecycle.whenResumed {
                // whenResumed suspends the block while the activity is below RESUMED, so these 6
                // seconds count only resumed time. lifecycleScope cancels the job when the
                // activity is destroyed.
                delay(6000L)
                handleTimeout(tag)
            }
        }
        showAdLog("ConnectedRewardedAdManager.scheduleFallbackCheck($tag) - Fallback check scheduled for 6 seconds")
    }

    /**
     * Handles fallback timeout after 6 seconds
     */
    private fun handleTimeout(tag: String) {
        showAdLog("ConnectedRewardedAdManager.handleTimeout($tag) - Timeout reached - checking ad availability")

        // Re-validate activity before any UI operations
        if (!isActivityValid()) {
            showAdLog("ConnectedRewardedAdManager.handleTimeout($tag) - Activity not valid, aborting")
            adState = RewardedAdState.Idle
            return
        }

        // Check if ad is showing or already handled
        when (adState) {
            is RewardedAdState.Showing -> {
                showAdLog("ConnectedRewardedAdManager.handleTimeout($tag) - Already showing - timeout ignored")
                return
            }
            is RewardedAdState.Loading, is RewardedAdState.LoadFailed -> {
                // Continue with fallback check
            }
            else -> {
                showAdLog("ConnectedRewardedAdManager.handleTimeout($tag) - Unexpected state: $adState")
                return
            }
        }

        // Dismiss loading dialog with validation
        val dismissTag = if (isBooster) "BOOSTER" else "REWARDED"
        showAdLog("ConnectedRewardedAdManager.dismissLoadingDialog($dismissTag) - Dismissing loading dialog")
        if (!isActivityValid()) {
            showAdLog("ConnectedRewardedAdManager.dismissLoadingDialog($dismissTag) - Activity not valid, skipping")
        } else {
            try {
                // This tag must match the one used when showRewardedLoadingDialog shows the
                // dialog, or the dialog stays up.
                activity.dismissDialogByTag("open_rewarded_is_loading_dialog_tag")
            } catch (e: Exception) {
                showAdLog("ConnectedRewardedAdManager.dismissLoadingDialog($dismissTag) - Error: ${e.message}")
            }
        }

        // Final check if ad is available
        if (isAnyAdReady()) {
            showAdLog("ConnectedRewardedAdManager.handleTimeout($tag) - Ad became available - showing")
            showAdImmediately()
        } else {
            showAdLog("ConnectedRewardedAdManager.handleTimeout($tag) - Ad still unavailable - showing error")
            showNotReadyDialog(if (isBooster) "BOOSTER" else "REWARDED")
        }
    }

    /**
     * Shows the ad immediately when available
     */
    private fun showAdImmediately() {
        val tag = if (isBooster) "BOOSTER" else "REWARDED"
        showAdLog("ConnectedRewardedAdManager.showAdImmediately($tag) - Ad ready, showing immediately")

        // Validate before any operation
        if (!isActivityValid()) {
            showAdLog("ConnectedRewardedAdManager.showAdImmediately($tag) - Activity not valid, aborting")
            // Resetting to Idle on abort lets a pending timeout exit without showing UI.
            adState = RewardedAdState.Idle
            return
        }

        // Showing is set before the fallback is cancelled, so a timeout already past its delay
        // still returns early in handleTimeout.
        adState = RewardedAdState.Showing

        // Cancel any pending fallback check
        fallbackJob?.cancel()
        fallbackJob = null
        showAdLog("ConnectedRewardedAdManager.cancelFallback(${if (isBooster) "BOOSTER" else "REWARDED"}) - Fallback cancelled")

        // Determine which ad is available
        when {
            // The isRewardedAdLoaded source also takes this regular path. Only the interstitial
            // source goes to the second branch.
            AdInterstitialLoad.isRewardedAdAvailable() || AdInterstitialLoad.isRewardedAdLoaded() -> {
                showAdLog("ConnectedRewardedAdManager.showAdImmediately($tag) - Showing regular rewarded ad")

                // Re-validate before ad show call
                if (!isActivityValid()) {
                    showAdLog("ConnectedRewardedAdManager.showAdImmediately($tag) - Activity became invalid, aborting ad show")
                    adState = RewardedAdState.Idle
                    return
                }

                AdRewardedShow.showRewardedAd(activity, object : RewardAdShowCallback {

                    override fun onAdShown() {
                        logDebug("REWARDED_AD_FLOW", "ConnectedRewardedAdManager.onRewardAdShown($tag) - Regular ad shown")
                        activity.setRewardedAdCurrentlyShowing(true)
                    }

                    override fun onUserEarnedReward() {
                        logDebug("REWARDED_AD_FLOW", "ConnectedRewardedAdManager.onRewardEarned($tag) - Regular ad reward earned")
                        handleRewardEarned()
                    }

                    override fun onAdDismissed() {
                        logDebug("REWARDED_AD_FLOW", "ConnectedRewardedAdManager.onRewardedDismissed($tag) - Regular ad dismissed")
                        adState = RewardedAdState.Idle
                        activity.setRewardedAdCurrentlyShowing(false)

                        // Re-validate before cleanup
                        if (isActivityValid()) {
                            try {
                                activity.binding.adBubble.root.setVisible()
                                mainViewModel.synchronizeScreenTimers()
                            } catch (e: Exception) {
                                logDebug("REWARDED_AD_FLOW", "ConnectedRewardedAdManager.onRewardedDismissed($tag) - Error: ${e.message}")
                            }
                        }
                    }
                })
            }

            AdInterstitialLoad.isRewardedInterstitialAdAvailable() -> {
                showAdLog("ConnectedRewardedAdManager.showAdImmediately($tag) - Showing interstitial rewarded ad")

                // Re-validate before ad show call
                if (!isActivityValid()) {
                    showAdLog("ConnectedRewardedAdManager.showAdImmediately($tag) - Activity became invalid, aborting interstitial ad show")
                    adState = RewardedAdState.Idle
                    return
                }

                AdRewardedShow.showRewardedInterstitialAd(activity, object : RewardAdShowCallback {

                    override fun onAdShown() {
                        logDebug("REWARDED_AD_FLOW", "ConnectedRewardedAdManager.onRewardAdShown($tag) - Interstitial ad shown")
                        activity.setRewardedAdCurrentlyShowing(true)

                        // Switch the ad turn state
                        connectedViewModel.onRewardedInterstitialAdShown()
                    }

                    override fun onUserEarnedReward() {
                        logDebug("REWARDED_AD_FLOW", "ConnectedRewardedAdManager.onRewardEarned($tag) - Interstitial reward earned")
                        handleRewardEarned()
                    }

                    override fun onAdDismissed() {
                        logDebug("REWARDED_AD_FLOW", "ConnectedRewardedAdManager.onRewardedDismissed($tag) - Interstitial ad dismissed")
                        adState = RewardedAdState.Idle
                        activity.setRewardedAdCurrentlyShowing(false)

                        // Re-validate before cleanup
                        if (isActivityValid()) {
                            try {
                                activity.binding.adBubble.root.setVisible()
                                mainViewModel.synchronizeScreenTimers()
                            } catch (e: Exception) {
                                logDebug("REWARDED_AD_FLOW", "ConnectedRewardedAdManager.onRewardedDismissed($tag) - Error: ${e.message}")
                            }
                        }
                    }
                })
            }
        }
    }

    /**
     * Shows the not ready dialog with lifecycle validation
     */
    private fun showNotReadyDialog(tag: String) {
        showAdLog("ConnectedRewardedAdManager.showNotReadyDialog($tag) - Showing not ready dialog")
        // Idle is set before the validity check, so the state resets even when the dialog cannot
        // be shown.
        adState = RewardedAdState.Idle

        // Validate before UI operations
        if (!isActivityValid()) {
            showAdLog("ConnectedRewardedAdManager.showNotReadyDialog($tag) - Activity not valid, skipping")
            return
        }

        try {
            // Show ad bubble again
            activity.binding.adBubble.root.setVisible()

            // Offer retry, back and decline actions
            mainViewModel.showRewardedAdNotLoadedDialog(
                activity,
                RewardedAdAction(this, 0), // Watch Again (retry)
                RewardedAdAction(this, 3), // Back
                RewardedAdAction(this, 4)  // No Thanks
            )
        } catch (e: Exception) {
            showAdLog("ConnectedRewardedAdManager.showNotReadyDialog($tag) - Error: ${e.message}")
        }
    }

    /**
     * Handles reward earned logic
     */
    private fun handleRewardEarned() {
        val tag = if (isBooster) "BOOSTER" else "REWARDED"
        showAdLog("ConnectedRewardedAdManager.handleRewardEarned($tag) - Delegating to ConnectedViewModel")

        // When the activity is finishing or destroyed the reward is dropped entirely, including
        // the timer extension and the view model update.
        if (activity.isFinishing || activity.isDestroyed) {
            showAdLog("ConnectedRewardedAdManager.handleRewardEarned($tag) - Activity not valid, skipping")
            return
        }

        try {
            // Extend VPN timer for regular rewarded
            if (!isBooster) {
                showAdLog("ConnectedRewardedAdManager.handleRewardEarned($tag) - Adding 1800000ms to MainActivityViewModel timer")
                extendVpnTimer(activity, vpnServiceConnection)
            }

            // Update state
            connectedViewModel.onRewardEarned(isBooster)
            mainViewModel.synchronizeScreenTimers()
        } catch (e: Exception) {
            showAdLog("ConnectedRewardedAdManager.handleRewardEarned($tag) - Error: ${e.message}")
        }
    }

    /**
     * Extends VPN timer after successful rewarded ad
     */
    private fun extendVpnTimer(activity: Activity, connection: ServiceConnection) {
        // 30 * 60 * 1000 = 1,800,000 ms, the figure printed in the handleRewardEarned log.
        val REWARDED_TIME: Long = 30 * 60 * 1000L // 30 minutes

        // Premium users get no extension at all. The synced timers, the service and the
        // preferences are all left untouched.
        if (com.garvira.vpn.proxy.appLevel.prefrences.AppPreferences.isPremium(activity)) return

        // Add the rewarded time to the synced timers
        com.garvira.vpn.proxy.presentation.mainActivity.utils.TimerSyncManager.addRewardedTime(REWARDED_TIME, activity)

        // Only a non-zero status takes the service path. Status 0 stores the reward in preferences
        // and returns before refreshTimerDisplays.
        if (App.connection_status != 0) {
            // Try service directly
            val service = vpnHandlerService
            if (service != null) {
                Log.d("TIMER", "Extending connection time by: ${REWARDED_TIME}ms")
                service.extendConnectionTime(REWARDED_TIME)

                // Also refresh timer display immediately
                service.refreshTimer()
            } else {
                Log.w("TIMER", "vpnHandlerService is null, attempting to bind")
                // Try to bind service again
                try {
                    // This binds through the manager's own activity field; the activity parameter
                    // is used only for preferences and timer sync.
                    val serviceIntent = Intent(this.activity, VpnHandlerService::class.java)
                    this.activity.bindService(serviceIntent, connection, Context.BIND_AUTO_CREATE)
                } catch (e: Exception) {
                    showAdLog("Error binding VPN service: ${e.message}")
                }

                // Retry after a short delay
                android.os.Handler(android.os.Looper.getMainLooper()).postDelayed({
                    vpnHandlerService?.let { service ->
                        Log.d("TIMER", "Delayed extension: ${REWARDED_TIME}ms")
                        service.extendConnectionTime(REWARDED_TIME)
                        service.refreshTimer()
                    }
                }, 1000)
            }
        } else {
            // VPN is disconnected: store the reward in the preferences instead
            com.garvira.vpn.proxy.appLevel.prefrences.AppPreferences.addRewardedConnectionTime(activity)
            return
        }

        // Refresh timer displays
        com.garvira.vpn.proxy.presentation.mainActivity.utils.TimerSyncManager.refreshTimerDisplays(activity)
    }

    /**
     * Adapter class for callbacks
     */
    private inner class RewardedAdAction(
        private val manager: ConnectedRewardedAdManager?,
        private val actionType: Int // 0=WatchAgain, 1=Ready, 2=FailedAfterLoad, 3=Back, 4=NoThanks
    ) : () -> Unit {

        override fun invoke() {
            // Validate before handling any callback
            if (manager?.isActivityValid() != true) {
                showAdLog("ConnectedRewardedAdManager.invoke() - Activity not valid, skipping action $actionType")
                return
            }

            when (actionType) {
                0 -> { // Watch Again (from dialog)
                    // isBooster is read from the outer instance when the action runs, so a retry
                    // reuses the mode of the most recent showRewardedAd call.
                    manager?.showRewardedAd(isBooster)
                }
                1 -> { // Ad Ready (from loading)
                    manager?.showAdImmediately()
                }
                2 -> { // Failed after load
                    // A load failure runs the timeout logic at once instead of waiting 6 s.
                    // showNotReadyDialog then sets Idle, so the still-scheduled fallback later
                    // exits in the else branch.
                    manager?.handleTimeout(if (isBooster) "BOOSTER" else "REWARDED")
                }
                3 -> { // Back
                    // Do nothing, user cancelled
                    manager?.adState = ConnectedRewardedAdManager.RewardedAdState.Idle
                }
                4 -> { // No Thanks
                    // Do nothing, user declined
                    manager?.adState = ConnectedRewardedAdManager.RewardedAdState.Idle
                }
            }
        }
    }
}

private fun showAdLog(message: String) = logDebug("REWARDED_AD_FLOW", message)
