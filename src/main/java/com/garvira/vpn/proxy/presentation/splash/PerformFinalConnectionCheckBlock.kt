/*
 * Settles an unverified check by setting the flag, then reports no internet.
 */
package com.garvira.vpn.proxy.presentation.splash

internal fun SplashActivity.performFinalConnectionCheckBlock() {
    if (!isConnectionVerified) {
        isConnectionVerified = true
        handleNoInternetConnection(false)
    }
}
