/*
 * Reacts to the splash interstitial's show lifecycle on behalf of SplashActivity. On show, it
 * records which splash ad slot was used and clears that slot's retry-pending flag. It then draws
 * the window behind a transparent status bar, logs an analytics event and marks an interstitial as
 * showing. A failed show and a dismissal both continue through proceedFurther, and dismissal first
 * restores transparent system bars and clears the showing flag.
 */
package com.garvira.vpn.proxy.presentation.splash

import android.view.View
import androidx.core.content.ContextCompat
import com.hm.admanagerx.callbacks.AdShowCallback
import com.garvira.vpn.proxy.R
import com.garvira.vpn.proxy.appLevel.extensions.setTransparentSystemBarsCompat
import com.garvira.vpn.proxy.appLevel.prefrences.AppPreferences
import com.garvira.vpn.proxy.appLevel.utils.FirebaseEventsManager

class SplashInterstitialCallback(private val activity: SplashActivity) : AdShowCallback {
            override fun onAdShown() {
                // Record which splash ad has been shown
                with(activity) {
                    // The FO slot is checked first, so when both preferences hold, only the FO
                    // flags change.
                    if (AppPreferences.isFoSplashEligible(this)) {
                        hasFoSplashAdBeenShown = true
                        AppPreferences.setFoSplashRetryPending(this, false)
                    } else if (AppPreferences.isFirstAppOpenShown(this)) {
                        hasInterSplashAdBeenShown = true
                        AppPreferences.setInterSplashRetryPending(this, false)
                    }
                    // Lay the content out behind the status bar while the ad is showing
                    window.decorView.systemUiVisibility = (
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        xor View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    )
                    window.statusBarColor = ContextCompat.getColor(this, R.color.statustransparent)
                    FirebaseEventsManager.logEvent(this, "inter_splash_activity_shown", "inter_splash_activity_shown")
                    // Only onAdDismissed sets this back to false; onAdShowFailed leaves it as it
                    // is.
                    AppPreferences.setInterAdShown(this, true)
                }
            }

            override fun onAdShowFailed() {
                activity.proceedFurther()
            }

            override fun onAdDismissed() {
                activity.apply {
                    setTransparentSystemBarsCompat()
                    AppPreferences.setInterAdShown(this, false)
                    proceedFurther()
                }
            }
        }
