/*
 * Calls setSplitTunnelingObserver, then initializeInBackground, one after the other.
 */
package com.garvira.vpn.proxy.presentation.splash

internal suspend fun SplashActivity.startupSequence() {
    setSplitTunnelingObserver()
    initializeInBackground()
}
