/*
 * Waits 3000 ms, then calls proceedFurther; cancelling the coroutine during the wait skips the
 * call.
 */
package com.garvira.vpn.proxy.presentation.splash

import kotlinx.coroutines.delay

internal suspend fun SplashActivity.proceedAfterPurchaseDelay() {
        delay(3000)
        proceedFurther()
}
