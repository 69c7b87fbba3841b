/*
 * Decides how the splash screen continues by racing an interstitial ad load against a countdown.
 * invoke checks connectivity on the IO dispatcher, then suspends until the countdown or the
 * premium check produces an AdLoadResult, which it passes both to onResult and back as the return
 * value. The timer and the ad-load callback share the local adLoaded flag: loadInterstitialAd
 * writes it and each tick reads it. Offline devices and premium users skip ad loading and get a
 * proceed-directly result.
 */
package com.garvira.vpn.proxy.presentation.splash.domain.usecases

import android.app.Activity
import android.os.CountDownTimer
import androidx.lifecycle.LifecycleOwner
import com.hm.admanagerx.AdConfigManager
import com.hm.admanagerx.AdsManagerX
import com.garvira.vpn.proxy.appLevel.constant.Constants
import com.garvira.vpn.proxy.appLevel.extensions.logDebug
import com.garvira.vpn.proxy.appLevel.prefrences.AppPreferences
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

class LoadAdUseCase @Inject constructor(
    private val preloadSplashAdUseCase: PreloadSplashAdUseCase,
    private val splashTimeoutUseCase: SplashTimeoutUseCase,
    private val internetConnectivityUseCase: InternetConnectivityUseCase
) {
    
    /**
     * Offline and premium paths set only shouldProceedDirectly. A timeout while paused sets
     * neither flag. Every other path sets exactly one of the two, chosen by
     * Constants.isLogEnabled.
     */
    data class AdLoadResult(
        val shouldShowInterstitial: Boolean,
        val shouldProceedDirectly: Boolean,
        val adLoaded: Boolean,
        val timerFinished: Boolean
    )
    
    suspend operator fun invoke(
        activity: Activity,
        lifecycleOwner: LifecycleOwner,
        isPaused: () -> Boolean,
        onResult: (AdLoadResult) -> Unit
    ): AdLoadResult {
        // Check internet connectivity off the main thread
        val internetResult = withContext(Dispatchers.IO) {
            internetConnectivityUseCase(activity)
        }
        
        /**
         * Offline: report proceed-directly without starting the timer or any ad load.
         */
        if (!internetResult.isConnected) {
            val result = AdLoadResult(
                shouldShowInterstitial = false,
                shouldProceedDirectly = true,
                adLoaded = false,
                timerFinished = false
            )
            onResult(result)
            return result
        }

        return suspendCancellableCoroutine { continuation ->
            var adLoaded = false
            var callbackInvoked = false

            // Runs for 10 s when Constants.isLogEnabled is true and 0 s otherwise, ticking each
            // second. With a zero duration, Android's CountDownTimer calls onFinish inside start,
            // which resumes the coroutine before the premium check runs.
            val countdownTimer = object : CountDownTimer(
                if (Constants.isLogEnabled) 10000L else 0L,
                1000
            ) {
                override fun onTick(millisUntilFinished: Long) {
                    val seconds = millisUntilFinished / 1000

                    val showAdProUser = (AdConfigManager.FO_INTER_SPLASH_AD.adConfig.isAdShow &&
                            AppPreferences.isFoSplashEligible(activity)) ||
                            AdConfigManager.INTER_SPLASH_AD.adConfig.isAdShow

                    // Ends the wait early while the ad is loaded and the screen is not paused.
                    // cancel stops later ticks and onFinish, so only this path resumes. Example:
                    // an ad that loads 3.4 s into a 10 s wait is seen by the tick about 4 s in.
                    if (adLoaded && !isPaused()) {
                        logDebug(
                            "LoadAdUseCase",
                            "Ad loaded and not paused, finishing countdown"
                        )
                        cancel()
                        val result = AdLoadResult(
                            shouldShowInterstitial = Constants.isLogEnabled,
                            shouldProceedDirectly = !Constants.isLogEnabled,
                            adLoaded = true,
                            timerFinished = false
                        )
                        onResult(result)
                        continuation.resume(result)
                    }
                }

                override fun onFinish() {
                    logDebug("LoadAdUseCase", "Countdown timer finished")
                    splashTimeoutUseCase.log("Ad loading timeout (8 seconds)")

                    // If the app is paused, just notify the listener and finish the coroutine.
                    if (isPaused()) {
                        callbackInvoked = true
                        // Neither navigation flag is set, so the caller decides once it resumes.
                        // adLoaded still reports whether the ad arrived.
                        val result = AdLoadResult(
                            shouldShowInterstitial = false,
                            shouldProceedDirectly = false,
                            adLoaded = adLoaded,
                            timerFinished = true
                        )
                        onResult(result)
                        continuation.resume(result)
                        return
                    }

                    // Timer finished while the app is resumed: proceed based on the ad load status.
                    cancel()
                    val result = AdLoadResult(
                        shouldShowInterstitial = Constants.isLogEnabled,
                        shouldProceedDirectly = !Constants.isLogEnabled,
                        adLoaded = adLoaded,
                        timerFinished = true
                    )
                    onResult(result)
                    continuation.resume(result)
                }
            }

            countdownTimer.start()

            val isPremium = AppPreferences.isPremium(activity)

            if (!isPremium) {
                preloadSplashAdUseCase(activity, lifecycleOwner, AdConfigManager.INTER_CONNECT)

                // A dismiss or failure sets adLoaded back to false, so a tick ends the wait only
                // while the latest callback reported a load.
                loadInterstitialAd(activity, lifecycleOwner) { loaded -> adLoaded = loaded }
            } else {
                countdownTimer.cancel()
                // Avoids a second resume when a zero-duration timer has already resumed the
                // coroutine.
                if (continuation.isActive) {
                    val result = AdLoadResult(
                        shouldShowInterstitial = false,
                        shouldProceedDirectly = true,
                        adLoaded = false,
                        timerFinished = false
                    )
                    onResult(result)
                    continuation.resume(result)
                }
            }
        }
    }

    /**
     * Loads the splash interstitial on the main dispatcher in a new scope that is not tied to
     * invoke's coroutine, so cancelling invoke does not stop it. Uses FO_INTER_SPLASH_AD when the
     * user is eligible for it, otherwise INTER_SPLASH_AD.
     */
    fun loadInterstitialAd(
        activity: Activity,
        lifecycleOwner: LifecycleOwner,
        onAdLoaded: (Boolean) -> Unit
    ) {
        CoroutineScope(Dispatchers.Main).launch {
            val showAdProUser = AppPreferences.isFoSplashEligible(activity)

            if (showAdProUser) {
                AdsManagerX.loadInterstitial(
                    lifecycleOwner,
                    AdConfigManager.FO_INTER_SPLASH_AD,
                    dismissed = { onAdLoaded(false) },
                    loaded = { onAdLoaded(true) },
                    failed = { onAdLoaded(false) },
                )
            } else {

                AdsManagerX.loadInterstitial(
                    lifecycleOwner,
                    AdConfigManager.INTER_SPLASH_AD,
                    dismissed = { onAdLoaded(false) },
                    loaded = { onAdLoaded(true) },
                    failed = { onAdLoaded(false) },
                )
            }

            // The connect-screen interstitial is requested 500 ms after the splash one, with no-op
            // callbacks because its outcome is not reported.
            delay(500)

            AdsManagerX.loadInterstitial(
                lifecycleOwner,
                AdConfigManager.INTER_CONNECT,
                loaded = {
                },
                failed = {
                },
                dismissed = {
                })
        }
    }
}
