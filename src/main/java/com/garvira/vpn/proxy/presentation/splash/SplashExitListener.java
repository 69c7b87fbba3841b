/*
 * Passes the platform splash view to a static activity handler when the exit animation starts;
 * android.window.SplashScreen needs API 31 or higher.
 */
package com.garvira.vpn.proxy.presentation.splash;

import android.window.SplashScreen;
import android.window.SplashScreenView;

public final class SplashExitListener implements SplashScreen.OnExitAnimationListener {
    @Override // android.window.SplashScreen.OnExitAnimationListener
    public final void onSplashScreenExit(SplashScreenView splashScreenView) {
        SplashActivity.handleSplashScreenExit(splashScreenView);
    }
}
